package zaltatec.video.player.downloader

/** Posted on EventBus when DownloadManager reports the download [id] finished. */
data class DownloadCompleteEvent(val id: Long)
