/*
 * Wraps two no-argument actions into one, so a single callback slot can trigger both in sequence.
 * invoke returns Unit and discards whatever either action returns.
 */
package zaltatec.video.player.ui.player.controls.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SeekbarCombinedAction implements Function0 {
    /**
     * Chooses the switch branch in invoke. Values other than 0, 1 and 2 take the default branch,
     * which does the same work as the others.
     */
    public final int classId;
    private final Function0 firstAction;
    private final Function0 secondAction;

    public SeekbarCombinedAction(Function0 firstAction, Function0 secondAction, int classId) {
        this.classId = classId;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    // Every variant runs the first action, then the second one.
    @Override
    public final Object invoke() {
        switch (classId) {
            case 0:
                // secondAction starts only after firstAction returns. If firstAction throws,
                // secondAction is skipped and the exception reaches the caller.
                firstAction.invoke();
                secondAction.invoke();
                return Unit.INSTANCE;
            case 1:
                firstAction.invoke();
                secondAction.invoke();
                return Unit.INSTANCE;
            case 2:
                firstAction.invoke();
                secondAction.invoke();
                return Unit.INSTANCE;
            default:
                firstAction.invoke();
                secondAction.invoke();
                return Unit.INSTANCE;
        }
    }
}
