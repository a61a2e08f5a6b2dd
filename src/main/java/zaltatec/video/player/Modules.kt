/*
 * Declares the app's Koin modules; the data module pulls in PreferencesModule and registers a
 * single FileManager and a single Room database, each built on first request from the application
 * context.
 */
package zaltatec.video.player

import androidx.room.Room
import com.github.pelriren.fsaf.FileManager
import org.koin.android.ext.koin.androidContext
import androidx.room.`TransactorKt$$ExternalSyntheticLambda0`
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module
import zaltatec.video.player.database.MpvKtDatabase
import zaltatec.video.player.di.PreferencesModule

@Suppress("UNCHECKED_CAST")
val presentationModule = module(moduleDeclaration = `TransactorKt$$ExternalSyntheticLambda0`(11) as ModuleDeclaration)

@Suppress("UNCHECKED_CAST")
val domainModule = module(moduleDeclaration = `TransactorKt$$ExternalSyntheticLambda0`(12) as ModuleDeclaration)

val dataModule = module {
    includes(PreferencesModule)
    single { FileManager(androidContext()) }
    // The database file is player.db; another name would open an empty database.
    single { Room.databaseBuilder(androidContext(), MpvKtDatabase::class.java, "player.db").build() }
}
