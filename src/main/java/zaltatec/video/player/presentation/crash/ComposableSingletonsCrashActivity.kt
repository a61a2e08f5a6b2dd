@file:JvmName("ComposableSingletons\$CrashActivityKt")

package zaltatec.video.player.presentation.crash

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.unit.DpKt
import zaltatec.video.player.R

// Label of the share button on the crash screen.
@JvmField
val lambda_1 = ComposableLambdaImpl(2052737060, { _: RowScope, composer: ComposerImpl, i: Int ->
    if ((i and 17) == 16 && composer.skipping) {
        // When inputs are unchanged and skipping is allowed, the previously emitted label is kept.
        composer.skipToGroupEnd()
    } else {
        // Mask 131070 has bits 1 to 16 set and bit 0 clear, so only the string is passed and every
        // other Text parameter keeps its default.
        TextKt.Text__4IGK_g(DpKt.stringResource(R.string.crash_screen_share, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}, false)

// Copy icon shown on the crash screen.
@JvmField
val lambda_2 = ComposableLambdaImpl(192562004, { composerImpl: ComposerImpl, intValue: Int ->
    if ((intValue and 3) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // Mask 12 sets bits 2 and 3, so modifier and tint take defaults; the icon has no content
        // description.
        IconKt.Icon_ww6aTOc_2(Icons.Filled.ContentCopy, null, null, 0L, composerImpl, 48, 12)
    }
}, false)

// Label of the restart button on the crash screen.
@JvmField
val lambda_3 = ComposableLambdaImpl(2119947074, { _: RowScope, composer: ComposerImpl, i: Int ->
    if ((i and 17) == 16 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // Same defaults mask as the share label.
        TextKt.Text__4IGK_g(DpKt.stringResource(R.string.crash_screen_restart, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
}, false)
