package zaltatec.video.player

import androidx.compose.runtime.Composable

import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.transitions.SlideTransition

import zaltatec.video.player.ui.home.HomeScreen

@JvmField
val lambda_1: @Composable (Navigator) -> Unit = { navigator ->
    SlideTransition(navigator)
}

@JvmField
val lambda_2: @Composable () -> Unit = {
    Navigator(
        HomeScreen,
        content = lambda_1
    )
}
