/*
 * Stores the arguments of a VideoTimer call. On invoke it repeats the call through
 * SeekbarWithTimersKt.VideoTimer with the composer it is handed, then returns Unit.
 */
package zaltatec.video.player.ui.player.controls.components;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VideoTimerLambda implements Function2 {
    public final float progress;
    /**
     * Passed straight through. Nothing here checks enabled before forwarding onClick.
     */
    public final boolean enabled;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changeFlags;

    public VideoTimerLambda(float progress, boolean enabled, Modifier modifier, Function0 onClick, int changeFlags) {
        this.progress = progress;
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changeFlags = changeFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // The flags sent to the composable are always the constructor's, with bit 0 set, never the
        // changed argument.
        SeekbarWithTimersKt.VideoTimer(this.progress, this.enabled, this.modifier, this.onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
        return Unit.INSTANCE;
    }
}
