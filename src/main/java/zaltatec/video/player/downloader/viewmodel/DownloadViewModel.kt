package zaltatec.video.player.downloader.viewmodel

import androidx.lifecycle.ViewModel

import zaltatec.video.player.downloader.models.DownloadItem

class DownloadViewModel : ViewModel() {
    val downloads = ArrayList<DownloadItem>()

    /**
     * Items are matched by id and only status is copied. An unknown id is ignored.
     */
    fun changeDownloadItemStatus(item: DownloadItem) {
        downloads.find { it.id == item.id }?.status = item.status
    }
}
