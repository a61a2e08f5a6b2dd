// updateChangedFlags is internal to the Compose runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package zaltatec.video.player.ui.player.controls.components.sheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import zaltatec.video.player.ui.player.Track

// Restarts AudioTracksSheet with the arguments it was first called with.
class AudioTracksSheetLambda(
  private val `$tracks`: ImmutableList<Track>,
  private val `$selectedId`: Int,
  private val `$onSelect`: Function1<Int?, Unit>,
  private val `$onDismissRequest`: Function0<Unit>,
  private val `$onCancel`: Function0<Unit>,
  private val `$onDone`: Function0<Unit>,
  private val `$modifier`: Modifier,
  private val `$changed`: Int,
) : Function2<Composer, Int, Unit> {
  /**
   * Calls AudioTracksSheet again with the tracks, selected id, callbacks and modifier captured at
   * construction, and ignores the incoming integer. The stored change flags get bit 0 set, the
   * force bit, so the restarted call recomposes instead of skipping. Only then do they pass
   * through updateChangedFlags. For example, a stored value of 0 becomes 1 before that step.
   */
  override fun invoke(composer: Composer, ignored: Int) {
    (@Composable { AudioTracksSheet(
      `$tracks`,
      `$selectedId`,
      `$onSelect`,
      `$onDismissRequest`,
      `$onCancel`,
      `$onDone`,
      `$modifier`,
    ) } as (Composer, Int) -> Unit)(
      composer,
      updateChangedFlags(`$changed` or 1),
    )
  }
}
