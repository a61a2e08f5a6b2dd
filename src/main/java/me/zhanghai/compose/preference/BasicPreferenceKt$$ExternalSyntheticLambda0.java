/*
 * Holds the arguments of one BasicPreference call so the composable can be called again with the
 * same title, modifier, enabled flag, summary, icon, click action and flag words when the composer
 * invokes it.
 */
package me.zhanghai.compose.preference;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BasicPreferenceKt$$ExternalSyntheticLambda0 implements Function2 {
    public final Function2 f$0;
    public final Modifier f$1;
    public final boolean f$2;
    public final Function2 f$3;
    public final Function2 f$4;
    public final Function0 f$5;
    public final int f$6;
    public final int f$7;

    public BasicPreferenceKt$$ExternalSyntheticLambda0(ComposableLambdaImpl title, Modifier modifier, boolean enabled, Function2 summary, Function2 icon, Function0 onClick, int changed, int defaults) {
        this.f$0 = title;
        this.f$1 = modifier;
        this.f$2 = enabled;
        this.f$3 = summary;
        this.f$4 = icon;
        this.f$5 = onClick;
        this.f$6 = changed;
        this.f$7 = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // The incoming changed argument is only checked to be a non-null Integer: a wrong type
        // fails the cast and null fails getClass.
        Composer composerImpl = (Composer) composer;
        ((Integer) changed).getClass();
        // The stored changed flags are ORed with 1 and passed through updateChangedFlags; the
        // defaults word f$7 is forwarded unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f$6 | 1);
        BasicPreferenceKt.BasicPreference((Function2) this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, composerImpl, updateChangedFlags, this.f$7);
        return Unit.INSTANCE;
    }
}
