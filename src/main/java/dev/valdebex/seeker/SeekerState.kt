/*
 * Holds the seek bar's state. Each drag delta passes through DraggableStateLambda id 0 to onDrag,
 * and currentSegment notifies its readers on every assignment.
 */
package dev.valdebex.seeker

import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue

class SeekerState {
    var onDrag: ((Float) -> Unit)? = null
    @Suppress("UNCHECKED_CAST")
    val draggableState = DraggableState(DraggableStateLambda(this, 0) as (Float) -> Unit)
    /**
     * neverEqualPolicy makes even an equal segment count as a change.
     */
    var currentSegment by mutableStateOf(Segment.Unspecified, neverEqualPolicy())
}
