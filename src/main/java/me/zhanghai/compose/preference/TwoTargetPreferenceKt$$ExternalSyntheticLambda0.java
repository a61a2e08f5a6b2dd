/*
 * Captures one TwoTargetPreference call, namely title, summary, modifier, enabled flag, icon,
 * trailing content, click action and changed flags, and repeats it with the same values when the
 * composer invokes it.
 */
package me.zhanghai.compose.preference;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TwoTargetPreferenceKt$$ExternalSyntheticLambda0 implements Function2 {
    public final Function2 f$0;
    public final Function2 f$1;
    public final Modifier f$2;
    public final boolean f$3;
    public final Function2 f$4;
    public final Function2 f$5;
    public final Function0 f$6;
    public final int f$7;

    public TwoTargetPreferenceKt$$ExternalSyntheticLambda0(ComposableLambdaImpl title, ComposableLambdaImpl summary, Modifier modifier, boolean enabled, Function2 icon, Function2 trailing, Function0 onClick, int changed) {
        this.f$0 = title;
        this.f$1 = summary;
        this.f$2 = modifier;
        this.f$3 = enabled;
        this.f$4 = icon;
        this.f$5 = trailing;
        this.f$6 = onClick;
        this.f$7 = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // The changed argument is only required to be a non-null Integer; a wrong type or null
        // throws before the call.
        Composer composerImpl = (Composer) composer;
        ((Integer) changed).getClass();
        // Only the changed flags are stored, ORed with 1 and passed through updateChangedFlags;
        // the defaults word is always 0.
        TwoTargetPreferenceKt.TwoTargetPreference((Function2) this.f$0, (Function2) this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composerImpl, RecomposeScopeImplKt.updateChangedFlags(this.f$7 | 1), 0);
        return Unit.INSTANCE;
    }
}
