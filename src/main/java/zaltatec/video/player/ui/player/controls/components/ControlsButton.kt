package zaltatec.video.player.ui.player.controls.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** An icon button of the player controls; [label] describes it. */
@JvmName("ControlsButton")
@Composable
fun ControlsButton(
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier,
    onLongClick: () -> Unit,
    label: String?,
    color: Color,
) {
    Icon(icon, label, modifier.controlsClickable(onClick, onLongClick).padding(12.dp), tint = color)
}

/** A text button of the player controls. */
@JvmName("ControlsButton")
@Composable
fun ControlsButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier,
    onLongClick: () -> Unit,
    color: Color,
) {
    Text(label, modifier.controlsClickable(onClick, onLongClick).padding(12.dp), color = color)
}

@OptIn(ExperimentalFoundationApi::class)
private fun Modifier.controlsClickable(onClick: () -> Unit, onLongClick: () -> Unit) =
    clip(CircleShape).combinedClickable(onLongClick = onLongClick, onClick = onClick)
