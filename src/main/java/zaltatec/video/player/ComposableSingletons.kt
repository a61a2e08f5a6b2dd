/*
 * Holds composable lambdas as top-level fields so the same instances are reused; the home
 * navigator opens HomeScreen and animates each screen change with a slide.
 */
package zaltatec.video.player

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.transitions.SlideTransition

import zaltatec.video.player.ui.home.HomeScreen

@JvmField
val slideTransitionContent: @Composable (Navigator) -> Unit = { navigator ->
    SlideTransition(navigator)
}

@JvmField
val homeNavigatorContent: @Composable () -> Unit = {
    Navigator(
        HomeScreen,
        content = slideTransitionContent
    )
}
