/*
 * Drives the download-complete broadcast end to end with the DownloadManager shadow. Each test
 * enqueues a request, gives it a final status and broadcasts ACTION_DOWNLOAD_COMPLETE, then checks
 * MediaStore Downloads, the toast, the EventBus event and the stopped DownloadService. The test
 * object subscribes itself on the default EventBus before each test and leaves after it,
 * collecting every DownloadCompleteEvent in events. passTime after each broadcast gives the
 * receiver's background work real time to finish before the assertions run.
 */
package zaltatec.video.player.downloader

import android.app.Application
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import host.DownloadManagerShadow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import zaltatec.video.player.HostRule
import zaltatec.video.player.passTime
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DownloadManagerShadow::class])
class DownloadCompleteReceiverTest {
    @get:Rule val host = HostRule()

    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Holds events in delivery order; the tests read it only after passTime has let delivery
     * happen.
     */
    private val events = mutableListOf<DownloadCompleteEvent>()

    @Subscribe
    fun onEvent(event: DownloadCompleteEvent) {
        events += event
    }

    @Before
    fun register() = EventBus.getDefault().register(this)

    /**
     * The default EventBus is process-wide, so unregistering keeps this instance from receiving
     * events posted in later tests.
     */
    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    private fun complete(id: Long?) {
        val intent = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // With a null id the extra is left out entirely, which is the case the last test covers.
        id?.let { intent.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, it) }
        application.sendBroadcast(intent)
        // 300 ms of app time lets the receiver's copy and event posting finish.
        passTime(300)
    }

    @Test
    fun completedDownloadIsCopiedIntoDownloadsAsWiNameAndAnnounced() {
        val downloads = application.getSystemService(DownloadManager::class.java)
        // The finished file sits in the app's own external Download folder, where the request's
        // destination points.
        val file = File(application.getExternalFilesDir("Download"), "clip.mp4").apply { writeText("frames") }
        val request = DownloadManager.Request(Uri.parse("https://example.com/v/clip.mp4")).setDestinationUri(Uri.fromFile(file))
        val id = downloads.enqueue(request)
        // Marks the download successful, so the receiver treats it as finished and copies it.
        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL

        complete(id)

        val uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        // Reads id, display name and relative path of the first Downloads row; the copy gets the
        // wi_ prefix and lands under Download/.
        application.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH), null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("wi_clip.mp4", it.getString(1))
            assertEquals("Download/", it.getString(2))
            val copy = application.contentResolver.openInputStream(Uri.withAppendedPath(uri, it.getString(0)))!!
            assertEquals("frames", copy.bufferedReader().use { reader -> reader.readText() })
        }
        assertEquals("تم حفظ الملف في التنزيلات", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(DownloadCompleteEvent(id)), events)
        // After handling the completion, the receiver stops DownloadService.
        assertEquals(DownloadService::class.java.name, shadowOf(application).nextStoppedService.component!!.className)
    }

    @Test
    fun failedDownloadIsNotCopiedButAnnounced() {
        val downloads = application.getSystemService(DownloadManager::class.java)
        val request = DownloadManager.Request(Uri.parse("https://example.com/v/gone.mp4"))
        val id = downloads.enqueue(request)
        // A failed status still produces an event but no MediaStore row.
        shadowOf(request).status = DownloadManager.STATUS_FAILED

        complete(id)

        application.contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use {
            assertEquals(0, it.count)
        }
        assertEquals(listOf(DownloadCompleteEvent(id)), events)
    }

    @Test
    fun broadcastWithoutDownloadIdIsIgnored() {
        // Without an id no event is posted.
        complete(null)
        assertEquals(emptyList<DownloadCompleteEvent>(), events)
    }
}
