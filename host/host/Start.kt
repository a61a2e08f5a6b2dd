/*
 * Runs one scripted app session under Robolectric. Lines of target/start-args.txt are key=value
 * pairs: component, action, data, type, extra, file and decoder shape the launch intent and the
 * starting state, and every other key becomes a step, kept in order. After launch, each step is
 * followed by pass and then show. pass advances time and opens whatever the app asked to start.
 * show idles the main looper, draws and prints the screen. open and follow rewrite activity,
 * controller and lastStarted, so each step acts on the screen the earlier steps left.
 */
package host

import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import `is`.xyz.mpv.MPVLib
import org.junit.Rule
import org.junit.Test
import zaltatec.video.player.HostRule
import zaltatec.video.player.passTime
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The host's part of a run: starts the App, launches the intent given by ./start, delivers the steps
 * in order (tap, back, input, pick, touch, slide, broadcast, progress, complete, crash, close, reopen, wait), prints the screen's texts after each
 * step and writes target/screen-N.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [DownloadManagerShadow::class])
class Start {
    @get:Rule val host = HostRule()
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Set only when an activity is opened; opening a service leaves both on the previous activity,
     * and close keeps activity so later steps still see it finishing.
     */
    private var activity: Activity? = null
    private var controller: ActivityController<Activity>? = null
    /**
     * Stamped by a down touch and reused by move and up, so every event of one gesture carries the
     * same down time.
     */
    private var downTime = 0L
    /**
     * The last activity intent follow saw, whether opened or not; pick answers this one.
     */
    private var lastStarted: Intent? = null
    private var screen = 0

    @Test
    fun run() {
        // The user has granted what the app asks for.
        val requested = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        // requestedPermissions is null when the manifest asks for none, so the app must request at
        // least one.
        shadowOf(context as Application).grantPermissions(*requested.requestedPermissions!!)
        val args = File("target/start-args.txt").readLines().filter { it.isNotBlank() }
        val intent = Intent()
        var component = ".MainActivity"
        val steps = mutableListOf<Pair<String, String>>()
        for (arg in args) {
            val key = arg.substringBefore('=')
            // Splits at the first '=': "extra=title=Hi" gives key extra and value "title=Hi", and
            // a line without '=' gets an empty value.
            val value = arg.substringAfter('=', "")
            when (key) {
                "component" -> component = value
                "action" -> intent.action = value
                "data" -> intent.data = Uri.parse(value)
                "type" -> intent.setDataAndType(intent.data, value)
                "extra" -> intent.putExtra(value.substringBefore('='), value.substringAfter('='))
                "file" -> File(Environment.getExternalStorageDirectory(), value.substringBefore('=')).apply {
                    parentFile!!.mkdirs()
                    // "file=Movies/a.mkv=/tmp/a.mkv" copies /tmp/a.mkv to Movies/a.mkv under
                    // external storage; with nothing after the second '=' an empty file is
                    // written.
                    writeBytes(value.substringAfter('=', "").takeIf { it.isNotEmpty() }?.let { File(it).readBytes() } ?: ByteArray(0))
                }
                "decoder" -> MPVLib.decoderFindings[value.substringBefore('=')] = value.substringAfter('=').let {
                    // The value keeps the first type that parses: "3" is stored as Long 3, "2.5"
                    // as Double 2.5, anything else as the string.
                    it.toLongOrNull() ?: it.toDoubleOrNull() ?: it
                }
                else -> steps += key to value
            }
        }
        // A leading dot is relative to the package, so the default ".MainActivity" becomes the
        // package name plus ".MainActivity"; the package of the component is always the app's own.
        val className = if (component.startsWith(".")) context.packageName + component else component
        intent.component = ComponentName(context.packageName, className)
        open(intent)
        show("start ${intent.toUri(0)}")
        for ((step, value) in steps) {
            // pick replies RESULT_OK with the value as data to lastStarted. close ends the current
            // controller. reopen builds a fresh instance from the launch intent. input, slide and
            // scroll act on the first Compose node offering that action. crash hands a
            // RuntimeException to the default handler without throwing it.
            when (step) {
                "tap" -> tap(value)
                "broadcast" -> broadcast(value)
                "progress" -> progress(value)
                "complete" -> complete(File(value))
                "crash" -> Thread.getDefaultUncaughtExceptionHandler()!!
                    .uncaughtException(Thread.currentThread(), RuntimeException(value))
                "back" -> (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
                "pick" -> shadowOf(activity).receiveResult(lastStarted, Activity.RESULT_OK, Intent().setData(Uri.parse(value)))
                "close" -> controller?.pause()?.stop()?.destroy()
                "reopen" -> open(intent)
                "input" -> composeNodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
                    .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
                "slide" -> composeNodes().first { it.config.getOrNull(SemanticsActions.SetProgress) != null }
                    .config[SemanticsActions.SetProgress].action!!.invoke(value.toFloat())
                "scroll" -> composeNodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
                    .config[SemanticsActions.ScrollToIndex].action!!.invoke(value.toInt())
                "down", "move", "up" -> touch(step, value)
                "doubletap" -> repeat(2) {
                    // Each half is a full down and up at the same point, and each touch already
                    // idles 40 ms after its event.
                    touch("down", value)
                    touch("up", value)
                }
                "wait" -> {}
                else -> error("unknown step $step")
            }
            // A wait step does nothing itself; its value is the time passed here, so "wait=3000"
            // advances 3000 ms while every other step gets 500.
            pass(if (step == "wait") value.toLong() else 500)
            show("$step $value")
        }
    }

    private fun open(intent: Intent) {
        // The class named in the intent decides whether it is built as a service or an activity.
        val type = Class.forName(intent.component!!.className)
        if (Service::class.java.isAssignableFrom(type)) {
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(type as Class<Service>, intent).create().startCommand(0, 1).get()
            println("service ${type.name}: foreground notification " +
                shadowOf(service).lastForegroundNotification?.extras?.getCharSequence("android.title"))
        } else {
            @Suppress("UNCHECKED_CAST")
            controller = Robolectric.buildActivity(type as Class<Activity>, intent).setup()
            activity = controller!!.get()
        }
    }

    private fun pass(millis: Long) {
        passTime(millis)
        // Following after the time has passed lets anything started during those milliseconds be
        // opened before show reads the screen.
        follow()
    }

    /** Does what the system would with activities and services the app asked to start. */
    private fun follow() {
        val application = shadowOf(context as Application)
        while (true) {
            val service = application.nextStartedService ?: break
            println("started service: ${service.toUri(0)}")
            if (service.component?.packageName == context.packageName) open(service)
        }
        while (true) {
            val started = application.nextStartedActivity ?: break
            println("started activity: ${started.toUri(0)}")
            // Kept even when not opened here, so pick can answer a picker that belongs to another
            // app.
            lastStarted = started
            started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.let { println("  choosing for: ${it.toUri(0)}") }
            val resolved = context.packageManager.resolveActivity(started, 0)?.activityInfo
            // Only intents resolving to one of the app's own activities are opened, by explicit
            // class, and that activity becomes the current one.
            if (resolved != null && resolved.packageName == context.packageName) {
                open(Intent(started).setClassName(resolved.packageName, resolved.name))
            }
        }
    }

    /**
     * The activity's decor view comes first and the showing dialog, if any, after it; show draws
     * everything past the first as an overlay.
     */
    private fun roots(): List<View> = listOfNotNull(activity?.window?.decorView) +
        listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    private fun views(view: View): Sequence<View> = sequence {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // as a whole.
        if (!view.isShown) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    /**
     * Compose content is found as views implementing ViewRootForTest; first matches follow view
     * order, then depth-first semantics order.
     */
    private fun composeNodes(): Sequence<SemanticsNode> = roots().asSequence().flatMap { views(it) }
        .filterIsInstance<ViewRootForTest>()
        .flatMap { root -> nodes(root.semanticsOwner.rootSemanticsNode) }

    private fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequence {
        yield(node)
        node.children.forEach { yieldAll(nodes(it)) }
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun tap(text: String) {
        // A Compose node wins when one of its strings equals the text exactly and it can be
        // clicked; Views are searched only after that.
        val node = composeNodes().firstOrNull { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
        if (node != null) {
            node.config[SemanticsActions.OnClick].action!!.invoke()
            return
        }
        var view: View? = roots().asSequence().flatMap { views(it) }
            .firstOrNull { (it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text }
            ?: error("nothing on screen shows \"$text\"")
        // A label rarely takes clicks itself, so the tap goes to its nearest clickable ancestor,
        // as a finger on the label would.
        while (view != null && !view.isClickable) view = view.parent as? View
        view?.performClick() ?: error("\"$text\" cannot be tapped")
    }

    /** A finger going [step] (down, move or up) at X,Y in percent of the screen. */
    private fun touch(step: String, value: String) {
        val root = activity!!.window.decorView
        // "50,25" becomes 0.5 and 0.25, so on a 1080 by 2400 decor the event lands at 540, 600.
        val (x, y) = value.split(',').map { it.toFloat() / 100 }
        val now = SystemClock.uptimeMillis()
        if (step == "down") downTime = now
        val action = mapOf("down" to MotionEvent.ACTION_DOWN, "move" to MotionEvent.ACTION_MOVE, "up" to MotionEvent.ACTION_UP)[step]!!
        root.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, x * root.width, y * root.height, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
    }

    /** ACTION[;key=value...]; a value made only of digits is sent as a long. */
    private fun broadcast(value: String) {
        val parts = value.split(';')
        val intent = Intent(parts[0])
        for (extra in parts.drop(1)) {
            val (key, v) = extra.split('=', limit = 2)
            // Anything toLongOrNull accepts, "5" or "-5" alike, goes as a Long:
            // "ACTION;count=5;name=x" puts count as 5L and name as "x". Each extra needs an '='.
            v.toLongOrNull()?.let { intent.putExtra(key, it) } ?: intent.putExtra(key, v)
        }
        context.sendBroadcast(intent)
    }

    private fun latestDownload(): Pair<Long, ShadowDownloadManager.ShadowRequest> {
        val manager = shadowOf(context.getSystemService(DownloadManager::class.java))
        // Takes the highest id from 0 to requestCount plus 100 that has a request; with none it
        // throws.
        val id = (0L..manager.requestCount + 100).last { manager.getRequest(it) != null }
        return id to shadowOf(manager.getRequest(id))
    }

    /** Marks the latest download running with DOWNLOADED/TOTAL bytes. */
    private fun progress(value: String) {
        val (id, request) = latestDownload()
        val (downloaded, total) = value.split('/').map { it.toLong() }
        request.status = DownloadManager.STATUS_RUNNING
        request.bytesSoFar = downloaded
        request.totalSize = total
        println("download $id running: $downloaded of $total bytes")
    }

    /** Completes the latest download with [file] as its content and announces it as the system does. */
    private fun complete(file: File) {
        val (id, request) = latestDownload()
        // The request's destination must be set; the given file is copied over whatever is there.
        val destination = File(request.destination.path!!)
        destination.parentFile?.mkdirs()
        file.copyTo(destination, overwrite = true)
        request.status = DownloadManager.STATUS_SUCCESSFUL
        request.bytesSoFar = file.length()
        request.totalSize = file.length()
        println("download $id complete: $destination")
        // The broadcast follows the status change, so a receiver that queries the manager sees the
        // download successful.
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
    }

    private fun show(title: String) {
        // Three 20 ms idles give posted work, and work it posts in turn, time to run before the
        // screen is read.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        println("== $title")
        // Read once so the picture and the printed name describe the same activity; a decor view
        // with zero width or height yields no picture.
        val current = activity
        // Drawing lays out what is pending, so the picture comes before the texts.
        val picture = current?.window?.decorView?.takeIf { it.width > 0 && it.height > 0 }?.let { root ->
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            roots().drop(1).forEach { dialog ->
                canvas.save()
                // Each dialog is centred over the activity: a 600-wide dialog on a 1080-wide
                // screen is shifted 240 to the right.
                canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
                dialog.draw(canvas)
                canvas.restore()
            }
            File("target/screen-${screen++}.png").also { png -> png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        }
        println("screen: ${current?.javaClass?.name}${if (current?.isFinishing == true) " (finishing)" else ""}")
        for (root in roots()) {
            for (view in views(root)) {
                val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
                if (text != null) println("  ${view.javaClass.simpleName}: $text")
            }
        }
        composeNodes().forEach { node -> node.texts().forEach { println("  compose: $it") } }
        ShadowToast.getTextOfLatestToast()?.let { println("  toast: $it") }
        // Reset after printing, so a toast is reported under one step only.
        ShadowToast.reset()
        context.getSystemService(DownloadManager::class.java).query(DownloadManager.Query()).use {
            // Indexes follow the shadow's column order: 0 id, 1 uri, 2 status, 5 local uri.
            while (it.moveToNext()) println("  download ${it.getLong(0)}: status ${it.getInt(2)}, ${it.getString(1)} -> ${it.getString(5)}")
        }
        MPVLib.getPropertyString("path")?.let {
            println("  mpv: " + listOf("path", "pause", "time-pos", "speed", "aid", "sid", "brightness", "saturation", "contrast", "gamma", "hue", "sub-border-style")
                .joinToString(", ") { name -> "$name=${MPVLib.getPropertyString(name)}" })
        }
        picture?.let { println("  picture: $it") }
    }
}
