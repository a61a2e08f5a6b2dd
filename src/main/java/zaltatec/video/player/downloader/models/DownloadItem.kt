/*
 * Holds one download's id, name, and mutable progress, status and byte counts.
 */
package zaltatec.video.player.downloader.models

data class DownloadItem(
    val id: Long,
    val name: String,
    var progress: Int = 0,
    var status: String = "Pending",
    var total: Long = 0,
    var downloaded: Long = 0,
)
