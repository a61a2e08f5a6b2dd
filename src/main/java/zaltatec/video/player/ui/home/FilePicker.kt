/*
 * Browses folders through FileManager inside one Voyager screen. Content keeps the current
 * directory as saved state and passes it to FilePicker, which lists the files once per directory
 * and lays them out in a LazyColumn. FileEntry reads each file's name, size, time and entry count,
 * and FileListing draws the row. Clicks travel back through onClick to Content, which either
 * enters a folder by changing that state or plays a file.
 */
package zaltatec.video.player.ui.home

import android.os.Environment
import android.text.format.DateUtils
import android.text.format.Formatter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.VideoFile
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.github.pelriren.fsaf.FileManager
import com.github.pelriren.fsaf.file.AbstractFile
import com.github.pelriren.fsaf.file.ExternalFile
import com.github.pelriren.fsaf.file.Root
import org.koin.compose.koinInject
import org.koin.core.parameter.ParametersDefinition
import zaltatec.video.player.presentation.Screen
import java.io.File
import java.io.Serializable

/** Lists the folders and files from [path] (external storage by default); a file plays when tapped. */
class FilePickerScreen(private val path: String? = null) : Screen(), Serializable {

    @Composable
    override fun Content() {
        val context = LocalContext.current
        @Suppress("UNCHECKED_CAST")
        val fileManager = koinInject<FileManager>(
            parameters = FilePickerScreenContentParametersProvider(remember { mutableStateOf(null) }, 0) as ParametersDefinition,
        )
        // rememberSaveable keeps the open folder across recreation; opening a folder changes only
        // this state, so the screen stays one entry on the navigator stack and popping it leaves
        // the picker instead of going up one folder.
        var dir by rememberSaveable { mutableStateOf(path ?: Environment.getExternalStorageDirectory().path) }
        Surface(Modifier.fillMaxSize()) {
            // A fresh ExternalFile is built from dir on every recomposition.
            FilePicker(fileManager.fromRawFile(File(dir)), Modifier.fillMaxSize()) { file ->
                when {
                    file == null -> {}
                    // Entering a folder sets dir to the path of the java.io.File held by the
                    // entry's root, which recomposes with that folder's listing.
                    fileManager.isDirectory(file) -> dir = (file.getFileRoot<Root>().holder as File).path
                    else -> play(context, file.uri())
                }
            }
        }
    }

    @Composable
    fun FilePicker(directory: ExternalFile, modifier: Modifier, onClick: (AbstractFile?) -> Unit) {
        val navigator = LocalNavigator.currentOrThrow
        val fileManager = koinInject<FileManager>()
        // The listing is cached under directory and redone only when a directory not equal to the
        // previous key arrives.
        val files = remember(directory) { fileManager.listFiles(directory) }
        @Suppress("UNCHECKED_CAST")
        LazyColumn(modifier, content = FilePickerScreenLambda0(files, this, navigator, fileManager, onClick, 0) as LazyListScope.() -> Unit)
    }

    /** The header above the files: back and the title. */
    @Composable
    fun Header(navigator: Navigator) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Back pops this whole screen off the navigator, whatever folder is open.
            IconButton({ navigator.pop() }, content = `ComposableSingletons$FilePickerScreenKt`.backIcon)
            `ComposableSingletons$FilePickerScreenKt`.title()
        }
    }

    /** One row: a folder with its [count] of entries, or a file with its [size] and [modified] time. */
    @Composable
    fun FileListing(
        name: String,
        isDirectory: Boolean,
        size: Long?,
        modified: Long?,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        count: Int? = null,
    ) {
        val context = LocalContext.current
        Row(
            modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
            Arrangement.spacedBy(16.dp),
            Alignment.CenterVertically,
        ) {
            // The icon has no description; the name beside it labels the row.
            Icon(if (isDirectory) Icons.Default.Folder else Icons.Default.VideoFile, null)
            Column(Modifier.weight(1f)) {
                Text(name)
                // Null parts are left out: a folder of 3 entries with a time shows "3 · " and its
                // date, while a file shows its short size and date.
                val details = listOfNotNull(
                    count?.toString(),
                    size?.let { Formatter.formatShortFileSize(context, it) },
                    modified?.let { DateUtils.formatDateTime(context, it, DateUtils.FORMAT_SHOW_DATE) },
                )
                // With all three null the row shows only the name.
                if (details.isNotEmpty()) Text(details.joinToString(" · "), style = MaterialTheme.typography.bodySmall)
            }
        }
    }

    /** The row of [file], as the list shows it. */
    @Composable
    fun FileEntry(file: AbstractFile, fileManager: FileManager, onClick: (AbstractFile?) -> Unit) {
        // Size goes only to files and count only to folders; the count lists the folder's entries
        // each time this row composes.
        val isDirectory = fileManager.isDirectory(file)
        FileListing(
            fileManager.getName(file),
            isDirectory,
            if (isDirectory) null else fileManager.getLength(file),
            fileManager.lastModified(file),
            { onClick(file) },
            count = if (isDirectory) fileManager.listFiles(file).size else null,
        )
    }
}
