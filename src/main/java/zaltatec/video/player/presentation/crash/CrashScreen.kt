/*
 * Shows the stack trace passed in an intent extra, with buttons to share it, copy it or restart
 * the app. GlobalExceptionHandler starts this activity in a cleared new task and then kills its
 * own process. Restart likewise launches the app afresh and kills the process holding this screen.
 */
package zaltatec.video.player.presentation.crash

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Process
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import zaltatec.video.player.R

/** Shows the stack trace of a crash with share, copy and restart. */
class CrashActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra shows an empty page rather than failing.
        val stackTrace = intent.getStringExtra(EXTRA_STACK_TRACE).orEmpty()
        setContent {
            // Resolved here because the semantics block below cannot call composable functions.
            val copyLabel = stringResource(R.string.crash_screen_copy)
            MaterialTheme(colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()) {
                Surface(Modifier.fillMaxSize()) {
                    Column(Modifier.safeDrawingPadding().padding(16.dp)) {
                        // weight(1f) gives the trace whatever height the button row leaves, and
                        // the scroll lets a long trace be read without pushing the buttons off
                        // screen.
                        Text(
                            stackTrace,
                            Modifier.weight(1f).verticalScroll(rememberScrollState()),
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Button(onClick = { share(stackTrace) }) { shareLabel(this, currentComposer, 0) }
                            // The icon button has no text, so the content description is what
                            // accessibility and text searches find it by.
                            IconButton(onClick = { copy(stackTrace) }, Modifier.semantics { contentDescription = copyLabel }) { copyIcon(currentComposer, 0) }
                            Button(onClick = ::restart) { restartLabel(this, currentComposer, 0) }
                        }
                    }
                }
            }
        }
    }

    private fun share(stackTrace: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, stackTrace)
        // A null title leaves the chooser's heading to the system.
        startActivity(Intent.createChooser(send, null))
    }

    private fun copy(stackTrace: String) {
        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("stack trace", stackTrace))
    }

    private fun restart() {
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            // NEW_TASK with CLEAR_TASK starts the launcher activity in a fresh task with nothing
            // below it; without a launch intent this is skipped and the app just ends.
            startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        finish()
        // The start request reaches the system first, so killing this process afterwards still
        // leaves the app relaunched in a new one.
        Process.killProcess(Process.myPid())
    }

    companion object {
        /**
         * GlobalExceptionHandler puts the trace under this same key.
         */
        const val EXTRA_STACK_TRACE = "stack_trace"
    }
}
