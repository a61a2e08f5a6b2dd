/*
 * Starts DownloadService directly through Robolectric's service controller and checks the result
 * on the shadow DownloadManager. With url and fileName extras, the service goes foreground with a
 * notification titled after the file and enqueues one request into the Download folder with the
 * wi_ prefix. Without a url, it returns START_NOT_STICKY and neither goes foreground nor enqueues.
 * No custom shadow is configured here, so requests are read from Robolectric's own DownloadManager
 * shadow.
 */
package zaltatec.video.player.downloader

import android.app.DownloadManager
import android.app.Notification
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zaltatec.video.player.HostRule

@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {
    @get:Rule val host = HostRule()

    private val downloads = ApplicationProvider.getApplicationContext<android.app.Application>()
        .getSystemService(DownloadManager::class.java)

    @Test
    fun startGoesForegroundAndEnqueuesIntoTheAppDownloadsFolder() {
        val intent = Intent().putExtra("url", "https://example.com/v/clip.mp4").putExtra("fileName", "clip.mp4")
        // startCommand(0, 1) delivers the intent to onStartCommand with flags 0 and start id 1,
        // after create.
        val service = Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1).get()

        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Downloading clip.mp4", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(1, shadowOf(downloads).requestCount)
        val request = shadowOf(shadowOf(downloads).getRequest(0))
        assertEquals("https://example.com/v/clip.mp4", request.uri.toString())
        // The destination path ends in Download/wi_clip.mp4, so the given fileName gets the wi_
        // prefix.
        assertTrue(request.destination.path!!.endsWith("Download/wi_clip.mp4"))
    }

    @Test
    fun startWithoutUrlDoesNothing() {
        val service = Robolectric.buildService(DownloadService::class.java, Intent()).create()
        // An intent with no url extra is turned away.
        assertEquals(android.app.Service.START_NOT_STICKY, service.get().onStartCommand(Intent(), 0, 1))
        // The system recreates a sticky service with no intent.
        assertEquals(android.app.Service.START_NOT_STICKY, (service.get() as android.app.Service).onStartCommand(null, 0, 2))
        // Checked after both calls: neither went foreground nor reached DownloadManager.
        assertNull(shadowOf(service.get()).lastForegroundNotification)
        assertEquals(0, shadowOf(downloads).requestCount)
    }
}
