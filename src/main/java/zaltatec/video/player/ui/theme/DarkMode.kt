/*
 * Lists the three dark mode choices: follow the system, always dark, always light.
 */
package zaltatec.video.player.ui.theme

enum class DarkMode {
    System,
    Dark,
    Light,
}
