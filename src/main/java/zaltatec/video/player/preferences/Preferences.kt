package zaltatec.video.player.preferences

import zaltatec.video.player.preferences.preference.PreferenceStore
import zaltatec.video.player.ui.theme.DarkMode

class AppearancePreferences(preferenceStore: PreferenceStore) {
    val darkMode = preferenceStore.getEnum("dark_mode", DarkMode.System)
}

class PlayerPreferences(private val preferenceStore: PreferenceStore)

class DecoderPreferences(private val preferenceStore: PreferenceStore)

class SubtitlesPreferences(private val preferenceStore: PreferenceStore)

class AudioPreferences(private val preferenceStore: PreferenceStore)

class AdvancedPreferences(private val preferenceStore: PreferenceStore)
