// Stand-in for the fsaf file library (com.github.pelriren.fsaf): a file held by a Root.
package com.github.pelriren.fsaf.file

import android.content.Context
import android.net.Uri
import java.io.File

abstract class AbstractFile(protected val root: Root) {
    @Suppress("UNCHECKED_CAST")
    fun <T : Root> getFileRoot(): T = root as T

    fun uri(): Uri = Uri.fromFile(root.holder as File)
}

class ExternalFile(appContext: Context, root: Root) : AbstractFile(root)
