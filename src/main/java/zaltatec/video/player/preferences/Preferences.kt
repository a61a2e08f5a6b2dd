/*
 * Groups the app's settings into one class per area, each reading its values from the
 * PreferenceStore it is given under fixed keys with fixed defaults.
 */
package zaltatec.video.player.preferences

import zaltatec.video.player.preferences.preference.PreferenceStore
import zaltatec.video.player.ui.player.controls.components.panels.SubtitlesBorderStyle
import zaltatec.video.player.ui.theme.DarkMode

class AppearancePreferences(preferenceStore: PreferenceStore) {
    /**
     * A stored name that is no longer a DarkMode constant reads as System.
     */
    val darkMode = preferenceStore.getEnum("dark_mode", DarkMode.System)
}

class PlayerPreferences(private val preferenceStore: PreferenceStore)

/** The video equalizer of mpv, each from -100 to 100. */
class DecoderPreferences(preferenceStore: PreferenceStore) {
    /**
     * All five read 0 until set.
     */
    val brightnessFilter = preferenceStore.getInt("filter_brightness", 0)
    val saturationFilter = preferenceStore.getInt("filter_saturation", 0)
    val contrastFilter = preferenceStore.getInt("filter_contrast", 0)
    val gammaFilter = preferenceStore.getInt("filter_gamma", 0)
    val hueFilter = preferenceStore.getInt("filter_hue", 0)
}

class SubtitlesPreferences(preferenceStore: PreferenceStore) {
    val borderStyle = preferenceStore.getEnum("sub_border_style", SubtitlesBorderStyle.OutlineAndShadow)
}

class AudioPreferences(private val preferenceStore: PreferenceStore)

class AdvancedPreferences(private val preferenceStore: PreferenceStore)
