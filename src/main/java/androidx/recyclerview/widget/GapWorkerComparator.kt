/*
 * Orders many unrelated kinds of values with one Comparator class. Each instance is fixed to one
 * ordering by the id given at construction, and compare casts both arguments to that kind before
 * comparing them, so a value of another kind throws ClassCastException. The file-level suppression
 * lets the code use members that would otherwise be invisible from here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.recyclerview.widget

import android.view.View
import androidx.compose.animation.graphics.vector.Keyframe
import androidx.compose.animation.graphics.vector.Timestamp
import androidx.constraintlayout.core.SolverVariable
import androidx.core.view.ViewCompat
import androidx.room.util.TableInfo
import com.mikepenz.aboutlibraries.entity.Library
import com.yubyf.truetypeparser.TableDirectory
import dev.valdebex.seeker.Segment
import java.util.Comparator
import java.util.Locale
import kotlin.comparisons.compareValues

// Shared comparator; the class id picks which kind of element is being ordered.
class `GapWorker$1`(@JvmField val `$r8$classId`: Int) : Comparator<Any?> {
    // RecyclerView creates its task comparator with no argument.
    constructor() : this(0)

    override fun compare(o1: Any?, o2: Any?): Int {
        when (`$r8$classId`) {
            0 -> {
                o1 as GapWorker.Task
                o2 as GapWorker.Task
                // A task with no view sorts after any task that has one.
                if ((o1.view == null) != (o2.view == null)) {
                    return if (o1.view == null) 1 else -1
                }
                // Tasks needed for the next frame come first.
                if (o1.neededNextFrame != o2.neededNextFrame) {
                    return if (o1.neededNextFrame) -1 else 1
                }
                // The subtraction is reversed, so higher velocity sorts first: velocities 5 and 2
                // give 2 - 5 = -3, putting the 5 first.
                val vIdDiff = o2.viewVelocity - o1.viewVelocity
                if (vIdDiff != 0) return vIdDiff
                // Ties fall back to the nearer item first.
                val distanceDiff = o1.distanceToItem - o2.distanceToItem
                return if (distanceDiff != 0) distanceDiff else 0
            }
            1 -> return compareValues((o1 as Timestamp<*>).timeMillis, (o2 as Timestamp<*>).timeMillis)
            2 -> return compareValues((o1 as Keyframe<*>).fraction, (o2 as Keyframe<*>).fraction)
            3 -> {
                val variable1 = o1 as SolverVariable
                val variable2 = o2 as SolverVariable
                // Ascending by id.
                return variable1.id - variable2.id
            }
            4 -> {
                // Higher elevation sorts first
                val z1 = ViewCompat.getZ(o1 as View)
                val z2 = ViewCompat.getZ(o2 as View)
                return if (z1 > z2) {
                    -1
                } else if (z1 < z2) {
                    1
                } else {
                    0
                }
            }
            // Ascending by integer key, and compareValues puts a null key before any number.
            5 -> return compareValues((o1 as Map.Entry<*, *>).key as Int?, (o2 as Map.Entry<*, *>).key as Int?)
            6 -> return compareValues((o1 as Map.Entry<*, *>).key as Int?, (o2 as Map.Entry<*, *>).key as Int?)
            7 -> return compareValues((o1 as TableInfo.Column).name, (o2 as TableInfo.Column).name)
            8 -> return compareValues((o1 as TableInfo.Index).name, (o2 as TableInfo.Index).name)
            9 -> {
                val view1 = o1 as View
                val view2 = o2 as View
                // Top edge ascending, so views are ordered from top to bottom.
                return view1.top - view2.top
            }
            10 -> {
                // Lowercasing with Locale.ROOT makes names compare without case, and the result
                // does not change with the device locale.
                val name1 = (o1 as Library).name.lowercase(Locale.ROOT)
                val name2 = (o2 as Library).name.lowercase(Locale.ROOT)
                return compareValues(name1, name2)
            }
            11 -> {
                // A null directory yields a null offset, which sorts first.
                val offset1 = (o1 as TableDirectory?)?.offset
                val offset2 = (o2 as TableDirectory?)?.offset
                return compareValues(offset1, offset2)
            }
            // Ascending by start position.
            12 -> return compareValues((o1 as Segment).start, (o2 as Segment).start)
            else -> return compareValues((o1 as Segment).start, (o2 as Segment).start)
        }
    }
}
