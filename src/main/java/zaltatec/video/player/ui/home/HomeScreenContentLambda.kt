/*
 * Renders one of several small Compose content bodies, chosen by classId, each reading the shared
 * MutableState and casting its value to the type that branch expects. Each call to invoke gets a
 * ComposerImpl and an int of change flags, first checks whether the group can be skipped, then
 * emits its content through the composer. Branch 0 draws a filled info icon whose ImageVector is
 * built on first use and then kept in a file-level variable shared by every instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalMaterial3Api::class)

package zaltatec.video.player.ui.home

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import zaltatec.video.player.R
import zaltatec.video.player.ui.player.controls.components.panels.SubtitlesBorderStyle

/**
 * Null until branch 0 first renders with a false state; after that every instance reuses the same
 * ImageVector.
 */
private var _info: ImageVector? = null

/**
 * The runtime type of state's value must match the branch: Boolean for 0 to 3,
 * SubtitlesBorderStyle for 4, String for 5 and above, or the cast throws ClassCastException.
 */
class HomeScreenContentLambda(
    val state: MutableState<*>,
    val classId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * arg1 must be a ComposerImpl and arg2 a Number holding change flags; every branch returns
     * Unit.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (classId) {
        0 -> {
            val composer = arg1 as ComposerImpl
            val flags = arg2 as Number
            // Skips only when the low two bits equal 0b10 and the composer allows skipping, e.g.
            // flags 6 gives 6 and 3 = 2 and may skip, while flags 3 gives 3 and always renders.
            if ((flags.toInt() and 0b11) == 0b10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else if (!(state.value as Boolean)) {
                // The info icon is built once and cached
                var infoIcon: ImageVector? = _info
                if (infoIcon == null) {
                    // A 24 by 24 viewport at 24dp means path units map one to one onto dp at the
                    // default size; the unspecified tint with SrcIn lets Icon apply its own color.
                    val imageVectorBuilder = ImageVector.Builder(
                        "Filled.Info",
                        24.0.dp,
                        24.0.dp,
                        24.0f,
                        24.0f,
                        Color.Unspecified,
                        BlendMode.SrcIn,
                        false,
                    )

                    val solidColor = SolidColor(Color.Black)
                    // The four curves trace a circle centred at (12,12) with radius 10.
                    val pathBuilder = PathBuilder().moveTo(12.0f, 2.0f)
                    pathBuilder.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    pathBuilder.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                    pathBuilder.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                    pathBuilder.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                    pathBuilder.close()

                    // A rectangle spanning x 11 to 13 and y 11 to 17, wound opposite to the
                    // circle, so under the default non-zero fill it shows as a cut-out stem.
                    pathBuilder.moveTo(13.0f, 17.0f)
                    pathBuilder.horizontalLineToRelative(-2.0f)
                    pathBuilder.verticalLineToRelative(-6.0f)
                    pathBuilder.horizontalLineToRelative(2.0f)
                    pathBuilder.verticalLineToRelative(6.0f)
                    pathBuilder.close()

                    // A 2 by 2 square at x 11 to 13, y 7 to 9, forming the dot above the stem.
                    pathBuilder.moveTo(13.0f, 9.0f)
                    pathBuilder.horizontalLineToRelative(-2.0f)
                    pathBuilder.lineTo(11.0f, 7.0f)
                    pathBuilder.horizontalLineToRelative(2.0f)
                    pathBuilder.verticalLineToRelative(2.0f)
                    pathBuilder.close()

                    imageVectorBuilder.addPath(
                        pathBuilder.nodes,
                        fill = solidColor,
                        fillAlpha = 1.0f,
                        strokeAlpha = 1.0f,
                    )
                    infoIcon = imageVectorBuilder.build()
                    _info = infoIcon
                }
                (@Composable { Icon(infoIcon, null) } as (Composer, Int) -> Unit)(composer, 0)
            }
            return Unit
        }
        1 -> {
            val composer = arg1 as ComposerImpl
            val flags = arg2 as Number
            if ((flags.toInt() and 0b11) == 0b10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The replace group keeps the remembered click lambda in a stable slot across
                // recompositions.
                composer.startReplaceGroup(-631327757)
                val changed = composer.changed(state)
                var onClick = composer.rememberedValue()
                // A new lambda is stored only when the state object changed or nothing was
                // remembered yet; otherwise TextButton gets the same instance back.
                if (changed || onClick === Composer.Empty) {
                    // Clicking writes false into the state, which assumes it holds a Boolean.
                    onClick = { (state as MutableState<Boolean>).value = false }
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                (@Composable { TextButton(onClick as () -> Unit) { Text(stringResource(android.R.string.cancel)) } } as (Composer, Int) -> Unit)(composer, 0)
            }
            return Unit
        }
        2 -> {
            val composer = arg1 as ComposerImpl
            val flags = arg2 as Number
            if ((flags.toInt() and 0b11) == 0b10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                (@Composable { ExposedDropdownMenuDefaults.TrailingIcon(state.value as Boolean) } as (Composer, Int) -> Unit)(composer, 0)
            }
            return Unit
        }
        3 -> {
            val composer = arg1 as ComposerImpl
            val flags = arg2 as Number
            if ((flags.toInt() and 0b11) == 0b10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The group wraps the branch that calls stringResource only when the state is
                // false, so both paths keep consistent slot positions.
                composer.startReplaceGroup(359032621)
                // True yields an empty label; false yields the invalid-protocol message.
                val text = if (state.value as Boolean) {
                    ""
                } else {
                    (@Composable { stringResource(R.string.home_invalid_protocol) } as (Composer, Int) -> String)(composer, 0)
                }
                composer.endReplaceGroup()
                (@Composable { Text(text) } as (Composer, Int) -> Unit)(composer, 0)
            }
            return Unit
        }
        4 -> {
            val composer = arg1 as ComposerImpl
            val flags = arg2 as Number
            if ((flags.toInt() and 0b11) == 0b10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                (@Composable { Text(stringResource((state.value as SubtitlesBorderStyle).titleRes)) } as (Composer, Int) -> Unit)(composer, 0)
            }
            return Unit
        }
        5 -> {
            val composer = arg1 as ComposerImpl
            val flags = arg2 as Number
            if ((flags.toInt() and 0b11) == 0b10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else if (!(state.value as String).isBlank()) {
                (@Composable { Text((state.value as String).lines()[0]) } as (Composer, Int) -> Unit)(composer, 0)
            }
            return Unit
        }
        else -> {
            val composer = arg1 as ComposerImpl
            val flags = arg2 as Number
            // Any classId outside 0 to 5 lands here and behaves the same as branch 5.
            if ((flags.toInt() and 0b11) == 0b10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else if (!(state.value as String).isBlank()) {
                (@Composable { Text((state.value as String).lines()[0]) } as (Composer, Int) -> Unit)(composer, 0)
            }
            return Unit
        }
        }
    }
}
