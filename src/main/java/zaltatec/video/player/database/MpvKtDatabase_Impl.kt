/*
 * Stores per-title playback state in a single Room table, PlaybackStateEntity, at schema version
 * 5. The open delegate creates that table plus room_master_table, which holds an identity hash.
 * During validation it compares the live table's layout with the expected one and, on mismatch,
 * reports both layouts. The invalidation tracker and clearAllTables both cover only that table.
 * One DAO instance is built lazily and handed out through videoDataDao. No type converters,
 * auto-migration specs or auto migrations are registered.
 */
package zaltatec.video.player.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import zaltatec.video.player.database.dao.PlaybackStateDao_Impl

@Suppress("UNCHECKED_CAST", "LocalVariableName", "BooleanMethodIsAlwaysInverted", "RedundantVisibilityModifier")
public class MpvKtDatabase_Impl : MpvKtDatabase() {
  /**
   * The default `lazy` is synchronized, so concurrent first calls to videoDataDao still share one
   * DAO built on this database.
   */
  public val _playbackStateDao: Lazy<PlaybackStateDao_Impl> = lazy {
    PlaybackStateDao_Impl(this)
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash string is the same value that createAllTables writes into room_master_table,
    // so a fresh database and the delegate agree on identity.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(5,
        "5ce1603f2e110b0acdeab1966a43e1a6", "628c7d9fe52911f427feea1565f3fc1c") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // mediaTitle is the primary key, so each title has at most one row. Every column is NOT
        // NULL, which matches the non-null binds in the DAO.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `PlaybackStateEntity` (`mediaTitle` TEXT NOT NULL, `lastPosition` INTEGER NOT NULL, `playbackSpeed` REAL NOT NULL, `sid` INTEGER NOT NULL, `subDelay` INTEGER NOT NULL, `subSpeed` REAL NOT NULL, `secondarySid` INTEGER NOT NULL, `secondarySubDelay` INTEGER NOT NULL, `aid` INTEGER NOT NULL, `audioDelay` INTEGER NOT NULL, PRIMARY KEY(`mediaTitle`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps a single master row, even if this runs on a
        // database that already has one.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ce1603f2e110b0acdeab1966a43e1a6')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the entity table is dropped. room_master_table is left for createAllTables to
        // overwrite.
        connection.execSQL("DROP TABLE IF EXISTS `PlaybackStateEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Hooks the invalidation tracker to this connection so that later writes to
        // PlaybackStateEntity can notify observers.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsPlaybackStateEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, declared type, notNull and primary-key position. mediaTitle has
        // position 1; every other column below uses 0, meaning it is not part of the key.
        _columnsPlaybackStateEntity["mediaTitle"] = Column("mediaTitle", "TEXT", true, 1, null, 1)
        _columnsPlaybackStateEntity["lastPosition"] = Column("lastPosition", "INTEGER", true, 0,
            null, 1)
        _columnsPlaybackStateEntity["playbackSpeed"] = Column("playbackSpeed", "REAL", true, 0,
            null, 1)
        _columnsPlaybackStateEntity["sid"] = Column("sid", "INTEGER", true, 0, null, 1)
        _columnsPlaybackStateEntity["subDelay"] = Column("subDelay", "INTEGER", true, 0, null, 1)
        _columnsPlaybackStateEntity["subSpeed"] = Column("subSpeed", "REAL", true, 0, null, 1)
        _columnsPlaybackStateEntity["secondarySid"] = Column("secondarySid", "INTEGER", true, 0,
            null, 1)
        _columnsPlaybackStateEntity["secondarySubDelay"] = Column("secondarySubDelay", "INTEGER",
            true, 0, null, 1)
        _columnsPlaybackStateEntity["aid"] = Column("aid", "INTEGER", true, 0, null, 1)
        _columnsPlaybackStateEntity["audioDelay"] = Column("audioDelay", "INTEGER", true, 0, null,
            1)
        val _foreignKeysPlaybackStateEntity: MutableSet<ForeignKey> = mutableSetOf()
        val _indicesPlaybackStateEntity: MutableSet<Index> = mutableSetOf()
        // The expected layout declares no foreign keys and no indices, so an extra index on the
        // device table makes the comparison below fail.
        val _infoPlaybackStateEntity: TableInfo = TableInfo("PlaybackStateEntity",
            _columnsPlaybackStateEntity, _foreignKeysPlaybackStateEntity,
            _indicesPlaybackStateEntity)
        // Reads the layout the device database actually has, for comparison with the expected
        // layout built above.
        val _existingPlaybackStateEntity: TableInfo = read(connection, "PlaybackStateEntity")
        // Any difference in columns, types, nullability, key position, foreign keys or indices
        // fails validation. The message embeds both layouts to show what differs.
        if (!_infoPlaybackStateEntity.equals(_existingPlaybackStateEntity)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |PlaybackStateEntity(zaltatec.video.player.database.entities.PlaybackStateEntity).
              | Expected:
              |${_infoPlaybackStateEntity}
              | Found:
              |${_existingPlaybackStateEntity}
              """.trimMargin())
        }
        // A null message goes with a passing result.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Both maps stay empty because there are no shadow tables or views; only PlaybackStateEntity
    // is watched.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "PlaybackStateEntity")
  }

  public override fun clearAllTables() {
    // false is passed because the table declares no foreign keys.
    super.performClear(false, "PlaybackStateEntity")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The DAO needs no converters, since every column maps to a String, Long, Double or Int.
    _typeConvertersMap[PlaybackStateDao_Impl::class] = emptyList()
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Always returns the single lazily built DAO, never a new one per call.
   */
  public override fun videoDataDao(): PlaybackStateDao_Impl = _playbackStateDao.value
}
