// updateChangedFlags is internal to the Compose runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package zaltatec.video.player.ui.player.controls.components.sheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restarts AudioTrackRow with the arguments it was first called with.
class AudioTrackRowLambda(
  private val `$changed`: Int,
  private val `$modifier`: Modifier?,
  private val `$title`: String?,
  private val `$onClick`: Function0<Unit>?,
  private val `$selected`: Boolean,
) : Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, ignored: Int) {
    // Bit 0 forces the body to run; the argument order here differs from the constructor's.
    (@Composable { AudioTrackRow(`$title`, `$selected`, `$onClick`, `$modifier`) } as (Composer, Int) -> Unit)(composer, updateChangedFlags(`$changed` or 1))
  }
}
