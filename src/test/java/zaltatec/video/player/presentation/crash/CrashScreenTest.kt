/*
 * Follows a crash from GlobalExceptionHandler to the crash screen. The handler starts
 * CrashActivity with the stack trace as an extra, and the Compose screen shows the trace and
 * offers Share, Copy and Restart. The empty Compose rule attaches to the activity that
 * ActivityScenario launches, rather than launching one itself.
 */
package zaltatec.video.player.presentation.crash

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zaltatec.video.player.HostRule
import zaltatec.video.player.MainActivity

@RunWith(RobolectricTestRunner::class)
class CrashScreenTest {
    @get:Rule val host = HostRule()
    @get:Rule val compose = createEmptyComposeRule()

    private val application = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun uncaughtExceptionOpensTheCrashScreenWhoseButtonsShareCopyAndRestart() {
        // Calls the handler directly; the next activity started on the application's shadow is the
        // one it launched.
        GlobalExceptionHandler(application).uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        val crash = shadowOf(application).nextStartedActivity
        assertEquals(CrashActivity::class.java.name, crash.component?.className)
        val trace = crash.getStringExtra(CrashActivity.EXTRA_STACK_TRACE)!!
        // The trace begins with the exception's class and message.
        assertTrue(trace.startsWith("java.lang.IllegalStateException: boom"))

        // Clearing the intent's flags leaves a plain launch intent for ActivityScenario.
        ActivityScenario.launch<CrashActivity>(crash.setFlags(0)).use { scenario ->
            compose.onNodeWithText("boom", substring = true).assertIsDisplayed()

            compose.onNodeWithText("Share").performClick()
            // Share starts an intent that wraps, in EXTRA_INTENT, an ACTION_SEND carrying the
            // trace as text.
            val send = shadowOf(application).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertEquals(trace, send.getStringExtra(Intent.EXTRA_TEXT))

            compose.onNodeWithContentDescription("Copy").performClick()
            val clipboard = application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copy puts the same trace on the clipboard as the first clip item.
            assertEquals(trace, clipboard.primaryClip!!.getItemAt(0).text)

            compose.onNodeWithText("Restart").performClick()
            // Restart finishes the crash screen and starts MainActivity.
            scenario.onActivity { assertTrue(it.isFinishing) }
            assertEquals(MainActivity::class.java.name, shadowOf(application).nextStartedActivity.component?.className)
        }
    }
}
