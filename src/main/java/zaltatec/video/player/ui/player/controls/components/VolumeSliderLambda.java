/*
 * Keeps the arguments of a VolumeSlider call and replays them on invoke. It passes volume, boost,
 * both ranges, modifier, enabled and flags to SlidersKt.VolumeSlider with the supplied composer.
 */
package zaltatec.video.player.ui.player.controls.components;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.ranges.ClosedRange;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class VolumeSliderLambda implements Function2 {
    public final int volume;
    public final int boost;
    /**
     * Declared as ClosedRange, but only assigned from the constructor's IntRange parameters, so
     * the casts back to IntRange in invoke cannot fail.
     */
    public final ClosedRange volumeRange;
    public final ClosedRange boostRange;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changeFlags;

    public VolumeSliderLambda(int volume, int boost, IntRange volumeRange, IntRange boostRange, Modifier modifier, boolean enabled, int changeFlags) {
        this.volume = volume;
        this.boost = boost;
        this.volumeRange = volumeRange;
        this.boostRange = boostRange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changeFlags = changeFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Ignores changed. The flags forwarded are the stored ones with bit 0 set.
        SlidersKt.VolumeSlider(this.volume, this.boost, (IntRange) this.volumeRange, (IntRange) this.boostRange, this.modifier, this.enabled, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
        return Unit.INSTANCE;
    }
}
