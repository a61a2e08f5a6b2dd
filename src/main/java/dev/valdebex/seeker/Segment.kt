/*
 * Describes a named segment by its start position and optional color.
 */
package dev.valdebex.seeker

import androidx.compose.ui.graphics.Color

data class Segment(
    val name: String,
    val start: Float,
    val color: Color = Color.Unspecified,
) {
    companion object {
        val Unspecified = Segment("", 0f)
    }
}
