/*
 * Keeps every argument of one SwitchPreference call, namely value, change callback, title,
 * modifier, enabled flag, icon, summary and two flag words, so the call can be repeated when the
 * composer invokes it.
 */
package me.zhanghai.compose.preference;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchPreferenceKt$$ExternalSyntheticLambda0 implements Function2 {
    public final boolean f$0;
    public final Function1 f$1;
    public final Function2 f$2;
    public final Modifier f$3;
    public final boolean f$4;
    public final Function2 f$5;
    public final Function2 f$6;
    public final int f$7;
    public final int f$8;

    public SwitchPreferenceKt$$ExternalSyntheticLambda0(boolean value, Function1 onValueChange, Function2 title, Modifier modifier, boolean enabled, Function2 icon, Function2 summary, int changed, int defaults) {
        this.f$0 = value;
        this.f$1 = onValueChange;
        this.f$2 = title;
        this.f$3 = modifier;
        this.f$4 = enabled;
        this.f$5 = icon;
        this.f$6 = summary;
        this.f$7 = changed;
        this.f$8 = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // The changed argument is read through intValue only to require a non-null Integer; its
        // value is not used.
        Composer composerImpl = (Composer) composer;
        ((Integer) changed).intValue();
        // The stored changed flags are ORed with 1 and run through updateChangedFlags, and the
        // defaults word f$8 goes through as captured.
        SwitchPreferenceKt.SwitchPreference(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composerImpl, RecomposeScopeImplKt.updateChangedFlags(this.f$7 | 1), this.f$8);
        return Unit.INSTANCE;
    }
}
