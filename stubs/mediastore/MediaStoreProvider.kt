// Stand-in for Android's MediaStore provider (authority "media"), which Robolectric, our Android host,
// does not have. The start and the tests register it. It keeps rows in SQLite, answers queries on the
// video and downloads collections and on single items, and keeps each row's content as a file
// under the external storage folder, at the row's relative path.
package mediastore

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.MediaColumns
import java.io.File
import java.io.FileNotFoundException

class MediaStoreProvider : ContentProvider() {
    private lateinit var database: SQLiteOpenHelper

    override fun onCreate(): Boolean {
        database = object : SQLiteOpenHelper(context, "mediastore.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, " +
                        "mime_type TEXT, relative_path TEXT, date_added INTEGER, _data TEXT)",
                )
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        return true
    }

    /** Queries the rows a URI names: a collection, or one row when the URI ends with its id. */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor {
        val where = mutableListOf<String>()
        val args = mutableListOf<String>()
        when (uri.pathSegments.getOrNull(1)) {
            "video" -> where += "mime_type LIKE 'video/%'"
            "downloads" -> where += "relative_path LIKE 'Download/%'"
        }
        uri.lastPathSegment?.toLongOrNull()?.let {
            where += "_id = ?"
            args += it.toString()
        }
        selection?.let { where += "($it)" }
        selectionArgs?.let { args += it }
        return database.readableDatabase.query(
            "files", projection, where.joinToString(" AND ").ifEmpty { null }, args.toTypedArray(), null, null, sortOrder,
        )
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values)
        val relativePath = (row.getAsString(MediaColumns.RELATIVE_PATH) ?: Environment.DIRECTORY_DOWNLOADS).trimEnd('/') + "/"
        val name = row.getAsString(MediaColumns.DISPLAY_NAME) ?: "file"
        row.put(MediaColumns.RELATIVE_PATH, relativePath)
        row.put(MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        row.put(MediaColumns.DATA, File(Environment.getExternalStorageDirectory(), relativePath + name).path)
        val id = database.writableDatabase.insertOrThrow("files", null, row)
        return ContentUris.withAppendedId(uri, id)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = query(uri, arrayOf(MediaColumns.DATA), null, null, null).use {
            if (!it.moveToFirst()) throw FileNotFoundException(uri.toString())
            it.getString(0)
        }
        val file = File(path)
        file.parentFile?.mkdirs()
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun getType(uri: Uri): String? = query(uri, arrayOf(MediaColumns.MIME_TYPE), null, null, null).use {
        if (it.moveToFirst()) it.getString(0) else null
    }
}
