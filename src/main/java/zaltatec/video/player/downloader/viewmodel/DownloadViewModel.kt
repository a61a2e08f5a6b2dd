/*
 * Keeps downloads in memory, updates their status and cancels them through the system download
 * manager.
 */
package zaltatec.video.player.downloader.viewmodel

import android.app.DownloadManager
import android.content.Context
import androidx.lifecycle.ViewModel

import zaltatec.video.player.downloader.models.DownloadItem

class DownloadViewModel : ViewModel() {
    val downloads = ArrayList<DownloadItem>()

    fun changeDownloadItemStatus(item: DownloadItem) {
        // Matches by id and copies only the status; an unknown id changes nothing.
        downloads.find { it.id == item.id }?.status = item.status
    }

    fun cancelDownload(context: Context, item: DownloadItem) {
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).remove(item.id)
        // Data class equality compares every field, so the entry must match the item exactly to be
        // removed.
        downloads.remove(item)
    }
}
