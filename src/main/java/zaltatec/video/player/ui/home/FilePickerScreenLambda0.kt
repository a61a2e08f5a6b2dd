/*
 * Runs one of two actions over loosely typed captured values, chosen by classId. Variant 0 fills a
 * lazy list with a header item followed by one item per file, keyed by the name
 * FilePickerScreenLambda2 gets from the FileManager. Any other variant records where a hold
 * gesture started and pauses the player.
 */
package zaltatec.video.player.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import cafe.adriel.voyager.navigator.Navigator
import com.github.pelriren.fsaf.FileManager
import com.github.pelriren.fsaf.file.AbstractFile
import java.io.Serializable
import kotlin.jvm.internal.Ref
import zaltatec.video.player.ui.player.PlayerViewModel

class FilePickerScreenLambda0(
    val first: Any?,
    val second: Serializable?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val classId: Int,
): Function1<Any?, Unit> {
    override fun invoke(value: Any?): Unit {
        when (this.classId) {
            0 -> {
                val content = value as LazyListScope
                val navigator = this.third as Navigator
                val screen = this.second as FilePickerScreen
                // Header row above the file entries
                content.item { screen.Header(navigator) }
                val fileManager = this.fourth as FileManager
                // Each file entry is keyed by its name
                val nameOf = FilePickerScreenLambda2(fileManager, 0)
                val files = this.first as List<*>
                val size = files.size
                // The non-null assertion throws if the FileManager gives a null name, and the
                // names must be unique because the lazy list requires distinct keys.
                val key = { index: Int -> nameOf(null, files[index])!! }
                val contentType = { _: Int -> null }
                val function = this.fifth as Function1<*, *>
                @Suppress("UNCHECKED_CAST")
                val itemContent: @Composable LazyItemScope.(Int) -> Unit =
                    { screen.FileEntry(files[it] as AbstractFile, fileManager, function as (AbstractFile?) -> Unit) }
                // Items are built by index: each element is cast to AbstractFile, and the fifth
                // captured value is passed as the callback.
                content.items(size, key, contentType, itemContent)
            }

            else -> {
                // Remembers where the hold gesture started and pauses playback
                val offset = value as Offset
                // The float state is truncated toward zero before it is stored, so 12.9 becomes
                // 12.
                val startValue = (this.fifth as State<Float>).value.toInt()
                (this.first as Ref.IntRef).element = startValue
                (this.second as Ref.FloatRef).element = offset.x
                val model = this.fourth as PlayerViewModel
                (this.third as Ref.BooleanRef).element = model.paused.value as Boolean
                model.pause()
            }
        }
    }
}
