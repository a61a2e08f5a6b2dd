// updateChangedFlags is internal to the Compose runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package zaltatec.video.player.ui.player.controls.components.sheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import zaltatec.video.player.ui.player.Track

// Restarts GenericTracksSheet with the arguments it was first called with.
class GenericTracksSheetLambda(
  private val `$tracks`: ImmutableList<Track>,
  private val `$onDismissRequest`: Function0<Unit>,
  private val `$modifier`: Modifier,
  private val `$header`: Function2<Composer, Int, Unit>,
  private val `$item`: Function3<Track, Composer, Int, Unit>,
  private val `$footer`: Function2<Composer, Int, Unit>,
  private val `$changed`: Int,
  private val `$default`: Int,
) : Function2<Composer, Int, Unit> {
  /**
   * Casts the stored header, item and footer functions back to composable lambda types so
   * GenericTracksSheet can take them, along with the captured tracks, dismiss callback and
   * modifier. Every invocation passes the same captured objects, so a restart sees no new
   * arguments. As in the other restart lambdas, the incoming integer is ignored. Stored flags of
   * 6, for example, become 7 before updateChangedFlags adjusts them.
   */
  override fun invoke(composer: Composer, ignored: Int) {
    (@Composable { GenericTracksSheet(
      `$tracks`,
      `$onDismissRequest`,
      `$modifier`,
      `$header` as @Composable () -> Unit,
      `$item` as @Composable (Track) -> Unit,
      `$footer` as @Composable () -> Unit,
    ) } as (Composer, Int) -> Unit)(
      composer,
      updateChangedFlags(`$changed` or 1),
    )
  }
}
