/*
 * Re-runs one of three composables with a stored Object, Modifier and flag word, the branch fixed
 * by $r8$classId. Id 0 calls PreferenceCategory with f$0 as content, id 1 calls PlayerUpdate, and
 * any other id calls TextPlayerUpdate with f$0 taken as a String.
 */
package me.zhanghai.compose.preference;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import zaltatec.video.player.ui.player.controls.components.PlayerUpdatesKt;
import kotlin.jvm.functions.Function2;

public final class PreferenceCategoryKt$$ExternalSyntheticLambda0 implements Function2 {
    public final int $r8$classId;
    public final Modifier f$1;
    public final Object f$0;
    public final int f$2;

    public PreferenceCategoryKt$$ExternalSyntheticLambda0(Modifier modifier, Function2 content, int changed) {
        // This constructor always selects the PlayerUpdate branch.
        this.$r8$classId = 1;
        this.f$1 = modifier;
        this.f$0 = content;
        this.f$2 = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        int classId = this.$r8$classId;
        Composer composerImpl = (Composer) composer;
        ((Integer) changed).getClass();
        // changed is checked for a non-null Integer once, before the switch, for all branches
        // alike.
        switch (classId) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$2 | 1);
                Modifier modifier = this.f$1;
                // The defaults word is fixed at 0 here rather than stored.
                PreferenceCategoryKt.PreferenceCategory((Function2) this.f$0, modifier, composerImpl, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$2 | 1);
                PlayerUpdatesKt.PlayerUpdate(this.f$1, (Function2) this.f$0, composerImpl, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$2 | 1);
                PlayerUpdatesKt.TextPlayerUpdate((String) this.f$0, this.f$1, composerImpl, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public PreferenceCategoryKt$$ExternalSyntheticLambda0(Object value, Modifier modifier, int changed, int classId) {
        // The caller chooses the branch; an id other than 0 or 1 lands in the TextPlayerUpdate
        // branch, which casts f$0 to String and fails for any other type.
        this.$r8$classId = classId;
        this.f$0 = value;
        this.f$1 = modifier;
        this.f$2 = changed;
    }
}
