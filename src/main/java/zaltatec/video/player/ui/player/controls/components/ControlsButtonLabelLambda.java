/*
 * Holds the arguments of the label-based ControlsButton overload and replays them. invoke passes
 * the saved label, click handlers, modifier, color and flags to ControlsButtonKt.ControlsButton
 * with the supplied composer, then returns Unit.
 */
package zaltatec.video.player.ui.player.controls.components;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ControlsButtonLabelLambda implements Function2 {
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;
    public final Function0 onLongClick;
    /**
     * The color is kept as a raw long and forwarded unchanged, with no conversion here.
     */
    public final long color;
    public final int changeFlags;

    public ControlsButtonLabelLambda(String label, Function0 onClick, Modifier modifier, Function0 onLongClick, long color, int changeFlags) {
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.onLongClick = onLongClick;
        this.color = color;
        this.changeFlags = changeFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // A composer argument that is not a Composer fails the cast with a ClassCastException
        // before the button is drawn.
        ControlsButtonKt.ControlsButton(this.label, this.onClick, this.modifier, this.onLongClick, this.color, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
        return Unit.INSTANCE;
    }
}
