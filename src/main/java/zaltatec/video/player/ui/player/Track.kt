package zaltatec.video.player.ui.player

/** An audio or subtitle track of the open file, as mpv lists it. */
data class Track(
    val id: Int,
    val name: String?,
    val language: String?,
)

/** The side panels of the player. */
enum class Panels {
    None,
    SubtitleDelay,
}

/** The bottom sheets of the player. */
enum class Sheets {
    None,
    AudioTracks,
    SubtitleTracks,
}
