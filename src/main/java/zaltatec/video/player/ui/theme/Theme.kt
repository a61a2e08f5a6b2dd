/*
 * Turns the stored dark mode choice into a Material 3 light or dark color scheme and wraps app
 * content in it, and also gives a fixed spacing scale. AppTheme reads AppearancePreferences
 * through Koin, so Koin must be started before it composes.
 */
package zaltatec.video.player.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.koin.compose.koinInject
import zaltatec.video.player.preferences.AppearancePreferences

/** The spacing steps of the theme. */
class Spacing(val smaller: Dp)

/**
 * Builds a new Spacing on each call, with an 8 dp smaller step.
 */
fun getSpacing() = Spacing(smaller = 8.dp)

/** Material 3 in the colors the dark mode setting asks for. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    /**
     * Collecting the preference's change flow as state recomposes the theme whenever the setting
     * is written.
     */
    val darkMode by koinInject<AppearancePreferences>().darkMode.changes().collectAsState()
    val dark = when (darkMode) {
        // System follows the device's dark setting as it is when this composes.
        DarkMode.System -> isSystemInDarkTheme()
        DarkMode.Dark -> true
        DarkMode.Light -> false
    }
    MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme(), content = content)
}
