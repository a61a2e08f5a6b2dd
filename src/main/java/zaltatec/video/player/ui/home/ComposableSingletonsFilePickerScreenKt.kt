/*
 * Keeps the file picker screen's fixed title text and back-arrow icon as single shared composable
 * lambdas, so every use passes the same instances.
 */
package zaltatec.video.player.ui.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import zaltatec.video.player.R

/**
 * Holder for the composable lambda singletons of the file picker screen.
 */
object `ComposableSingletons$FilePickerScreenKt` {

    @JvmField
    val title: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.home_pick_file),
        )
    }

    /**
     * The icon has a null content description, so it gives accessibility services no label of its
     * own.
     */
    @JvmField
    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
        )
    }
}
