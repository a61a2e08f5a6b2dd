/*
 * Reads and writes PlaybackStateEntity rows keyed by mediaTitle. upsert goes through an adapter
 * that pairs an INSERT with an UPDATE on the same key, so saving a title that already exists
 * overwrites its row. getVideoDataByTitle runs a read-only query and maps the matching row, if
 * any, into an entity. Int fields are widened to Long when bound and narrowed with toInt when
 * read, while both speeds travel as doubles.
 */
package zaltatec.video.player.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import zaltatec.video.player.database.entities.PlaybackStateEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName", "BooleanMethodIsAlwaysInverted", "RedundantVisibilityModifier")
public class PlaybackStateDao_Impl(
  __db: RoomDatabase,
) {
  /**
   * Every query and write in this DAO runs through performSuspending on this database.
   */
  public val __db: RoomDatabase

  /**
   * Built once in init and reused by every upsert call.
   */
  public val __upsertAdapterOfPlaybackStateEntity: EntityUpsertAdapter<PlaybackStateEntity>
  init {
    this.__db = __db
    this.__upsertAdapterOfPlaybackStateEntity = EntityUpsertAdapter<PlaybackStateEntity>(object : EntityInsertAdapter<PlaybackStateEntity>() {
      // The column order here fixes the bind positions 1 to 10 used in bind below.
      protected override fun createQuery(): String = "INSERT INTO `PlaybackStateEntity` (`mediaTitle`,`lastPosition`,`playbackSpeed`,`sid`,`subDelay`,`subSpeed`,`secondarySid`,`secondarySubDelay`,`aid`,`audioDelay`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PlaybackStateEntity) {
        // Positions must follow the column list exactly. Int fields go through toLong because
        // SQLite integers are bound as 64-bit values.
        statement.bindText(1, entity.mediaTitle)
        statement.bindLong(2, entity.lastPosition)
        statement.bindDouble(3, entity.playbackSpeed)
        statement.bindLong(4, entity.sid.toLong())
        statement.bindLong(5, entity.subDelay.toLong())
        statement.bindDouble(6, entity.subSpeed)
        statement.bindLong(7, entity.secondarySid.toLong())
        statement.bindLong(8, entity.secondarySubDelay.toLong())
        statement.bindLong(9, entity.aid.toLong())
        statement.bindLong(10, entity.audioDelay.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<PlaybackStateEntity>() {
      // This statement has eleven placeholders: ten for the new values and an eleventh for the
      // WHERE key, bound last.
      protected override fun createQuery(): String = "UPDATE `PlaybackStateEntity` SET `mediaTitle` = ?,`lastPosition` = ?,`playbackSpeed` = ?,`sid` = ?,`subDelay` = ?,`subSpeed` = ?,`secondarySid` = ?,`secondarySubDelay` = ?,`aid` = ?,`audioDelay` = ? WHERE `mediaTitle` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PlaybackStateEntity) {
        statement.bindText(1, entity.mediaTitle)
        statement.bindLong(2, entity.lastPosition)
        statement.bindDouble(3, entity.playbackSpeed)
        statement.bindLong(4, entity.sid.toLong())
        statement.bindLong(5, entity.subDelay.toLong())
        statement.bindDouble(6, entity.subSpeed)
        statement.bindLong(7, entity.secondarySid.toLong())
        statement.bindLong(8, entity.secondarySubDelay.toLong())
        statement.bindLong(9, entity.aid.toLong())
        statement.bindLong(10, entity.audioDelay.toLong())
        // Primary key for the WHERE clause
        statement.bindText(11, entity.mediaTitle)
      }
    })
  }

  /**
   * Arguments read as not read-only and in a transaction, so the insert attempt and any fallback
   * update commit or fail together.
   */
  public suspend fun upsert(playbackStateEntity: PlaybackStateEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfPlaybackStateEntity.upsert(_connection, playbackStateEntity)
  }

  public suspend fun getVideoDataByTitle(mediaTitle: String): PlaybackStateEntity? {
    val _sql: String = "SELECT * FROM PlaybackStateEntity WHERE mediaTitle = ?"
    // Runs as a read-only call without a transaction, since nothing is written.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, mediaTitle)
        // Indices are resolved by name, so SELECT * column order does not matter. A missing column
        // throws instead of reading the wrong field.
        val _columnIndexOfMediaTitle: Int = getColumnIndexOrThrow(_stmt, "mediaTitle")
        val _columnIndexOfLastPosition: Int = getColumnIndexOrThrow(_stmt, "lastPosition")
        val _columnIndexOfPlaybackSpeed: Int = getColumnIndexOrThrow(_stmt, "playbackSpeed")
        val _columnIndexOfSid: Int = getColumnIndexOrThrow(_stmt, "sid")
        val _columnIndexOfSubDelay: Int = getColumnIndexOrThrow(_stmt, "subDelay")
        val _columnIndexOfSubSpeed: Int = getColumnIndexOrThrow(_stmt, "subSpeed")
        val _columnIndexOfSecondarySid: Int = getColumnIndexOrThrow(_stmt, "secondarySid")
        val _columnIndexOfSecondarySubDelay: Int = getColumnIndexOrThrow(_stmt, "secondarySubDelay")
        val _columnIndexOfAid: Int = getColumnIndexOrThrow(_stmt, "aid")
        val _columnIndexOfAudioDelay: Int = getColumnIndexOrThrow(_stmt, "audioDelay")
        val _result: PlaybackStateEntity?
        if (_stmt.step()) {
          _result = PlaybackStateEntity(
            _stmt.getText(_columnIndexOfMediaTitle),
            _stmt.getLong(_columnIndexOfLastPosition),
            _stmt.getDouble(_columnIndexOfPlaybackSpeed),
            _stmt.getLong(_columnIndexOfSid).toInt(),
            _stmt.getLong(_columnIndexOfSubDelay).toInt(),
            _stmt.getDouble(_columnIndexOfSubSpeed),
            _stmt.getLong(_columnIndexOfSecondarySid).toInt(),
            _stmt.getLong(_columnIndexOfSecondarySubDelay).toInt(),
            _stmt.getLong(_columnIndexOfAid).toInt(),
            _stmt.getLong(_columnIndexOfAudioDelay).toInt(),
          )
        } else {
          // An unknown title yields null rather than an exception.
          _result = null
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even when mapping a row throws.
        _stmt.close()
      }
    }
  }
}
