package zaltatec.video.player.ui.player.controls.components.panels

import androidx.annotation.StringRes
import zaltatec.video.player.R

/** How mpv draws the border of subtitles: [value] is its sub-border-style. */
enum class SubtitlesBorderStyle(@StringRes val titleRes: Int, val value: String) {
    OutlineAndShadow(R.string.border_outline_and_shadow, "outline-and-shadow"),
    OpaqueBox(R.string.border_opaque_box, "opaque-box"),
    BackgroundBox(R.string.border_background_box, "background-box"),
}
