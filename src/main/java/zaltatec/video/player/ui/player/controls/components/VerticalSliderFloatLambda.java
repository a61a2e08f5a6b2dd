package zaltatec.video.player.ui.player.controls.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatRange;

/**
 * Float counterpart of VerticalSliderIntLambda. step is a boxed Float, so it may hold null, and it
 * is passed on unchanged.
 */
public final class VerticalSliderFloatLambda implements Function2 {
    public final float value;
    public final ClosedFloatRange volumeRange;
    public final Modifier modifier;
    public final Float step;
    public final ClosedFloatRange boostRange;
    public final int changeFlags;

    public VerticalSliderFloatLambda(float value, ClosedFloatRange volumeRange, Modifier modifier, Float step, ClosedFloatRange boostRange, int changeFlags) {
        this.value = value;
        this.volumeRange = volumeRange;
        this.modifier = modifier;
        this.step = step;
        this.boostRange = boostRange;
        this.changeFlags = changeFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // The float value and Float step choose the float VerticalSlider overload. The changed
        // argument is ignored.
        AutoCloseableKt.VerticalSlider(this.value, this.volumeRange, this.modifier, this.step, this.boostRange, (ComposerImpl) composer, AnchoredGroupPath.updateChangedFlags(this.changeFlags | 1));
        return Unit.INSTANCE;
    }
}
