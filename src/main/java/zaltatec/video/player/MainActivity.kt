package zaltatec.video.player

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import zaltatec.video.player.ui.theme.AppTheme

/** The launcher: the home screen and the screens it opens, on Voyager. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent { AppTheme(homeNavigatorContent) }
    }
}
