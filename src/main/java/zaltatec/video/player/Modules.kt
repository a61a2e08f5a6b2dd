package zaltatec.video.player

import org.koin.dsl.module
import zaltatec.video.player.di.PreferencesModule

val presentationModule = module { }

val domainModule = module { }

val dataModule = module {
    includes(PreferencesModule)
}
