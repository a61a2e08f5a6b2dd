/*
 * Calls one of four composables again with the arguments it captured, in the form of a Compose
 * restart lambda. invoke takes the composer as its first argument and passes
 * updateChangedFlags(flags or 1) as the changed mask. classId picks the target: the file picker, a
 * multi-choice segmented button, a subtitle delay title, or an add-track row. Both constructors
 * fill the same fields; they differ only in parameter order and in how narrowly function is typed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package zaltatec.video.player.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.github.pelriren.fsaf.file.AbstractFile
import com.github.pelriren.fsaf.file.ExternalFile
import java.io.Serializable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList
import zaltatec.video.player.ui.player.controls.components.panels.SubtitleDelayTitle
import zaltatec.video.player.ui.player.controls.components.panels.SubtitleDelayType
import zaltatec.video.player.ui.player.controls.components.sheets.AddTrackRow

class FilePickerScreenLambda1 : Function2<Any?, Any?, Unit> {
    val classId: Int
    val first: Any?
    val second: Any?
    val function: Function<*>
    val modifier: Modifier
    val flags: Int

    /**
     * Takes the modifier before the function and accepts any Function type. Variant 3 needs that,
     * because its function is a composable row body rather than a Function1.
     */
    constructor(
          first: Serializable,
          second: Any?,
          modifier: Modifier,
          function: Function<*>,
          flags: Int,
          classId: Int,
    ) {
        this.classId = classId
        this.first = first
        this.second = second
        this.modifier = modifier
        this.function = function
        this.flags = flags
    }

    constructor(
          first: Any?,
          second: Any?,
          function: Function1<*, *>,
          modifier: Modifier,
          flags: Int,
          classId: Int,
    ) {
        this.classId = classId
        this.first = first
        this.second = second
        this.function = function
        this.modifier = modifier
        this.flags = flags
    }

    override fun invoke(p1: Any?, p2: Any?) {
        // The first argument must be a ComposerImpl, since it is cast before any variant runs.
        val composer = p1 as ComposerImpl
        when (this.classId) {
            0 -> {
                (@Composable { (this.first as FilePickerScreen).FilePicker(this.second as ExternalFile, this.modifier, this.function as Function1<AbstractFile?, Unit>) } as (Composer, Int) -> Unit)(composer, updateChangedFlags(this.flags or 1))
                Unit
            }

            1 -> {
                (@Composable { MultiChoiceSegmentedButton(this.first as ImmutableList<*>, this.second as AbstractPersistentList<*>, this.function as Function1<*, *>, this.modifier) } as (Composer, Int) -> Unit)(composer, updateChangedFlags(this.flags or 1))
                Unit
            }

            2 -> {
                (@Composable { SubtitleDelayTitle(this.first as SubtitleDelayType, this.second as ()->Unit, this.function as Function1<Int?, Unit>, this.modifier) } as (Composer, Int) -> Unit)(composer, updateChangedFlags(this.flags or 1))
                Unit
            }

            else -> {
                (@Composable { AddTrackRow(this.first as String, this.second as ()->Unit, this.modifier, this.function as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, updateChangedFlags(this.flags or 1))
                Unit
            }
        }
    }
}
