/*
 * Builds the per-track item lambda for the audio tracks sheet. Each call resolves the track's
 * title, marks the row selected when its id equals the captured selected id, and draws an
 * AudioTrackRow whose remembered click handler sends that id to the select callback.
 */
package zaltatec.video.player.ui.player.controls.components.sheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import zaltatec.video.player.ui.player.Track

// Renders one audio track as a selectable row inside the tracks sheet.
class AudioTracksSheetItem(
  private val `$selectedId`: Int,
  private val `$onSelect`: Function1<Int?, Unit>,
) : Function3<Track, Composer, Int, Unit> {
  override fun invoke(track: Track, composer: Composer, changed: Int) {
    var dirty: Int = changed
    // With no caller hint for the track, the composer compares it itself: 4 for changed, 2 for
    // same. With changed=0, dirty becomes 2, and since 2 and 0x13 is not 18, the row is not
    // skipped.
    if ((dirty and 6) == 0) {
      dirty = dirty or if (composer.changed(track)) 4 else 2
    }
    if ((dirty and 0x13) == 18 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val trackTitle: String = (@Composable { getTrackTitle(track) } as (Composer, Int) -> String)(composer, 0)
      val isSelected: Boolean = `$selectedId` == track.id
      composer.startReplaceGroup(-437846981)
      // The click handler is remembered until the callback or the track changes.
      val invalid: Boolean = composer.changed(`$onSelect`) or ((dirty and 0xe) == 4)
      // The first composition finds Composer.Empty, so a handler is always created then.
      var onClick: Any? = composer.rememberedValue()
      if (invalid || onClick === Composer.Empty) {
        onClick = { `$onSelect`.invoke(track.id) }
        composer.updateRememberedValue(onClick)
      }
      composer.endReplaceGroup()
      @Suppress("UNCHECKED_CAST")
      (@Composable { AudioTrackRow(trackTitle, isSelected, onClick as Function0<Unit>, null) } as (Composer, Int) -> Unit)(composer, 0)
    }
  }
}
