/*
 * Records every argument of a SeekbarWithTimers call and replays it on invoke, handing the saved
 * values, callbacks and flags to SeekbarWithTimersKt.SeekbarWithTimers along with the composer it
 * receives. All fields are final and set once in the constructor, so repeated invocations draw the
 * seekbar with the same inputs.
 */
package zaltatec.video.player.ui.player.controls.components;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class SeekbarWithTimersLambda implements Function2 {
    public final float start;
    public final float end;
    public final float current;
    public final Function1 onValueChange;
    public final Function0 onValueChangeFinished;
    /**
     * bounds is a raw Pair and markers an ImmutableList. Both are forwarded as the same references
     * and are never inspected here.
     */
    public final Pair bounds;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final ImmutableList markers;
    public final Modifier modifier;
    public final int changeFlags;

    public SeekbarWithTimersLambda(float start, float end, float current, Function1 onValueChange, Function0 onValueChangeFinished, Pair bounds, Function0 onStart, Function0 onEnd, ImmutableList markers, Modifier modifier, int changeFlags) {
        this.start = start;
        this.end = end;
        this.current = current;
        this.onValueChange = onValueChange;
        this.onValueChangeFinished = onValueChangeFinished;
        this.bounds = bounds;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.markers = markers;
        this.modifier = modifier;
        this.changeFlags = changeFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // The incoming changed value is unused. The call always takes the stored flags with bit 0
        // set, after updateChangedFlags.
        SeekbarWithTimersKt.SeekbarWithTimers(this.start, this.end, this.current, this.onValueChange, this.onValueChangeFinished, this.bounds, this.onStart, this.onEnd, this.markers, this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
        return Unit.INSTANCE;
    }
}
