package zaltatec.video.player.database

import androidx.room.RoomDatabase
import zaltatec.video.player.database.dao.PlaybackStateDao_Impl

/** The player's database; its implementation is [MpvKtDatabase_Impl]. */
abstract class MpvKtDatabase : RoomDatabase() {
    abstract fun videoDataDao(): PlaybackStateDao_Impl
}
