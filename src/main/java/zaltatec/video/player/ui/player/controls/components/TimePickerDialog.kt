package zaltatec.video.player.ui.player.controls.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import zaltatec.video.player.R

/** Picks a time in hours, minutes and seconds, starting from [initialValue] seconds. */
@Composable
fun TimePickerDialog(onDismissRequest: () -> Unit, onConfirm: (Int) -> Unit, modifier: Modifier, initialValue: Int) {
    val parts = remember { listOf(initialValue / 3600, initialValue / 60 % 60, initialValue % 60).map { mutableStateOf(it.toString()) } }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        title = { Text(stringResource(R.string.go_to_time)) },
        text = {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                listOf(R.string.hours, R.string.minutes, R.string.seconds).forEachIndexed { index, label ->
                    var part by parts[index]
                    OutlinedTextField(
                        part,
                        { part = it.filter(Char::isDigit) },
                        Modifier.weight(1f),
                        label = { Text(stringResource(label)) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                }
            }
        },
        confirmButton = {
            TextButton({
                val (hours, minutes, seconds) = parts.map { it.value.toIntOrNull() ?: 0 }
                onConfirm(hours * 3600 + minutes * 60 + seconds)
            }) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = { TextButton(onDismissRequest) { Text(stringResource(android.R.string.cancel)) } },
    )
}
