package zaltatec.video.player.ui.player.controls.components.panels

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import zaltatec.video.player.R

/** Which subtitle's delay the panel sets, and the mpv property that holds it. */
enum class SubtitleDelayType(@StringRes val titleRes: Int, val property: String) {
    Primary(R.string.subtitle_delay_primary, "sub-delay"),
    Secondary(R.string.subtitle_delay_secondary, "secondary-sub-delay"),
}

/** The panel's title for [type], with a reset that sends null to [onDelayChange], and a close. */
@Composable
fun SubtitleDelayTitle(type: SubtitleDelayType, onClose: () -> Unit, onDelayChange: (Int?) -> Unit, modifier: Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(type.titleRes), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        TextButton({ onDelayChange(null) }) { Text(stringResource(R.string.reset)) }
        IconButton(onClose) { Icon(Icons.Default.Close, stringResource(R.string.close)) }
    }
}

/** Sets the delay of the primary or secondary subtitle in steps of 100 ms. */
@Composable
fun SubtitleDelayPanel(delays: Pair<Int, Int>, onDelayChange: (SubtitleDelayType, Int) -> Unit, onClose: () -> Unit, modifier: Modifier = Modifier) {
    var type by remember { mutableStateOf(SubtitleDelayType.Primary) }
    val delay = if (type == SubtitleDelayType.Primary) delays.first else delays.second
    Surface(modifier.width(320.dp), RoundedCornerShape(16.dp)) {
        Column(Modifier.padding(16.dp), Arrangement.spacedBy(8.dp)) {
            SubtitleDelayTitle(type, onClose, { onDelayChange(type, it ?: 0) }, Modifier)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                SubtitleDelayType.entries.forEach {
                    FilterChip(it == type, { type = it }, { Text(stringResource(it.titleRes)) })
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton({ onDelayChange(type, delay - 100) }) { Text("-100") }
                Text(stringResource(R.string.delay_ms, delay), Modifier.weight(1f))
                OutlinedButton({ onDelayChange(type, delay + 100) }) { Text("+100") }
            }
        }
    }
}

