/*
 * Exercises DownloaderMainActivity against the DownloadManager shadow, MediaStore and the
 * broadcast path. The tests cover the version gate on the opening intent, file name and
 * duplicate-URL checks, the queue tab's progress and cancel, the completed tab's filtering and
 * playback intent, the completion event, and the dark mode setting. Activities open through
 * open(), which records each controller so close() can pause, stop and destroy them after the
 * test. Storage read permission is granted before each test, and passTime lets the activity's
 * periodic and background work run before views are read.
 */
package zaltatec.video.player.downloader

import android.app.Application
import android.app.DownloadManager
import android.content.ContentValues
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import host.DownloadManagerShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import zaltatec.video.player.HostRule
import zaltatec.video.player.R
import zaltatec.video.player.passTime
import zaltatec.video.player.preferences.AppearancePreferences
import zaltatec.video.player.ui.theme.DarkMode

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DownloadManagerShadow::class])
class DownloaderMainActivityTest {
    @get:Rule val host = HostRule()

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val downloads = application.getSystemService(DownloadManager::class.java)
    /**
     * Every controller opened in a test, in order; opened.last() is the most recent activity.
     */
    private val opened = mutableListOf<ActivityController<DownloaderMainActivity>>()

    @Before
    fun grantStorage() {
        shadowOf(application).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO)
    }

    @After
    fun close() {
        opened.forEach { it.pause().stop().destroy() }
    }

    /**
     * Puts each pair as a string extra on an explicit intent and runs setup, so the returned
     * activity is resumed.
     */
    private fun open(vararg extras: Pair<String, String>): DownloaderMainActivity {
        val intent = Intent(application, DownloaderMainActivity::class.java)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        return Robolectric.buildActivity(DownloaderMainActivity::class.java, intent).also { opened += it }.setup().get()
    }

    private fun requestCount() = shadowOf(downloads).requestCount

    /**
     * Collects, row by row and in the listed id order, the text of whichever of the four text
     * views a row has, skipping ids the row lacks.
     */
    private fun RecyclerView.texts(): List<String> = (0 until childCount).flatMap { row ->
        listOf(R.id.download_name, R.id.download_status, R.id.percent, R.id.videoTitle)
            .mapNotNull { getChildAt(row).findViewById<TextView>(it)?.text?.toString() }
    }

    @Test
    fun versionGateLetsOnlyTheTargetExtraOrVersion019Download() {
        val url = "https://example.com/v/a.mp4"
        // Version 0.2.0 without the target extra enqueues nothing and shows an AlertDialog
        // instead.
        open("worked_player_version" to "0.2.0", "url" to url, "fileName" to "a")
        assertEquals(0, requestCount())
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(dialog.isShowing)
        // The positive button finishes the activity.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        passTime(100)
        assertTrue(opened.last().get().isFinishing)

        // The target extra passes the gate with no version given.
        open("target" to "target", "url" to url, "fileName" to "a")
        assertEquals(1, requestCount())
        // Version 0.1.9 also passes; its file is saved as b.mkv, with no wi_ prefix.
        open("worked_player_version" to "0.1.9", "url" to "https://example.com/v/b.mp4", "fileName" to "b")
        assertEquals(2, requestCount())
        val request = shadowOf(shadowOf(downloads).getRequest(1))
        assertEquals("https://example.com/v/b.mp4", request.uri.toString())
        assertTrue(request.destination.path!!.endsWith("Download/b.mkv"))
    }

    @Test
    fun nameOutsideTheDownloadsFolderOrAQueuedUrlIsNotEnqueued() {
        // A name that climbs out of the folder with ../ is refused.
        open("target" to "target", "url" to "https://example.com/v/a.mp4", "fileName" to "../../a")
        assertEquals(0, requestCount())
        open("target" to "target", "url" to "https://example.com/v/a.mp4", "fileName" to "a")
        // The same URL is refused while its first request is still pending, even under another
        // name.
        open("target" to "target", "url" to "https://example.com/v/a.mp4", "fileName" to "again")
        assertEquals(1, requestCount())
        // Once the first request is marked successful, the URL no longer counts as queued and can
        // be enqueued again.
        shadowOf(shadowOf(downloads).getRequest(0)).status = DownloadManager.STATUS_SUCCESSFUL
        open("target" to "target", "url" to "https://example.com/v/a.mp4", "fileName" to "again")
        assertEquals(2, requestCount())
    }

    @Test
    fun queueTabListsRunningDownloadsWithProgressAndCancels() {
        val activity = open("target" to "target", "url" to "https://example.com/v/clip.mp4", "fileName" to "clip")
        val request = shadowOf(shadowOf(downloads).getRequest(0))
        // 2,000,000 of 8,000,000 bytes is 25%; passTime(2000) lets the queue refresh pick it up.
        request.bytesSoFar = 2_000_000
        request.totalSize = 8_000_000
        passTime(2000)
        val list = activity.findViewById<RecyclerView>(R.id.downloading_list)
        assertEquals(listOf("clip.mp4", "جار التحميل", "25%"), list.texts())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyDownloadingFlag).visibility)
        // A size under a kilobyte still gives a percentage.
        request.bytesSoFar = 500
        request.totalSize = 1000
        // 500 / 1000 bytes shows as 50%.
        passTime(1000)
        assertEquals(listOf("clip.mp4", "جار التحميل", "50%"), list.texts())

        // Cancelling removes the request from DownloadManager; after a refresh the list is empty
        // and the empty-state flag shows again.
        list.getChildAt(0).findViewById<View>(R.id.cancel_download_button).performClick()
        passTime(2100)
        assertNull(shadowOf(downloads).getRequest(0))
        assertEquals(0, list.childCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyDownloadingFlag).visibility)
    }

    @Test
    fun completedTabListsWiVideosInDownloadAndOpensTheTappedOne() {
        val videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        fun insert(name: String, path: String) = application.contentResolver.insert(videos, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            put(MediaStore.MediaColumns.RELATIVE_PATH, path)
        })!!
        // Only the wi_ named video under the Download relative path should be listed; the
        // unprefixed name and the one in Movies are filtered out.
        val wanted = insert("wi_clip.mp4", "Download")
        insert("clip.mp4", "Download")
        insert("wi_movie.mp4", "Movies")

        val activity = open("target" to "target")
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // Tab 1 is the completed list; 500 ms lets its query finish.
        tabs.selectTab(tabs.getTabAt(1))
        passTime(500)
        val list = activity.findViewById<RecyclerView>(R.id.downloaded_list)
        assertEquals(listOf("wi_clip.mp4"), list.texts())

        // Tapping a row starts ACTION_VIEW for the row's content URI, aimed at this app's package
        // and carrying the display name under "name".
        list.getChildAt(0).performClick()
        val play = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, play.action)
        assertEquals(wanted, play.data)
        assertEquals("zaltatec.video.player", play.`package`)
        assertEquals("wi_clip.mp4", play.getStringExtra("name"))
    }

    @Test
    fun completionEventUpdatesTheOpenScreenAndReloadsTheCompletedList() {
        val activity = open("target" to "target", "url" to "https://example.com/v/clip.mp4", "fileName" to "clip")
        // 1100 ms lets the enqueue and first refresh run before the file appears.
        passTime(1100)
        // Writes a file at the request's destination, so the completion has something to copy.
        val file = java.io.File(shadowOf(shadowOf(downloads).getRequest(0)).destination.path!!)
        file.parentFile!!.mkdirs()
        file.writeText("video")
        shadowOf(shadowOf(downloads).getRequest(0)).status = DownloadManager.STATUS_SUCCESSFUL
        // The shadow's first request has id 0, so the broadcast names the request enqueued above.
        application.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        passTime(300)
        // The open screen receives the completion and records one downloaded video right away.
        assertEquals(1, activity.listOfDownloadedVideos.size)

        passTime(1000)
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        tabs.selectTab(tabs.getTabAt(1))
        passTime(500)
        // After the reload, the completed tab shows wi_clip.mkv and the queue list is empty.
        assertEquals(listOf("wi_clip.mkv"), activity.findViewById<RecyclerView>(R.id.downloaded_list).texts())
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.downloading_list).childCount)
    }

    @Test
    fun darkModeSettingSetsTheNightMode() {
        val darkMode = GlobalContext.get().get<AppearancePreferences>().darkMode
        for ((mode, night) in listOf(
            DarkMode.Dark to AppCompatDelegate.MODE_NIGHT_YES,
            DarkMode.Light to AppCompatDelegate.MODE_NIGHT_NO,
            DarkMode.System to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
        )) {
            // Each setting is written before a new activity opens, and that activity applies it as
            // AppCompat's default night mode.
            darkMode.set(mode)
            open("target" to "target")
            assertEquals(night, AppCompatDelegate.getDefaultNightMode())
        }
    }
}
