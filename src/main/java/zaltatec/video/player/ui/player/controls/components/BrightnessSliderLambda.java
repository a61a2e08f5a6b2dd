/*
 * Captures the arguments of a BrightnessSlider call so the call can be repeated later. invoke
 * feeds the stored brightness, range, modifier and flags back into SlidersKt.BrightnessSlider,
 * together with the composer it receives, and returns Unit.
 */
package zaltatec.video.player.ui.player.controls.components;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

public final class BrightnessSliderLambda implements Function2 {
    public final float brightness;
    public final ClosedFloatingPointRange brightnessRange;
    public final Modifier modifier;
    public final int changeFlags;

    public BrightnessSliderLambda(float brightness, ClosedFloatingPointRange brightnessRange, Modifier modifier, int changeFlags) {
        this.brightness = brightness;
        this.brightnessRange = brightnessRange;
        this.modifier = modifier;
        this.changeFlags = changeFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // The changed argument is ignored. The flags passed on are the stored ones with bit 0 set,
        // run through updateChangedFlags.
        SlidersKt.BrightnessSlider(this.brightness, this.brightnessRange, this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
        return Unit.INSTANCE;
    }
}
