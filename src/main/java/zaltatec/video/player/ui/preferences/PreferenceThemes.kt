@file:JvmName("PreferenceThemes")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package zaltatec.video.player.ui.preferences

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import me.zhanghai.compose.preference.PreferenceTheme
import me.zhanghai.compose.preference.copy

// Java callers (the me.zhanghai files) cannot name Kotlin members that take or return Color or Dp;
// these give them those values as long and float.

fun paddingValues(start: Float, top: Float, end: Float, bottom: Float) = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

fun secondary(colorScheme: ColorScheme) = colorScheme.secondary.value.toLong()

fun onSurface(colorScheme: ColorScheme) = colorScheme.onSurface.value.toLong()

fun onSurfaceVariant(colorScheme: ColorScheme) = colorScheme.onSurfaceVariant.value.toLong()

fun preferenceTheme(
    categoryPadding: PaddingValues,
    categoryColor: Long,
    categoryTextStyle: TextStyle,
    padding: PaddingValues,
    horizontalSpacing: Float,
    verticalSpacing: Float,
    disabledOpacity: Float,
    iconContainerMinWidth: Float,
    iconColor: Long,
    titleColor: Long,
    titleTextStyle: TextStyle,
    summaryColor: Long,
    summaryTextStyle: TextStyle,
    dividerHeight: Float,
) = PreferenceTheme(
    categoryPadding, Color(categoryColor.toULong()), categoryTextStyle, padding, horizontalSpacing.dp, verticalSpacing.dp,
    disabledOpacity, iconContainerMinWidth.dp, Color(iconColor.toULong()), Color(titleColor.toULong()), titleTextStyle,
    Color(summaryColor.toULong()), summaryTextStyle, dividerHeight.dp,
)

/** The theme's padding with its horizontal spacing at the start. */
@Composable
fun startPadding(theme: PreferenceTheme) = theme.padding.copy(start = theme.horizontalSpacing)
