/*
 * Holds the composition local for PreferenceTheme and builds a default theme from the current
 * Material color scheme and typography. The local uses a never-equal policy and reports a missing
 * provider through noLocalProvidedFor; preferenceTheme_rJVHg3Y reads LocalColorScheme and
 * LocalTypography inside a replace group and hands them, with fixed paddings, spacings and sizes,
 * to PreferenceThemes.preferenceTheme.
 */
package me.zhanghai.compose.preference;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;
import zaltatec.video.player.ui.preferences.PreferenceThemes;
import androidx.compose.ui.text.TextStyle;


public abstract class PreferenceThemeKt {
    public static final ProvidableCompositionLocal LocalPreferenceTheme;

    static {
        Function0 defaultFactory = () -> PreferenceLocalsKt.noLocalProvidedFor("LocalPreferenceTheme");
        var neverEqualPolicy = SnapshotStateKt.neverEqualPolicy();
        LocalPreferenceTheme = CompositionLocalKt.compositionLocalOf(neverEqualPolicy, defaultFactory);
    }

    public static final PreferenceTheme preferenceTheme_rJVHg3Y(float dimension, Composer composerImpl, int defaultMask) {
        // The replace group opened here must be closed by endReplaceGroup before returning; every
        // consume call sits between the two.
        composerImpl.startReplaceGroup(1026157189);
        PaddingValues categoryPadding = PreferenceThemes.paddingValues(16, 24, 16, 8);
        ProvidableCompositionLocal staticProvidableCompositionLocal = ColorSchemeKt.getLocalColorScheme();
        // secondary comes from the color scheme provided at call time, so the theme follows
        // whichever scheme is in effect above this call.
        long secondary = PreferenceThemes.secondary((ColorScheme) composerImpl.consume(staticProvidableCompositionLocal));
        ProvidableCompositionLocal staticProvidableCompositionLocal2 = TypographyKt.getLocalTypography();
        TextStyle labelLarge = ((Typography) composerImpl.consume(staticProvidableCompositionLocal2)).getLabelLarge();
        PaddingValues padding = PreferenceThemes.paddingValues(16, 16, 16, 16);
        float horizontalSpacing = 16;
        float verticalSpacing = 16;
        // Bit 7 of the mask means the caller left this argument at its default
        if ((defaultMask & 128) != 0) {
            // With defaultMask 128 the passed dimension is ignored and 56 is used; with 0 the
            // caller's value is kept.
            dimension = 56;
        }
        // Colors and text styles are consumed from the two locals again for each argument rather
        // than cached, and 0.38f and 32 are passed as fixed values.
        PreferenceTheme preferenceTheme = PreferenceThemes.preferenceTheme(categoryPadding, secondary, labelLarge, padding, horizontalSpacing, verticalSpacing, 0.38f, dimension, PreferenceThemes.onSurfaceVariant((ColorScheme) composerImpl.consume(staticProvidableCompositionLocal)), PreferenceThemes.onSurface((ColorScheme) composerImpl.consume(staticProvidableCompositionLocal)), ((Typography) composerImpl.consume(staticProvidableCompositionLocal2)).getBodyLarge(), PreferenceThemes.onSurfaceVariant((ColorScheme) composerImpl.consume(staticProvidableCompositionLocal)), ((Typography) composerImpl.consume(staticProvidableCompositionLocal2)).getBodyMedium(), 32);
        composerImpl.endReplaceGroup();
        return preferenceTheme;
    }

    public static ProvidableCompositionLocal getLocalPreferenceTheme() {
        return LocalPreferenceTheme;
    }
}
