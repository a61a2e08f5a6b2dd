/*
 * Drives MainActivity's Compose home screen through URL checks and playback, picking a document,
 * the downloader shortcut, the built-in file picker, settings written into Koin-held preferences,
 * and the about-libraries list. The RuleChain puts HostRule outside the Compose rule, so the
 * providers are registered before the activity launches and Koin stops only after it closes.
 * Started intents are read one by one from the activity's shadow, in the order the screen starts
 * them.
 */
package zaltatec.video.player.ui.home

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.room.`TransactorKt$$ExternalSyntheticLambda0`
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zaltatec.video.player.HostRule
import zaltatec.video.player.MainActivity
import zaltatec.video.player.downloader.DownloaderMainActivity
import zaltatec.video.player.preferences.AppearancePreferences
import zaltatec.video.player.preferences.DecoderPreferences
import zaltatec.video.player.preferences.SubtitlesPreferences
import zaltatec.video.player.ui.player.PlayerActivity
import zaltatec.video.player.ui.player.controls.components.panels.SubtitlesBorderStyle
import zaltatec.video.player.ui.theme.DarkMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The outer rule's before runs first and its after runs last.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(HostRule()).around(compose)

    private fun started() = shadowOf(compose.activity).nextStartedActivity

    /**
     * Targets the one node with a set-text action, so the screen must show a single editable field
     * at that point.
     */
    private fun type(url: String) = compose.onNode(hasSetTextAction()).performTextReplacement(url)

    @Test
    fun urlFieldTakesThePlayersSchemesAndOpenUrlPlaysIt() {
        compose.onNodeWithText("Open URL").assertIsNotEnabled()
        // A scheme outside the player's set, or none at all, shows the hint and keeps Open URL
        // disabled.
        for (url in listOf("ftp://example.com/a.mp4", "example.com/a.mp4")) {
            type(url)
            compose.onNodeWithText("The player opens", substring = true).assertExists()
            compose.onNodeWithText("Open URL").assertIsNotEnabled()
        }
        // file, content and https are accepted, the last even in upper case, so the scheme check
        // ignores case.
        for (url in listOf("file:///sdcard/a.mp4", "content://media/external/video/media/1", "HTTPS://example.com/b.mkv")) {
            type(url)
            compose.onNodeWithText("The player opens", substring = true).assertDoesNotExist()
            compose.onNodeWithText("Open URL").assertIsEnabled()
        }
        compose.onNodeWithText("Open URL").performClick()
        val play = started()
        assertEquals(PlayerActivity::class.java.name, play.component?.className)
        // The URI reaches PlayerActivity exactly as typed, upper-case scheme included.
        assertEquals(Uri.parse("HTTPS://example.com/b.mkv"), play.data)
    }

    @Test
    fun pickFilePlaysTheChosenDocumentAndDownloadOpensTheDownloader() {
        compose.onNodeWithText("Pick file").performClick()
        val pick = started()
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        val chosen = Uri.parse("content://com.android.providers.media.documents/document/video%3A5")
        // Feeds the picked document back as RESULT_OK to the open-document request, and the screen
        // then plays it.
        shadowOf(compose.activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(chosen))
        compose.waitForIdle()
        assertEquals(chosen, started().data)

        compose.onNodeWithText("Download").performClick()
        val download = started()
        assertEquals(DownloaderMainActivity::class.java.name, download.component?.className)
        // The downloader opens with target set to "target", the extra its version gate lets
        // through.
        assertEquals("target", download.getStringExtra("target"))
    }

    @Test
    fun filePickerWalksIntoFoldersAndPlaysTheTappedFile() {
        val storage = Environment.getExternalStorageDirectory()
        // Builds Movies/Trips/beach.mp4 and a text file in Movies under external storage for the
        // picker to browse.
        val video = File(storage, "Movies/Trips/beach.mp4").apply { parentFile!!.mkdirs(); writeText("frames") }
        File(storage, "Movies/notes.txt").writeText("")
        compose.onNodeWithText("Open file picker").performClick()
        compose.onNodeWithText("Movies").performClick()
        // Files that are not videos are listed too.
        compose.onNodeWithText("notes.txt").assertExists()
        compose.onNodeWithText("Trips").performClick()
        compose.onNodeWithText("beach.mp4").performClick()
        assertEquals(Uri.fromFile(video), started().data)
    }

    @Test
    fun settingsSetDarkModeBorderStyleAndFilters() {
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNodeWithText("Dark mode").performClick()
        compose.onNodeWithText("Dark").performClick()
        compose.onNodeWithText("Subtitle border style").performClick()
        // Picking an option closes the style list, so the other option's text is gone.
        compose.onNodeWithText("Background box").performScrollTo().performClick()
        compose.onNodeWithText("Outline and shadow").assertDoesNotExist()
        // Sets the first slider on the screen to 40; the assertions below read that value back as
        // the brightness filter.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(40f) }

        val koin = GlobalContext.get()
        assertEquals(DarkMode.Dark, koin.get<AppearancePreferences>().darkMode.get())
        assertEquals(SubtitlesBorderStyle.BackgroundBox, koin.get<SubtitlesPreferences>().borderStyle.get())
        assertEquals(40, koin.get<DecoderPreferences>().brightnessFilter.get())
    }

    @Test
    fun aboutLibrariesListsTheBundledLibrariesByName() {
        compose.onNodeWithContentDescription("Settings").performClick()
        // Scrolls the settings list until the entry is composed, since a lazy list composes only
        // the items in view.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("About libraries"))
        compose.onNodeWithText("About libraries").performClick()
        // Joins each matching row's texts with " / "; the first two Apache-licensed rows give
        // name, license and version.
        val rows = compose.onAllNodes(hasText("Apache", substring = true)).fetchSemanticsNodes()
            .map { it.config[SemanticsProperties.Text].joinToString(" / ") }
        assertEquals(
            listOf("AboutLibraries Core Library / Apache 2.0 / 12.2.4", "Activity / The Apache Software License, Version 2.0 / 1.10.1"),
            rows.take(2),
        )

        // Without the raw resource the loader fails with its own message.
        val elsewhere = object : ContextWrapper(compose.activity) {
            // The wrapper keeps the activity's resources and reports only another package name.
            override fun getPackageName() = "elsewhere"
        }
        val error = assertThrows(IllegalStateException::class.java) { `TransactorKt$$ExternalSyntheticLambda0`(2)(elsewhere) }
        assertTrue(error.message!!.startsWith("Please provide the required library data"))
    }
}
