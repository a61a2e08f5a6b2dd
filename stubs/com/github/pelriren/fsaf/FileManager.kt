// Stand-in for the fsaf file library (com.github.pelriren.fsaf), which cannot be had here: files over
// java.io.File, each held by the first commit's Root (DirRoot for a folder, FileRoot for a file).
package com.github.pelriren.fsaf

import android.content.Context
import com.github.pelriren.fsaf.file.AbstractFile
import com.github.pelriren.fsaf.file.ExternalFile
import com.github.pelriren.fsaf.file.Root
import java.io.File

class FileManager(private val appContext: Context) {

    fun fromRawFile(file: File): ExternalFile =
        ExternalFile(appContext, if (file.isDirectory) Root.DirRoot(file) else Root.FileRoot(file, file.name))

    private fun AbstractFile.file() = getFileRoot<Root>().holder as File

    fun getName(file: AbstractFile): String = file.file().name

    fun isDirectory(file: AbstractFile) = file.getFileRoot<Root>() is Root.DirRoot

    fun getLength(file: AbstractFile) = file.file().length()

    fun lastModified(file: AbstractFile) = file.file().lastModified()

    /** The files of a folder: folders first, each group by name. */
    fun listFiles(dir: AbstractFile): List<AbstractFile> = dir.file().listFiles().orEmpty()
        .sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
        .map(::fromRawFile)
}
