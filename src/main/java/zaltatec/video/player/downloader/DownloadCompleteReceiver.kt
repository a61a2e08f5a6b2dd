/*
 * Handles the system broadcast sent when a DownloadManager transfer ends. On Android Q and later
 * it looks the download up by id and, if it succeeded, copies the file into the public Downloads
 * collection through MediaStore, with a toast on success or on an I/O error. With a valid id it
 * then stops DownloadService and posts a DownloadCompleteEvent carrying the id on the EventBus.
 * DownloadService saves to an app-specific directory on Q and later, which is why the copy is
 * needed there.
 */
package zaltatec.video.player.downloader

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class DownloadCompleteReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        val action = intent.action
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
            // -1 is the fallback when the extra is absent, and such an intent is ignored entirely,
            // with no service stop and no event.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            if (downloadId != -1L) {
                // The copy runs off the main thread; goAsync keeps the broadcast alive until the
                // event is posted.
                val pendingResult = goAsync()
                // The coroutine runs on the main thread so the Toast and stopService calls happen
                // there, and only the stream copy moves to Dispatchers.IO.
                CoroutineScope(Dispatchers.Main).launch {
                    // Before Q, DownloadService writes straight into the public Downloads
                    // directory, so nothing is copied and only the steps after this block run.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Get the downloaded file's location
                        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        val q = DownloadManager.Query()
                        q.setFilterById(downloadId)
                        val c = downloadManager.query(q)

                        // Only a successful download has a file; a failed or cancelled one is not
                        // copied.
                        if (c != null && c.moveToFirst() &&
                            c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
                        ) {
                            val fileUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))


                            // The stored URI is parsed and its path opened as a plain File, so it
                            // is expected to point at a local path.
                            val file = File(Uri.parse(fileUri!!).path!!)

                            // Copy the file into the public Downloads collection
                            val contentValues = ContentValues().apply {
                                // The prefix is added only when missing, so a file that
                                // DownloadService saved as wi_clip.mp4 keeps that name instead of
                                // becoming wi_wi_clip.mp4.
                                put(MediaStore.MediaColumns.DISPLAY_NAME, if (file.name.startsWith("wi_")) file.name else "wi_${file.name}")
                                put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                            }

                            val resolver = context.contentResolver
                            val downloadsUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI

                            // insert returns null when MediaStore refuses the row, and then
                            // nothing is copied and no toast appears.
                            resolver.insert(downloadsUri, contentValues)?.let { uri ->
                                try {
                                    withContext(Dispatchers.IO) {
                                        // use closes both the output stream and the source file
                                        // even if copyTo throws.
                                        resolver.openOutputStream(uri).use { outputStream ->
                                            if (outputStream != null) {
                                                FileInputStream(file).use { it.copyTo(outputStream) }
                                            }
                                        }
                                    }
                                    Toast.makeText(context, "تم حفظ الملف في التنزيلات", Toast.LENGTH_SHORT).show()
                                } catch (e: IOException) {
                                    Toast.makeText(context, "خطأ في حفظ الملف في التنزيلات", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                        // The cursor is closed whether or not the download succeeded.
                        c?.close()
                    }
                    // The download has ended, so the foreground service started for it stops.
                    context.stopService(Intent(context, DownloadService::class.java))
                    // Listeners get the id whether the copy succeeded, failed or was skipped.
                    EventBus.getDefault().post(DownloadCompleteEvent(downloadId))
                    pendingResult.finish()
                }
            }
        }
    }
}
