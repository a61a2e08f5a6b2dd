package me.zhanghai.compose.preference;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.text.TextStyle;

import org.koin.compose.KoinApplicationKt$$ExternalSyntheticLambda0;

public abstract class PreferenceThemeKt {
    public static final DynamicProvidableCompositionLocal LocalPreferenceTheme;

    static {
        KoinApplicationKt$$ExternalSyntheticLambda0 defaultFactory = new KoinApplicationKt$$ExternalSyntheticLambda0(6);
        NeverEqualPolicy neverEqualPolicy = NeverEqualPolicy.INSTANCE$3;
        // Readers recompose on every new provide, even if the theme is equal; the factory gives
        // the value when none is provided.
        LocalPreferenceTheme = new DynamicProvidableCompositionLocal(neverEqualPolicy, defaultFactory);
    }

    /**
     * Builds a theme from the current color scheme and typography, so it must run inside
     * composition.
     */
    public static final PreferenceTheme preferenceTheme_rJVHg3Y(float dimension, ComposerImpl composerImpl, int defaultMask) {
        // This group must be closed by the matching end call below; an early return between them
        // would unbalance the composer.
        composerImpl.startReplaceGroup(1026157189);
        PaddingValuesImpl categoryPadding = new PaddingValuesImpl(16, 24, 16, 8);
        StaticProvidableCompositionLocal staticProvidableCompositionLocal = ColorSchemeKt.LocalColorScheme;
        long secondary = ((ColorScheme) composerImpl.consume(staticProvidableCompositionLocal)).secondary;
        StaticProvidableCompositionLocal staticProvidableCompositionLocal2 = TypographyKt.LocalTypography;
        TextStyle labelLarge = ((Typography) composerImpl.consume(staticProvidableCompositionLocal2)).labelLarge;
        PaddingValuesImpl padding = new PaddingValuesImpl(16, 16, 16, 16);
        float horizontalSpacing = 16;
        float verticalSpacing = 16;
        // Bit 7 of the mask means the caller left this argument at its default
        if ((defaultMask & 128) != 0) {
            // Applied only when the caller left dimension at its default; an explicit value is
            // kept.
            dimension = 56;
        }
        // Colors and text styles are read from the current locals at each use, so the theme
        // follows whatever scheme is provided above.
        PreferenceTheme preferenceTheme = new PreferenceTheme(categoryPadding, secondary, labelLarge, padding, horizontalSpacing, verticalSpacing, 0.38f, dimension, ((ColorScheme) composerImpl.consume(staticProvidableCompositionLocal)).onSurfaceVariant, ((ColorScheme) composerImpl.consume(staticProvidableCompositionLocal)).onSurface, ((Typography) composerImpl.consume(staticProvidableCompositionLocal2)).bodyLarge, ((ColorScheme) composerImpl.consume(staticProvidableCompositionLocal)).onSurfaceVariant, ((Typography) composerImpl.consume(staticProvidableCompositionLocal2)).bodyMedium, 32);
        // Closes the group started at the top of this function.
        composerImpl.end(false);
        return preferenceTheme;
    }
}
