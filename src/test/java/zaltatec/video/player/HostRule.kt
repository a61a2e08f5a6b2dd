package zaltatec.video.player

import android.os.Looper
import mediastore.MediaStoreProvider
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the start does as the host: MediaStore registered; Koin stopped after each test. */
class HostRule : ExternalResource() {
    override fun before() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        // Android starts the providers of the merged manifest; Robolectric starts none of them.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
    }

    override fun after() {
        stopKoin()
    }
}

/** Lets [millis] of app time pass on the main looper, giving background work real time to finish. */
fun passTime(millis: Long) {
    var left = millis
    do {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, 100)))
        left -= 100
    } while (left > 0)
    repeat(3) {
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
