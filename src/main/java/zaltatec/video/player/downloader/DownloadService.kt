/*
 * Runs as a foreground service while one URL is handed to DownloadManager. onCreate registers a
 * low-importance notification channel on Oreo and later. onStartCommand reads the url and fileName
 * extras, shows an ongoing notification on that channel, enqueues the request and returns
 * START_STICKY. DownloadCompleteReceiver stops the service when the download ends.
 */
package zaltatec.video.player.downloader

import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.IBinder
import androidx.core.app.NotificationCompat

class DownloadService : Service() {
    /**
     * The channel created in onCreate and each notification built in onStartCommand share this id,
     * so the two must match.
     */
    val CHANNEL_ID = "download_channel"

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Downloading video",
                NotificationManager.IMPORTANCE_LOW
            )




            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Without a url extra, including the null intent of a sticky restart, no download starts
        // and the system is told not to recreate the service.
        val downloadUrl = intent?.getStringExtra("url") ?: return START_NOT_STICKY
        // A missing name falls back to file, so the download is saved as wi_file.
        val fileName = intent.getStringExtra("fileName") ?: "file"
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("Downloading ${fileName}")
            .setContentText("Download in progress...")
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setOngoing(true) // Keeps the notification ongoing
            .build()

        // From Q the call also declares the data-sync foreground type. Both branches use the same
        // notification id, so a later start replaces the notification rather than adding one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1211111, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(1211111, notification)
        }


        // Hand the download over to DownloadManager
        val request = DownloadManager.Request(Uri.parse(downloadUrl)).apply {
            setTitle(fileName)
            setDescription("تحميل ...")
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setMimeType("video/mp4")
            setAllowedOverMetered(true)
            setAllowedOverRoaming(true)
            // Below Q the file goes straight into the public Downloads directory. From Q it goes
            // to the app's own external files directory, and DownloadCompleteReceiver then copies
            // it into MediaStore.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    "wi_$fileName"
                )
            } else {
                setDestinationInExternalFilesDir(
                    this@DownloadService,
                    Environment.DIRECTORY_DOWNLOADS,
                    "wi_$fileName"
                )
            }
        }
        val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        // enqueue returns at once, and DownloadManager carries on the transfer itself.
        // DownloadCompleteReceiver stops this service when the download completes.
        downloadManager.enqueue(request)
        // After a kill the system may restart the service with a null intent, which the url check
        // at the top ends.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
