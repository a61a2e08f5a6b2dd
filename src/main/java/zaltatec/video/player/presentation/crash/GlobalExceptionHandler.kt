package zaltatec.video.player.presentation.crash

import android.content.Context
import android.content.Intent
import android.os.Process

/** Opens the crash screen with the stack trace of an uncaught exception, then ends the process. */
class GlobalExceptionHandler(private val context: Context) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        context.startActivity(
            Intent(context, CrashActivity::class.java)
                .putExtra(CrashActivity.EXTRA_STACK_TRACE, throwable.stackTraceToString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
        )
        Process.killProcess(Process.myPid())
    }
}
