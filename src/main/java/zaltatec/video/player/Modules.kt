package zaltatec.video.player

import androidx.room.Room
import com.github.pelriren.fsaf.FileManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import zaltatec.video.player.database.MpvKtDatabase
import zaltatec.video.player.di.PreferencesModule

val presentationModule = module { }

val domainModule = module { }

val dataModule = module {
    includes(PreferencesModule)
    single { FileManager(androidContext()) }
    single { Room.databaseBuilder(androidContext(), MpvKtDatabase::class.java, "player.db").build() }
}
