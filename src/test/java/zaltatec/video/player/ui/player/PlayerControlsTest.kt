/*
 * Tests the player's gestures and controls under Robolectric by touching the Compose UI and
 * reading the MPVLib stub's properties back. Before each test, the decoder findings describe a
 * 300-second clip with two chapters, listed out of time order, and one Arabic subtitle track, and
 * PlayerActivity is launched on that clip. Each test therefore starts at 0 seconds with the clip
 * loaded.
 */
package zaltatec.video.player.ui.player

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import `is`.xyz.mpv.MPVLib
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zaltatec.video.player.HostRule

@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {
    @get:Rule val host = HostRule()
    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun open() {
        MPVLib.decoderFindings.clear()
        // Credits at 280 s is listed before Opening at 0 s; the tests expect the shown chapter to
        // follow the position, Opening at 0 and Credits at 285, not list order.
        MPVLib.decoderFindings += mapOf(
            "duration" to 300.0,
            "chapter-list/0/title" to "Credits", "chapter-list/0/time" to 280.0,
            "chapter-list/1/title" to "Opening", "chapter-list/1/time" to 0.0,
            "chapter-list/count" to 2L,
            "track-list/0/type" to "sub", "track-list/0/id" to 1L, "track-list/0/lang" to "ara",
            "track-list/count" to 1L,
        )
        ActivityScenario.launch<PlayerActivity>(
            Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/clip.mp4"), ApplicationProvider.getApplicationContext(), PlayerActivity::class.java),
        )
    }

    @Test
    fun doubleTapsSeekTenSecondsEachSideAndAddUp() {
        compose.onNodeWithText("Opening").assertExists()
        compose.onRoot().performTouchInput { doubleClick(Offset(width * 0.8f, height * 0.5f)) }
        compose.onRoot().performTouchInput { doubleClick(Offset(width * 0.8f, height * 0.5f)) }
        assertEquals(20.0, MPVLib.getPropertyDouble("time-pos"))
        compose.onRoot().performTouchInput { doubleClick(Offset(width * 0.2f, height * 0.5f)) }
        assertEquals(10.0, MPVLib.getPropertyDouble("time-pos"))
        compose.onRoot().performTouchInput { repeat(2) { doubleClick(Offset(width * 0.2f, height * 0.5f)) } }
        assertEquals(0.0, MPVLib.getPropertyDouble("time-pos"))
    }

    @Test
    fun horizontalDragPausesSeeksFromWhereItStartedAndResumes() {
        MPVLib.command(arrayOf("seek", "60", "absolute"))
        compose.onRoot().performTouchInput {
            down(center)
            moveBy(Offset(viewConfiguration.touchSlop + 1, 0f))
            moveBy(Offset(width / 4f, 0f))
        }
        assertEquals(true, MPVLib.getPropertyBoolean("pause"))
        assertEquals(90.0, MPVLib.getPropertyDouble("time-pos")!!, 1.0)
        compose.onRoot().performTouchInput { up() }
        assertEquals(false, MPVLib.getPropertyBoolean("pause"))
    }

    @Test
    fun seekBarDragSeeksWhereItIsReleased() {
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performTouchInput {
            down(Offset(width * 0.25f, centerY))
            moveBy(Offset(viewConfiguration.touchSlop + 1, 0f))
            moveBy(Offset(width / 2f, 0f))
        }
        assertEquals(0.0, MPVLib.getPropertyDouble("time-pos"))
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performTouchInput { up() }
        assertEquals(150.0, MPVLib.getPropertyDouble("time-pos")!!, 2.0)
        assertEquals(false, MPVLib.getPropertyBoolean("pause"))
    }

    @Test
    fun seekBarShowsTheChapterTimersTurnToTimeLeftAndTheTimeDialogSeeks() {
        // 5:00 is the duration; clicking it is expected to turn it into time left, -5:00 at
        // position 0.
        compose.onNodeWithText("5:00").performClick()
        compose.onNodeWithText("-5:00").assertExists()
        compose.onNodeWithContentDescription("Go to time").performClick()
        // 4 minutes and 45 seconds make 285 s, past Credits at 280, which leaves -0:15 of the 300
        // s.
        compose.onNode(hasText("Minutes") and hasSetTextAction()).performTextReplacement("4")
        compose.onNode(hasText("Seconds") and hasSetTextAction()).performTextReplacement("45")
        compose.onNodeWithText("OK").performClick()
        assertEquals(285.0, MPVLib.getPropertyDouble("time-pos"))
        compose.onNodeWithText("Credits").assertExists()
        compose.onNodeWithText("-0:15").assertExists()
        compose.onNodeWithText("4:45").performClick()
        // Clicking the position timer turns it into time left as well, so both timers read -0:15.
        compose.onAllNodesWithText("-0:15").assertCountEquals(2)
    }

    @Test
    fun volumeDragShowsTheBoostOverTheStreamMaximum() {
        compose.onRoot().performTouchInput {
            down(Offset(width * 0.8f, height * 0.5f))
            moveTo(Offset(width * 0.8f, height.toFloat()))
        }
        compose.onNodeWithText("0%").assertExists()
        compose.onRoot().performTouchInput { moveTo(Offset(width * 0.8f, 0f)) }
        compose.onNodeWithText("100% (+", substring = true).assertExists()
        assertEquals(true, MPVLib.getPropertyInt("volume")!! > 100)
    }

    @Test
    fun subtitleSheetAndDelayPanelSetMpv() {
        compose.onNodeWithContentDescription("Subtitles").performClick()
        compose.onNodeWithText("ara").performClick()
        // Track id 1 is stored as a Long, so sid reads 1; a second click on the chosen track is
        // expected to turn subtitles off, reading no.
        assertEquals("1", MPVLib.getPropertyString("sid"))
        compose.onNodeWithText("ara").performClick()
        assertEquals("no", MPVLib.getPropertyString("sid"))

        compose.onNodeWithContentDescription("Subtitle delay").performClick()
        compose.onNodeWithText("+100").performClick()
        compose.onNodeWithText("+100").performClick()
        // Each +100 step adds 0.1 s, so two give 0.2.
        assertEquals(0.2, MPVLib.getPropertyDouble("sub-delay")!!, 1e-9)
        compose.onNodeWithText("Secondary subtitle").performClick()
        compose.onNodeWithText("-100").performClick()
        assertEquals(-0.1, MPVLib.getPropertyDouble("secondary-sub-delay")!!, 1e-9)
        // Reset is expected to clear the secondary delay after that tab was chosen, while
        // sub-delay keeps 0.2.
        compose.onNodeWithText("Reset").performClick()
        assertEquals(0.0, MPVLib.getPropertyDouble("secondary-sub-delay")!!, 1e-9)
        assertEquals(0.2, MPVLib.getPropertyDouble("sub-delay")!!, 1e-9)
    }
}
