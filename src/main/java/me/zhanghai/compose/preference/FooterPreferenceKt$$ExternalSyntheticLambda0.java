/*
 * One Function2 that re-invokes one of four composables with stored arguments, the constructor
 * used fixing $r8$classId and so the branch invoke takes. The Object and int slots hold different
 * things per branch: FooterPreference and ProvidePreferenceLocals use f$3 as changed flags and f$4
 * as defaults, while TimePickerDialog and SubtitleTrackRow keep a plain value in f$3 and the
 * changed flags in f$4. The casts in each branch only succeed when the object came from the
 * matching constructor.
 */
package me.zhanghai.compose.preference;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FooterPreferenceKt$$ExternalSyntheticLambda0 implements Function2 {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final int f$3;
    public final int f$4;

    public FooterPreferenceKt$$ExternalSyntheticLambda0(ComposableLambdaImpl content, Modifier modifier, Function2 function, int changed, int defaults) {
        this.$r8$classId = 0;
        this.f$0 = content;
        this.f$1 = modifier;
        this.f$2 = function;
        this.f$3 = changed;
        this.f$4 = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Every branch first requires changed to be a non-null Integer, then ORs 1 into its own
        // stored flag word and runs it through updateChangedFlags before calling.
        switch (this.$r8$classId) {
            case 0: {
                Composer composerImpl = (Composer) composer;
                ((Integer) changed).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
                FooterPreferenceKt.FooterPreference((Function2) this.f$0, (Modifier) this.f$1, (Function2) this.f$2, composerImpl, updateChangedFlags, this.f$4);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composerImpl = (Composer) composer;
                ((Integer) changed).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
                // The class-id 1 constructor fills the slots in swapped order: f$2 holds the
                // MutableStateFlow, f$1 the PreferenceTheme and f$0 the content.
                PreferenceLocalsKt.ProvidePreferenceLocals((MutableStateFlow) this.f$2, (PreferenceTheme) this.f$1, (Function2) this.f$0, composerImpl, updateChangedFlags, this.f$4);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composerImpl = (Composer) composer;
                ((Integer) changed).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$4 | 1);
                // Here f$3 is the initial value passed as an ordinary argument, and only f$4 is
                // treated as flags; no defaults word is passed.
                zaltatec.video.player.ui.player.controls.components.TimePickerDialogKt.TimePickerDialog((Function0) this.f$0, (Function1) this.f$2, (Modifier) this.f$1, this.f$3, composerImpl, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composerImpl = (Composer) composer;
                ((Integer) changed).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$4 | 1);
                // f$0 holds the row text and f$3 its index, cast and passed in that order.
                zaltatec.video.player.ui.player.controls.components.sheets.TrackSheetsKt.SubtitleTrackRow((String) this.f$0, this.f$3, (Function0) this.f$2, (Modifier) this.f$1, composerImpl, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    public FooterPreferenceKt$$ExternalSyntheticLambda0(String text, int index, Function0 onClick, Modifier modifier, int changed) {
        // Class id 3 selects the default branch, since invoke has explicit cases only for 0, 1 and
        // 2.
        this.$r8$classId = 3;
        this.f$0 = text;
        this.f$3 = index;
        this.f$2 = onClick;
        this.f$1 = modifier;
        this.f$4 = changed;
    }

    public FooterPreferenceKt$$ExternalSyntheticLambda0(Function0 onDismiss, Function1 onConfirm, Modifier modifier, int initialValue, int changed) {
        this.$r8$classId = 2;
        this.f$0 = onDismiss;
        this.f$2 = onConfirm;
        this.f$1 = modifier;
        this.f$3 = initialValue;
        this.f$4 = changed;
    }

    public FooterPreferenceKt$$ExternalSyntheticLambda0(MutableStateFlow flow, PreferenceTheme theme, ComposableLambdaImpl content, int changed, int defaults) {
        this.$r8$classId = 1;
        this.f$2 = flow;
        this.f$1 = theme;
        this.f$0 = content;
        this.f$3 = changed;
        this.f$4 = defaults;
    }
}
