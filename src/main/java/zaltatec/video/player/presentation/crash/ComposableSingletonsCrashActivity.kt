/*
 * Holds three prebuilt composable lambdas for the crash screen: a share-button label, a copy icon
 * and a restart-button label. Each is exposed as a static field through JvmField under the
 * file-level JVM name. The two labels take a RowScope receiver for use as button content, while
 * the icon takes none. Each first checks its change flags and the composer's skipping state, then
 * either skips its group or emits its Text or Icon.
 */
@file:JvmName("ComposableSingletons\$CrashActivityKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package zaltatec.video.player.presentation.crash

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import zaltatec.video.player.R

// Label of the share button on the crash screen.
@JvmField
val shareLabel = composableLambdaInstance(2052737060, false, { _: RowScope, composer: ComposerImpl, changed: Int ->
    if ((changed and 17) == 16 && composer.skipping) {
        // Skips only when changed masked with 17 equals 16 and the composer is skipping. For
        // example, changed = 16 gives 16, so it can skip, but changed = 0 gives 0 and the text is
        // emitted.
        composer.skipToGroupEnd()
    } else {
        (@Composable { Text(stringResource(R.string.crash_screen_share)) } as (Composer, Int) -> Unit)(composer, 0)
    }
})

// Copy icon shown on the crash screen.
@JvmField
val copyIcon = composableLambdaInstance(192562004, false, { composer: ComposerImpl, changed: Int ->
    if ((changed and 3) == 2 && composer.skipping) {
        // Masks with 3 instead of 17 because there is no RowScope parameter. For example, changed
        // = 2 can skip, but changed = 3 gives 3 and the icon is drawn with a null content
        // description.
        composer.skipToGroupEnd()
    } else {
        (@Composable { Icon(Icons.Filled.ContentCopy, null) } as (Composer, Int) -> Unit)(composer, 0)
    }
})

// Label of the restart button on the crash screen.
@JvmField
val restartLabel = composableLambdaInstance(2119947074, false, { _: RowScope, composer: ComposerImpl, changed: Int ->
    if ((changed and 17) == 16 && composer.skipping) {
        // Uses the same skip rule as the share label; otherwise it shows the restart string
        // resource.
        composer.skipToGroupEnd()
    } else {
        (@Composable { Text(stringResource(R.string.crash_screen_restart)) } as (Composer, Int) -> Unit)(composer, 0)
    }
})
