/*
 * Returns a value derived from the single captured object and ignores the first argument: variant
 * 0 asks the FileManager for the name of the AbstractFile passed second, and other variants return
 * the PlayerActivity's viewModel.
 */
package zaltatec.video.player.ui.home

import com.github.pelriren.fsaf.FileManager
import com.github.pelriren.fsaf.file.AbstractFile
import zaltatec.video.player.ui.player.PlayerActivity

class FilePickerScreenLambda2 : Function2<Any?, Any?, Any?> {
    val classId: Int
    val value: Any?

    constructor(
          value: Any?,
          classId: Int,
    ) {
        this.classId = classId
        this.value = value
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val captured = this.value
        when (this.classId) {
            0 -> {
                return (captured as FileManager).getName(p2 as AbstractFile)
            }

            else -> {
                return (captured as PlayerActivity).viewModel
            }
        }
    }
}
