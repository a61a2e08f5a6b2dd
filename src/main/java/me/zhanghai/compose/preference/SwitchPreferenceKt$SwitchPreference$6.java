/*
 * Draws the trailing switch of a switch preference: it reads the current PreferenceTheme, pads the
 * switch by the theme's start padding, and shows value with no change callback, honoring the
 * enabled flag.
 */
package me.zhanghai.compose.preference;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import zaltatec.video.player.ui.preferences.PreferenceThemes;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchPreferenceKt$SwitchPreference$6 implements Function2 {
    public final boolean $value;
    public final boolean $enabled;

    public SwitchPreferenceKt$SwitchPreference$6(boolean value, boolean enabled) {
        this.$value = value;
        this.$enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer composerImpl = (Composer) composer;
        // Skips only when the low two bits of changed equal 2 and the composer is skipping; for
        // example changed 2 while skipping jumps to the group end, but changed 3 always draws.
        if ((((Number) changed).intValue() & 3) != 2 || !composerImpl.getSkipping()) {
            PreferenceTheme preferenceTheme = (PreferenceTheme) composerImpl.consume(PreferenceThemeKt.LocalPreferenceTheme);
            Modifier modifier = PaddingKt.padding(Modifier.Companion, PreferenceThemes.startPadding(preferenceTheme, composerImpl, 0));
            SwitchKt.Switch(this.$value, null, modifier, null, this.$enabled, null, null, composerImpl, 48, 96);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
