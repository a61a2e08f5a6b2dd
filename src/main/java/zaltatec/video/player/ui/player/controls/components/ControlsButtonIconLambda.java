package zaltatec.video.player.ui.player.controls.components;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds every argument of one icon ControlsButton call, so invoke can repeat that exact call with
 * whatever composer it is given. The fields are final, so each repeat sees the values captured at
 * construction.
 */
public final class ControlsButtonIconLambda implements Function2 {
    public final ImageVector icon;
    public final Function0 onClick;
    public final Modifier modifier;
    public final Function0 onLongClick;
    public final String label;
    public final long color;
    public final int changeFlags;

    public ControlsButtonIconLambda(ImageVector icon, Function0 onClick, Modifier modifier, Function0 onLongClick, String label, long color, int changeFlags) {
        this.icon = icon;
        this.onClick = onClick;
        this.modifier = modifier;
        this.onLongClick = onLongClick;
        this.label = label;
        this.color = color;
        this.changeFlags = changeFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // The changed argument is never read; the flags always come from construction, with bit 0
        // forced on by the OR. A composer that is not a Composer makes the cast throw.
        ControlsButtonKt.ControlsButton(this.icon, this.onClick, this.modifier, this.onLongClick, this.label, this.color, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1));
        return Unit.INSTANCE;
    }
}
