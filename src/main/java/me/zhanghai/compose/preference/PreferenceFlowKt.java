/*
 * Declares the composition local for the preference flow, created with a never-equal policy so
 * each provided value counts as a change, and with a default that calls noLocalProvidedFor when no
 * value is provided above.
 */
package me.zhanghai.compose.preference;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;


public abstract class PreferenceFlowKt {
    public static final ProvidableCompositionLocal LocalPreferenceFlow;

    static {
        Function0 defaultFactory = () -> PreferenceLocalsKt.noLocalProvidedFor("LocalPreferenceFlow");
        var neverEqualPolicy = SnapshotStateKt.neverEqualPolicy();
        LocalPreferenceFlow = CompositionLocalKt.compositionLocalOf(neverEqualPolicy, defaultFactory);
    }

    public static ProvidableCompositionLocal getLocalPreferenceFlow() {
        return LocalPreferenceFlow;
    }
}
