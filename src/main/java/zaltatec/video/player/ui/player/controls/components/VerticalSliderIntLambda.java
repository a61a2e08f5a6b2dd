/*
 * Saves the arguments of the int overload of SlidersKt.VerticalSlider and re-issues that call on
 * invoke with the given composer, returning Unit.
 */
package zaltatec.video.player.ui.player.controls.components;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedRange;

public final class VerticalSliderIntLambda implements Function2 {
    public final int value;
    public final ClosedRange volumeRange;
    public final Modifier modifier;
    /**
     * step is a boxed Integer, so null can be stored. It is forwarded as is, without unboxing.
     */
    public final Integer step;
    public final ClosedRange boostRange;
    public final int changeFlags;

    public VerticalSliderIntLambda(int value, ClosedRange volumeRange, Modifier modifier, Integer step, ClosedRange boostRange, int changeFlags) {
        this.value = value;
        this.volumeRange = volumeRange;
        this.modifier = modifier;
        this.step = step;
        this.boostRange = boostRange;
        this.changeFlags = changeFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // The int value and Integer step select the int overload. The changed argument is dropped
        // in favour of the stored flags with bit 0 set.
        SlidersKt.VerticalSlider(this.value, this.volumeRange, this.modifier, this.step, this.boostRange, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
        return Unit.INSTANCE;
    }
}
