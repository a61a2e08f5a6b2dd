package zaltatec.video.player.ui.player.controls.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.unit.dp
import androidx.room.`TransactorKt$$ExternalSyntheticLambda0`
import dev.valdebex.seeker.SeekerState
import dev.valdebex.seeker.Segment
import kotlinx.collections.immutable.ImmutableList
import kotlin.math.abs

/**
 * The seek bar over [start]..[end] at [current], with the chapter [markers] and a timer on each side.
 * A timer shows the time left when its flag in [bounds] is set; tapping it calls [onStart] or [onEnd].
 */
@Composable
fun SeekbarWithTimers(
    start: Float,
    end: Float,
    current: Float,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
    bounds: Pair<Boolean, Boolean>,
    onStart: () -> Unit,
    onEnd: () -> Unit,
    markers: ImmutableList<Segment>,
    modifier: Modifier,
) {
    val seeker = remember { SeekerState() }
    val segment = markers.lastOrNull { it.start <= current } ?: Segment.Unspecified
    LaunchedEffect(segment) { seeker.currentSegment = segment }
    Column(modifier) {
        @Suppress("UNCHECKED_CAST")
        AnimatedContent(
            seeker.currentSegment,
            transitionSpec = `TransactorKt$$ExternalSyntheticLambda0`(27) as AnimatedContentTransitionScope<Segment>.() -> ContentTransform,
            label = "chapter",
        ) { Text(it.name, color = Color.White) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            VideoTimer(if (bounds.first) current - end else current, true, Modifier, onStart)
            Seekbar(start, end, current, onValueChange, onValueChangeFinished, markers, seeker, Modifier.weight(1f).padding(horizontal = 8.dp))
            VideoTimer(if (bounds.second) current - end else end, true, Modifier, onEnd)
        }
    }
}

@Composable
private fun Seekbar(
    start: Float,
    end: Float,
    current: Float,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
    markers: ImmutableList<Segment>,
    seeker: SeekerState,
    modifier: Modifier,
) {
    val width = remember { floatArrayOf(1f) }
    val value = rememberUpdatedState(current)
    val length = (end - start).coerceAtLeast(0.001f)
    fun valueAt(x: Float) = (start + x / width[0] * length).coerceIn(start, end)
    seeker.onDrag = { delta -> onValueChange((value.value + delta / width[0] * length).coerceIn(start, end)) }
    val primary = MaterialTheme.colorScheme.primary
    Canvas(
        modifier
            .height(24.dp)
            .onSizeChanged { width[0] = it.width.toFloat().coerceAtLeast(1f) }
            .draggable(seeker.draggableState, Orientation.Horizontal, onDragStopped = { onValueChangeFinished() })
            .pointerInput(start, end) { detectTapGestures { onValueChange(valueAt(it.x)); onValueChangeFinished() } }
            .semantics {
                progressBarRangeInfo = ProgressBarRangeInfo(current, start..end)
                setProgress { onValueChange(it.coerceIn(start, end)); onValueChangeFinished(); true }
            },
    ) {
        val y = size.height / 2
        val x = (current - start) / length * size.width
        drawLine(Color.White.copy(alpha = 0.4f), Offset(0f, y), Offset(size.width, y), 4.dp.toPx())
        drawLine(primary, Offset(0f, y), Offset(x, y), 4.dp.toPx())
        markers.forEach { drawCircle(Color.White, 3.dp.toPx(), Offset((it.start - start) / length * size.width, y)) }
        drawCircle(primary, 8.dp.toPx(), Offset(x, y))
    }
}

/** [progress] seconds as h:mm:ss or m:ss, negative as time left; tapping calls [onClick] when [enabled]. */
@Composable
fun VideoTimer(progress: Float, enabled: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val seconds = abs(progress.toInt())
    val time = if (seconds >= 3600) {
        "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
    } else {
        "%d:%02d".format(seconds / 60, seconds % 60)
    }
    Text(
        (if (progress < 0) "-" else "") + time,
        modifier.clickable(enabled, onClick = onClick).padding(4.dp),
        color = Color.White,
    )
}
