package zaltatec.video.player.ui.home

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MultiChoiceSegmentedButtonRow
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList

/** A row of [choices]; those in [selected] are checked, and a tap gives [onClick] the choice. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MultiChoiceSegmentedButton(
    choices: ImmutableList<*>,
    selected: AbstractPersistentList<*>,
    onClick: Function1<*, *>,
    modifier: Modifier,
) {
    @Suppress("UNCHECKED_CAST")
    val click = onClick as (Any?) -> Unit
    MultiChoiceSegmentedButtonRow(modifier) {
        choices.forEachIndexed { index, choice ->
            SegmentedButton(
                choice in selected,
                { click(choice) },
                SegmentedButtonDefaults.itemShape(index, choices.size),
            ) { Text(choice.toString()) }
        }
    }
}
