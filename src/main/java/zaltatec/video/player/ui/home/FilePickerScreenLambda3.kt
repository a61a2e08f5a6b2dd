/*
 * Holds the arguments of one FileListing call on a FilePickerScreen and replays that call when
 * invoked with a composer. The stored flags, with their lowest bit set, go through
 * updateChangedFlags to form the changed mask. size, modified and count may be null, and
 * FileListing receives them exactly as captured.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package zaltatec.video.player.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class FilePickerScreenLambda3 : Function2<Any?, Any?, Unit> {
    val name: String
    val isDirectory: Boolean
    val size: Long?
    val modified: Long?
    val function: ()->Unit
    val modifier: Modifier
    val count: Int?
    val flags: Int
    val otherFlags: Int
    val screen: FilePickerScreen

    /**
     * Apart from screen and the two flag values, the parameters follow the order of FileListing's
     * arguments.
     */
    constructor(
        screen: FilePickerScreen,
        name: String,
        isDirectory: Boolean,
        size: Long?,
        modified: Long?,
        function: ()->Unit,
        modifier: Modifier,
        count: Int?,
        flags: Int,
        otherFlags: Int,
    ) {
        this.screen = screen
        this.name = name
        this.isDirectory = isDirectory
        this.size = size
        this.modified = modified
        this.function = function
        this.modifier = modifier
        this.count = count
        this.flags = flags
        this.otherFlags = otherFlags
    }

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as ComposerImpl
        (@Composable { this.screen.FileListing(this.name, this.isDirectory, this.size, this.modified, this.function, this.modifier, this.count) } as (Composer, Int) -> Unit)(composer, updateChangedFlags(this.flags or 1))
        Unit
    }
}
