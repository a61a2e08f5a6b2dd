/*
 * Builds the volume slider's label text from the volume, boosted volume, boost and percentage.
 * invoke picks one of four cases by how far the boosted volume sits from 100. In each case,
 * showPercentage chooses between a percentage form and a raw-volume form, formatted through
 * Android string resources. Every path opens and closes composer replace groups in matched pairs
 * and returns the chosen string.
 */
package zaltatec.video.player.ui.player.controls.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function7;

import zaltatec.video.player.R;

public final class VolumeSliderText implements Function7 {
    public static final VolumeSliderText INSTANCE = new VolumeSliderText();

    @Override // kotlin.jvm.functions.Function7
    public final Object invoke(Object volumeObj, Object boostedVolumeObj, Object boostObj, Object percentageObj, Object showPercentageObj, Object composerObj, Object changedObj) {
        int volume = ((Number) volumeObj).intValue();
        int boostedVolume = ((Number) boostedVolumeObj).intValue();
        int boost = ((Number) boostObj).intValue();
        int percentage = ((Number) percentageObj).intValue();
        boolean showPercentage = ((Boolean) showPercentageObj).booleanValue();
        // Arguments arrive boxed, and a wrong type fails the casts. The changed flag is unboxed
        // but not used.
        Composer composer = (Composer) composerObj;
        ((Number) changedObj).intValue();
        composer.startReplaceGroup(324484589);
        // Offset from the unboosted level of 100
        int boostOffset = boostedVolume - 100;
        String text;
        // An offset of 0 means no boost, so no boost figure is shown. Without showPercentage the
        // volume is printed as a bare number; for example, volume 40 gives "40".
        if (boostOffset == 0) {
            composer.startReplaceGroup(279559890);
            text = showPercentage
                    ? StringResources_androidKt.stringResource(R.string.value_percentage_int, new Object[]{Integer.valueOf(percentage)}, composer, 0)
                    : String.valueOf(volume);
        } else {
            // Since 0 was handled above, this covers offsets 1 to 1000. For example, boostedVolume
            // 150 gives 50, and the text is formatted with the volume or percentage plus the
            // boost.
            if (boostOffset >= 0 && boostOffset < 1001) {
                composer.startReplaceGroup(279717649);
                if (showPercentage) {
                    composer.startReplaceGroup(279747688);
                    text = StringResources_androidKt.stringResource(R.string.volume_slider_percentage_positive_boost,
                            new Object[]{Integer.valueOf(percentage), Integer.valueOf(boost)}, composer, 0);
                } else {
                    composer.startReplaceGroup(279863473);
                    text = StringResources_androidKt.stringResource(R.string.volume_slider_steps_positive_boost,
                            new Object[]{Integer.valueOf(volume), Integer.valueOf(boost)}, composer, 0);
                }
            } else if (-100 <= boostOffset && boostOffset < 0) {
                // Covers offsets -100 to -1; for example, boostedVolume 70 gives -30. The boost is
                // passed as its absolute value.
                composer.startReplaceGroup(280000679);
                if (showPercentage) {
                    composer.startReplaceGroup(280030563);
                    text = StringResources_androidKt.stringResource(R.string.volume_slider_percentage_negative_boost,
                            new Object[]{Integer.valueOf(percentage), Integer.valueOf(Math.abs(boost))}, composer, 0);
                } else {
                    composer.startReplaceGroup(280151308);
                    text = StringResources_androidKt.stringResource(R.string.volume_slider_steps_negative_boost,
                            new Object[]{Integer.valueOf(volume), Integer.valueOf(Math.abs(boost))}, composer, 0);
                }
            } else {
                // Catches the rest: offsets above 1000 or below -100, such as boostedVolume 1200
                // or -10. Here the boost is passed signed.
                composer.startReplaceGroup(280285507);
                if (showPercentage) {
                    composer.startReplaceGroup(280315825);
                    text = StringResources_androidKt.stringResource(R.string.volume_slider_percentage_other,
                            new Object[]{Integer.valueOf(percentage), Integer.valueOf(boost)}, composer, 0);
                } else {
                    composer.startReplaceGroup(280422682);
                    text = StringResources_androidKt.stringResource(R.string.volume_slider_steps_other,
                            new Object[]{Integer.valueOf(volume), Integer.valueOf(boost)}, composer, 0);
                }
            }
            // Runs only on the boosted paths and closes the inner showPercentage group. The next
            // two calls close the case group and the outer group, so both the zero path (two
            // groups) and the boosted paths (three groups) stay balanced.
            composer.endReplaceGroup();
        }
        composer.endReplaceGroup();
        composer.endReplaceGroup();
        return text;
    }
}
