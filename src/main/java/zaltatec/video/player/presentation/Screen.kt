package zaltatec.video.player.presentation

/** The base of the app's Voyager screens. */
abstract class Screen : cafe.adriel.voyager.core.screen.Screen
