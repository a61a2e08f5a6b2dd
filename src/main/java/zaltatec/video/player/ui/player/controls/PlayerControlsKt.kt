package zaltatec.video.player.ui.player.controls

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/**
 * Each lambda is created once in this object, so every caller receives the same shared instance.
 */
internal object `ComposableSingletons$PlayerControlsKt` {

    val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        TopRightPlayerControls(null)
    }

    val lambda_2: @Composable AnimatedVisibilityScope.() -> Unit = {
        BottomRightPlayerControls(null)
    }

    val lambda_3: @Composable AnimatedVisibilityScope.() -> Unit = {
        BottomLeftPlayerControls(null)
    }
}
