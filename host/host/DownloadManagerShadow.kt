package host

import android.app.DownloadManager
import android.database.Cursor
import android.database.MatrixCursor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.util.ReflectionHelpers

/**
 * The host's DownloadManager: Robolectric's shadow keeps the requests, and this one runs them at once
 * and answers queries as the system does, with every column readable as int or long and the status filter applied.
 */
@Implements(DownloadManager::class)
class DownloadManagerShadow : ShadowDownloadManager() {

    /** The system starts a download as soon as it is enqueued. */
    @Implementation
    override fun enqueue(request: DownloadManager.Request): Long {
        Shadow.extract<ShadowRequest>(request).status = DownloadManager.STATUS_RUNNING
        return super.enqueue(request)
    }

    @Implementation
    override fun query(query: DownloadManager.Query): Cursor {
        val requests = ReflectionHelpers.getStaticField<Map<Long, DownloadManager.Request>>(ShadowDownloadManager::class.java, "requestMap")
        val ids = Shadow.extract<ShadowQuery>(query).ids
        val statusFlags = ReflectionHelpers.getField<Int?>(query, "mStatusFlags")
        val cursor = MatrixCursor(COLUMNS)
        for ((id, request) in requests.toSortedMap()) {
            val shadow = Shadow.extract<ShadowRequest>(request)
            if ((ids == null || id in ids) && (statusFlags == null || statusFlags and shadow.status != 0)) {
                cursor.addRow(arrayOf(id, shadow.uri, shadow.status, shadow.bytesSoFar, shadow.totalSize, shadow.destination, shadow.title))
            }
        }
        return cursor
    }

    private companion object {
        val COLUMNS = arrayOf(
            DownloadManager.COLUMN_ID, DownloadManager.COLUMN_URI, DownloadManager.COLUMN_STATUS,
            DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES,
            DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_TITLE,
        )
    }
}
