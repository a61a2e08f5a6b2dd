/*
 * Holds three fixed composable lambdas for an animated-visibility scope that draw the top-right,
 * bottom-right and bottom-left player controls, each passing null.
 */
package zaltatec.video.player.ui.player.controls

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/**
 * Each lambda is an object property, so one instance is created and shared by every caller.
 */
internal object `ComposableSingletons$PlayerControlsKt` {

    val topRightControls: @Composable AnimatedVisibilityScope.() -> Unit = {
        TopRightPlayerControls(null)
    }

    val bottomRightControls: @Composable AnimatedVisibilityScope.() -> Unit = {
        BottomRightPlayerControls(null)
    }

    val bottomLeftControls: @Composable AnimatedVisibilityScope.() -> Unit = {
        BottomLeftPlayerControls(null)
    }
}
