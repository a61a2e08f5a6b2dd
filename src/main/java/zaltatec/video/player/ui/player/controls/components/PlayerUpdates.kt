package zaltatec.video.player.ui.player.controls.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A short message over the video, such as the new speed. */
@Composable
fun PlayerUpdate(modifier: Modifier, content: @Composable () -> Unit) {
    Box(modifier.clip(RoundedCornerShape(16.dp)).background(Color.Black.copy(alpha = 0.6f)).padding(horizontal = 16.dp, vertical = 8.dp)) {
        content()
    }
}

@Composable
fun TextPlayerUpdate(text: String, modifier: Modifier) {
    PlayerUpdate(modifier) { Text(text, color = Color.White) }
}
