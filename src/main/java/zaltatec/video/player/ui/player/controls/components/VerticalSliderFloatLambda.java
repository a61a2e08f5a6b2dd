/*
 * Saves the arguments of the float overload of SlidersKt.VerticalSlider and re-issues that call on
 * invoke with the composer passed in, returning Unit.
 */
package zaltatec.video.player.ui.player.controls.components;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

public final class VerticalSliderFloatLambda implements Function2 {
    public final float value;
    public final ClosedFloatingPointRange volumeRange;
    public final Modifier modifier;
    /**
     * step is a boxed Float, so it can hold null. It is passed through without unboxing, so a null
     * does not throw here.
     */
    public final Float step;
    public final ClosedFloatingPointRange boostRange;
    public final int changeFlags;

    public VerticalSliderFloatLambda(float value, ClosedFloatingPointRange volumeRange, Modifier modifier, Float step, ClosedFloatingPointRange boostRange, int changeFlags) {
        this.value = value;
        this.volumeRange = volumeRange;
        this.modifier = modifier;
        this.step = step;
        this.boostRange = boostRange;
        this.changeFlags = changeFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Java overload resolution picks the float VerticalSlider because value is a float and
        // step a Float.
        SlidersKt.VerticalSlider(this.value, this.volumeRange, this.modifier, this.step, this.boostRange, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
        return Unit.INSTANCE;
    }
}
