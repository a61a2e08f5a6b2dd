/*
 * Application entry point that installs a process-wide crash handler and then starts Koin with
 * debug logging, the application context, and three modules.
 */
package zaltatec.video.player

import android.app.Application

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

import zaltatec.video.player.presentation.crash.GlobalExceptionHandler

class App : Application() {

    override fun onCreate() {
        super.onCreate()

        // Installed before startKoin, so an exception thrown while the modules load also reaches
        // this handler.
        val handler = GlobalExceptionHandler(applicationContext)
        Thread.setDefaultUncaughtExceptionHandler(handler)
        
        startKoin {
            androidLogger(Level.DEBUG)
            androidContext(this@App)
            modules(presentationModule, domainModule, dataModule)
        }
    }

}
