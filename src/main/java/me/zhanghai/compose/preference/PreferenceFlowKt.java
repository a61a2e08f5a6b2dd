package me.zhanghai.compose.preference;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.NeverEqualPolicy;

import org.koin.compose.KoinApplicationKt$$ExternalSyntheticLambda0;

public abstract class PreferenceFlowKt {
    public static final DynamicProvidableCompositionLocal LocalPreferenceFlow;

    static {
        KoinApplicationKt$$ExternalSyntheticLambda0 defaultFactory = new KoinApplicationKt$$ExternalSyntheticLambda0(5);
        NeverEqualPolicy neverEqualPolicy = NeverEqualPolicy.INSTANCE$3;
        // With this policy every provided value counts as changed, so readers recompose even when
        // the same flow is provided again; the factory supplies the value when no provider exists.
        LocalPreferenceFlow = new DynamicProvidableCompositionLocal(neverEqualPolicy, defaultFactory);
    }
}
