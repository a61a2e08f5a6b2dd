package zaltatec.video.player.ui.home

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.material3.`ExposedDropdownMenu_androidKt$SoftKeyboardListener$1$1`
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.`RootMeasurePolicy$measure$4`
import cafe.adriel.voyager.navigator.Navigator
import com.github.pelriren.fsaf.FileManager
import java.io.Serializable
import kotlin.jvm.internal.Ref
import zaltatec.video.player.ui.player.PlayerViewModel

/**
 * One class serves two unrelated callers. classId picks the branch, and each branch casts the
 * untyped fields to the types its caller stored, so a mismatched construction fails with
 * ClassCastException.
 */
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
                val content = value as LazyListIntervalContent
                val navigator = this.third as Navigator
                val screen = this.second as FilePickerScreen
                // Header row above the file entries
                val header = `FilePickerScreen$FilePicker$1$1$1`(screen, 0, navigator)
                content.item(content = ComposableLambdaImpl(-37759942, header, true))
                val fileManager = this.fourth as FileManager
                // Each file entry is keyed by its name
                val nameOf = FilePickerScreenLambda2(fileManager, 0)
                val files = this.first as List<*>
                val size = files.size
                val key = `ExposedDropdownMenu_androidKt$SoftKeyboardListener$1$1`(nameOf, 1, files)
                val contentType = `RootMeasurePolicy$measure$4`(9, files)
                val function = this.fifth as Function1<*, *>
                val itemContent = `FilePickerScreen$FilePicker$lambda$5$lambda$4$$inlined$itemsIndexed$default$3`(
                    files,
                    fileManager,
                    screen,
                    function
                )
                // Count, key, content type and item content all read the same list, so they agree
                // at every index.
                content.items(size, key, contentType, ComposableLambdaImpl(-1091073711, itemContent, true))
            }

            else -> {
                // Remembers where the hold gesture started and pauses playback
                val offset = value as Offset
                // The float state is truncated toward zero, so 12.9 is stored as 12.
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
