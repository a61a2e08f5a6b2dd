package zaltatec.video.player.database.entities

/** The playback state saved for one media title. */
data class PlaybackStateEntity(
    val mediaTitle: String,
    val lastPosition: Long,
    val playbackSpeed: Double,
    val sid: Int,
    val subDelay: Int,
    val subSpeed: Double,
    val secondarySid: Int,
    val secondarySubDelay: Int,
    val aid: Int,
    val audioDelay: Int,
)
