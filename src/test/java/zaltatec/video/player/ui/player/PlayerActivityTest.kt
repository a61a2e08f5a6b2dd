/*
 * Drives PlayerActivity under Robolectric through view intents and its Compose UI. It then checks
 * what reached the MPVLib stub, what the screen shows and what the saved-state DAO from Koin
 * holds. Before each test, the stub's decoderFindings describe a 300-second file with two audio
 * tracks, and every loadfile copies them into mpv's properties. The first test plays, seeks,
 * changes speed and audio track, pauses, closes the activity and reopens the same file to check
 * that all of it comes back; the others cover settings, URI handling and one row per title.
 */
package zaltatec.video.player.ui.player

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import `is`.xyz.mpv.MPVLib
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import zaltatec.video.player.HostRule
import zaltatec.video.player.database.MpvKtDatabase
import zaltatec.video.player.database.entities.PlaybackStateEntity
import zaltatec.video.player.passTime
import zaltatec.video.player.preferences.DecoderPreferences
import zaltatec.video.player.preferences.SubtitlesPreferences
import zaltatec.video.player.ui.player.controls.components.panels.SubtitlesBorderStyle

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    @get:Rule val host = HostRule()
    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun decoder() {
        // The findings map lives in a singleton, and PlayerControlsTest fills it with chapters and
        // a subtitle track, so it is cleared before these values go in.
        MPVLib.decoderFindings.clear()
        // Track 2 is the one with the title Commentary; the first test picks it by that text and
        // expects aid to read 2 on the next launch.
        MPVLib.decoderFindings += mapOf(
            "duration" to 300.0,
            "track-list/0/type" to "audio", "track-list/0/id" to 1L, "track-list/0/lang" to "eng",
            "track-list/1/type" to "audio", "track-list/1/id" to 2L, "track-list/1/title" to "Commentary",
            "track-list/count" to 2L,
        )
    }

    /**
     * The scenario is closed by use, and the first test reads the saved row only after that close.
     */
    private fun play(uri: String) = ActivityScenario.launch<PlayerActivity>(
        Intent(Intent.ACTION_VIEW, Uri.parse(uri), ApplicationProvider.getApplicationContext(), PlayerActivity::class.java),
    )

    /**
     * GlobalContext.get() throws if Koin has not been started; the DAO comes from the same
     * container the activity uses, so the test reads what the activity wrote.
     */
    private fun dao() = GlobalContext.get().get<MpvKtDatabase>().videoDataDao()

    @Test
    fun playsPausesSeeksAndRestoresTheStateOfTheTitle() {
        play("file:///sdcard/Movies/clip.mp4").use {
            // A file URI reaches mpv as its bare path, while the content and https URIs in the
            // third test reach it whole.
            assertEquals("/sdcard/Movies/clip.mp4", MPVLib.getPropertyString("path"))
            compose.onNodeWithText("clip.mp4").assertExists()
            // Setting progress 95 gives time-pos 95.0, so the seek bar's value is in seconds of
            // the 300-second duration.
            compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
                .performSemanticsAction(SemanticsActions.SetProgress) { it(95f) }
            assertEquals(95.0, MPVLib.getPropertyDouble("time-pos"))
            // One click on the speed label is expected to leave the speed at 1.25, which the
            // second launch checks.
            compose.onNodeWithText("1.0x").performClick()
            compose.onNodeWithContentDescription("Audio tracks").performClick()
            compose.onNodeWithText("Commentary").performClick()
            compose.onNodeWithText("Done").performClick()
            compose.onNodeWithContentDescription("Pause").performClick()
            assertEquals(true, MPVLib.getPropertyBoolean("pause"))
            compose.onNodeWithContentDescription("Play").assertExists()
        }
        // lastPosition holds whole seconds, so the 95.0 from the seek becomes 95; the !! fails the
        // test when no row exists for the title.
        passTime(200)
        assertEquals(95L, runBlocking { dao().getVideoDataByTitle("clip.mp4") }!!.lastPosition)

        // The same URI gives the same title, clip.mp4, which keys the saved row; position, speed
        // and audio track are expected back, and 1:35 is 95 seconds written as m:ss.
        play("file:///sdcard/Movies/clip.mp4").use {
            compose.waitForIdle()
            passTime(200)
            assertEquals(95.0, MPVLib.getPropertyDouble("time-pos"))
            assertEquals(1.25, MPVLib.getPropertyDouble("speed"))
            assertEquals("2", MPVLib.getPropertyString("aid"))
            compose.onNodeWithText("1:35").assertExists()
        }
    }

    @Test
    fun videoFiltersAndBorderStyleFromTheSettingsReachMpv() {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val koin = GlobalContext.get()
        koin.get<DecoderPreferences>().brightnessFilter.set(40)
        koin.get<DecoderPreferences>().hueFilter.set(-30)
        koin.get<SubtitlesPreferences>().borderStyle.set(SubtitlesBorderStyle.OpaqueBox)
        play("https://example.com/v/movie.mkv").use {
            assertEquals(40, MPVLib.getPropertyInt("brightness"))
            assertEquals(-30, MPVLib.getPropertyInt("hue"))
            // Gamma was never set and is expected at 0.
            assertEquals(0, MPVLib.getPropertyInt("gamma"))
            assertEquals("opaque-box", MPVLib.getPropertyString("sub-border-style"))
        }
    }

    @Test
    fun opensContentAndHttpUrisByTheirUriWithTheGivenOrLastSegmentTitle() {
        // The name extra is expected to win over the URI's last segment, 7, as the title, while
        // the https case has no extra and shows movie.mkv.
        ActivityScenario.launch<PlayerActivity>(
            Intent(Intent.ACTION_VIEW, Uri.parse("content://media/external/video/media/7"))
                .setClass(ApplicationProvider.getApplicationContext(), PlayerActivity::class.java)
                .putExtra("name", "wi_clip.mkv"),
        ).use {
            assertEquals("content://media/external/video/media/7", MPVLib.getPropertyString("path"))
            compose.onNodeWithText("wi_clip.mkv").assertExists()
        }
        play("https://example.com/v/movie.mkv").use {
            assertEquals("https://example.com/v/movie.mkv", MPVLib.getPropertyString("path"))
            compose.onNodeWithText("movie.mkv").assertExists()
        }
    }

    @Test
    fun savedStateIsOneRowPerTitleAndUnknownTitlesHaveNone() = runBlocking {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val dao = dao()
        // The second argument is read back as lastPosition; a second upsert for title a replaces
        // the first, so only the later entity is returned, and c, never written, gives null.
        dao.upsert(PlaybackStateEntity("a", 10, 1.0, 3, 100, 1.0, -1, 0, 2, 50))
        dao.upsert(PlaybackStateEntity("a", 20, 1.5, 4, 200, 1.0, 5, 300, 1, 0))
        dao.upsert(PlaybackStateEntity("b", 30, 1.0, -1, 0, 1.0, -1, 0, -1, 0))
        assertEquals(PlaybackStateEntity("a", 20, 1.5, 4, 200, 1.0, 5, 300, 1, 0), dao.getVideoDataByTitle("a"))
        assertEquals(30L, dao.getVideoDataByTitle("b")!!.lastPosition)
        assertNull(dao.getVideoDataByTitle("c"))
    }
}
