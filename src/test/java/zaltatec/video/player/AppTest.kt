/*
 * Checks what the app's start leaves in place: the global crash handler, and Koin bindings where
 * PreferenceStore and AndroidPreferenceStore resolve to one instance and PlayerPreferences to a
 * single. It also checks a dark mode preference that defaults to System and is stored in Android
 * storage. HostRule registers the providers first and stops Koin afterwards, so the next test
 * starts Koin again.
 */
package zaltatec.video.player

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import zaltatec.video.player.preferences.AppearancePreferences
import zaltatec.video.player.preferences.PlayerPreferences
import zaltatec.video.player.preferences.preference.AndroidPreferenceStore
import zaltatec.video.player.preferences.preference.PreferenceStore
import zaltatec.video.player.presentation.crash.GlobalExceptionHandler
import zaltatec.video.player.ui.theme.DarkMode

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule val host = HostRule()

    @Test
    fun startInstallsTheCrashHandlerAndTheModulesWithOneSharedPreferenceStore() {
        // Asking for the App context makes sure the application has been created, so its start
        // work has run before the checks.
        ApplicationProvider.getApplicationContext<App>()
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is GlobalExceptionHandler)
        val koin = GlobalContext.get()
        assertSame(koin.get<AndroidPreferenceStore>(), koin.get<PreferenceStore>())
        assertSame(koin.get<PlayerPreferences>(), koin.get<PlayerPreferences>())

        val darkMode = koin.get<AppearancePreferences>().darkMode
        assertSame(DarkMode.System, darkMode.get())
        darkMode.set(DarkMode.Light)
        // A second AppearancePreferences on a new store over the same Koin-supplied context reads
        // Light, so the write reached Android storage and not just the first object.
        assertSame(DarkMode.Light, AppearancePreferences(AndroidPreferenceStore(koin.get())).darkMode.get())
    }
}
