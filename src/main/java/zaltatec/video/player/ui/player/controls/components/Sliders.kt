package zaltatec.video.player.ui.player.controls.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import zaltatec.video.player.R

/** The screen brightness, 0..1 within [range], while a vertical drag changes it. */
@Composable
fun BrightnessSlider(brightness: Float, range: ClosedFloatingPointRange<Float>, modifier: Modifier) {
    Column(modifier, Arrangement.spacedBy(8.dp), Alignment.CenterHorizontally) {
        Text(stringResource(R.string.value_percentage_int, (brightness * 100).toInt()), color = Color.White)
        VerticalSlider(brightness, range, Modifier, null, null)
    }
}

/** The volume in steps of [volumeRange], with the boost mpv adds on top when [enabled]. */
@Composable
fun VolumeSlider(volume: Int, boost: Int, volumeRange: IntRange, boostRange: IntRange, modifier: Modifier, enabled: Boolean) {
    val percentage = (volume - volumeRange.first) * 100 / (volumeRange.last - volumeRange.first)
    val label = VolumeSliderText.INSTANCE.invoke(volume, 100 + boost, boost, percentage, true, currentComposer, 0) as String
    Column(modifier, Arrangement.spacedBy(8.dp), Alignment.CenterHorizontally) {
        Text(label, color = Color.White)
        VerticalSlider(volume, volumeRange, Modifier, boost.takeIf { enabled }, boostRange.takeIf { enabled })
    }
}

/** A vertical bar filled to [value] in [range]; [overflowValue] in [overflowRange] fills on top of it. */
@Composable
fun VerticalSlider(
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    modifier: Modifier,
    overflowValue: Float?,
    overflowRange: ClosedFloatingPointRange<Float>?,
) {
    val fraction = ((value - range.start) / (range.endInclusive - range.start)).coerceIn(0f, 1f)
    val overflow = if (overflowValue != null && overflowRange != null) {
        ((overflowValue - overflowRange.start) / (overflowRange.endInclusive - overflowRange.start)).coerceIn(0f, 1f)
    } else {
        0f
    }
    Box(modifier.width(24.dp).height(160.dp).clip(RoundedCornerShape(12.dp)).background(Color.White.copy(alpha = 0.3f))) {
        Box(Modifier.fillMaxWidth().fillMaxHeight(fraction).align(Alignment.BottomCenter).background(MaterialTheme.colorScheme.primary))
        Box(Modifier.fillMaxWidth().fillMaxHeight(overflow).align(Alignment.BottomCenter).background(MaterialTheme.colorScheme.tertiary))
    }
}

@Composable
fun VerticalSlider(value: Int, range: ClosedRange<Int>, modifier: Modifier, overflowValue: Int?, overflowRange: ClosedRange<Int>?) {
    VerticalSlider(
        value.toFloat(),
        range.start.toFloat()..range.endInclusive.toFloat(),
        modifier,
        overflowValue?.toFloat(),
        overflowRange?.let { it.start.toFloat()..it.endInclusive.toFloat() },
    )
}
