/*
 * Packs many one-argument callbacks into a single Function1 class. The id given to the constructor
 * picks which branch invoke runs, and receiver is the object that branch casts and acts on. Each
 * branch casts both receiver and p to the types it expects, so a mismatched pair throws
 * ClassCastException. Most branches return Unit, but branch 2 returns the result of onDispose,
 * branch 8 returns the resolved typeface value and branch 11 returns a Boolean. Any id outside 0
 * to 13 falls to the final branch, which releases a semaphore.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package dev.valdebex.seeker

import android.os.CancellationSignal
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.AlignmentLinesOwner
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LookaheadAlignmentLines
import androidx.compose.ui.platform.DisposableSaveableStateRegistry
import androidx.compose.ui.platform.GlobalSnapshotManager
import androidx.compose.ui.platform.GraphicsLayerOwnerLayer
import androidx.compose.ui.platform.InputMethodSession
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.input.NullableInputConnectionWrapperApi21
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.core.state.WidgetFrame
import com.github.pelriren.fsaf.file.AbstractFile
import java.util.LinkedList
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.SemaphoreImpl
import zaltatec.video.player.presentation.Screen

/**
 * One-argument lambda whose body is chosen by [id]; [receiver] is the object the body captured.
 * Id 0 forwards drag deltas to [SeekerState.onDrag].
 */
class DraggableStateLambda(
    private val receiver: Any,
    private val id: Int
) : Function1<Any?, Any?> {

    /**
     * The suppression is needed because casts to generic types such as Channel<Unit> or
     * LinkedList<AbstractFile> cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? =
        when (id) {
            0 -> {
                // Any boxed Number is accepted and converted to Float; when onDrag is null the
                // delta is dropped.
                val floatValue = (p as Number).toFloat()
                (receiver as SeekerState).onDrag?.invoke(floatValue)
                Unit
            }
            1 -> {
                val alignmentLinesOwner = p as AlignmentLinesOwner
                // Owners that are not placed add nothing, so the receiver's lines stay unchanged.
                if (alignmentLinesOwner.isPlaced) {
                    // Dirty lines are recomputed by laying out the children first, so the map read
                    // below is current.
                    if (alignmentLinesOwner.alignmentLines.dirty) {
                        alignmentLinesOwner.layoutChildren()
                    }
                    val lines = receiver as LookaheadAlignmentLines
                    // Each line in the child's own map is recorded against the child's inner
                    // coordinator.
                    for (entry in alignmentLinesOwner.alignmentLines.alignmentLineMap.entries) {
                        lines.addAlignmentLine(
                            entry.key,
                            (entry.value as Number).toInt(),
                            alignmentLinesOwner.innerCoordinator
                        )
                    }
                    // Walks outward through wrappedBy until it reaches the receiver owner's inner
                    // coordinator, adding each line that a wrapping coordinator holds at its
                    // position there; the !! throws if the chain ends first.
                    var intermediateCoord = alignmentLinesOwner.innerCoordinator.wrappedBy
                    while (intermediateCoord!! != lines.alignmentLinesOwner.innerCoordinator) {
                        val coordinator = intermediateCoord
                        with(lines) { coordinator.alignmentLinesMap }.keys.forEach {
                            lines.addAlignmentLine(it, with(lines) { coordinator.getPositionFor(it) }, coordinator)
                        }
                        intermediateCoord = coordinator.wrappedBy
                    }
                }
                Unit
            }
            // The registry is disposed when the effect leaves composition, and the
            // DisposableEffectResult from onDispose becomes the return value.
            2 -> {
                val registry = receiver as DisposableSaveableStateRegistry
                (p as DisposableEffectScope).onDispose { registry.dispose() }
            }
            3 -> {
                val channel = (receiver as Channel<Unit>)
                // compareAndSet lets only the caller that flips sent from false to true send a
                // signal; while sent stays true, further calls send nothing. trySend does not
                // suspend, and its result is ignored.
                if (GlobalSnapshotManager.sent.compareAndSet(false, true)) {
                    channel.trySend(Unit)
                }
                Unit
            }
            4 -> {
                // The layer's drawBlock draws onto the scope's canvas and current graphics layer;
                // nothing is drawn when drawBlock is null.
                val scope = p as DrawScope
                val canvas = scope.drawContext.canvas
                (receiver as GraphicsLayerOwnerLayer).drawBlock?.invoke(
                    canvas,
                    scope.drawContext.graphicsLayer
                )
                Unit
            }
            5 -> {
                val inputMethodSession = receiver as InputMethodSession
                (p as NullableInputConnectionWrapperApi21).let {
                    // The delegate is closed and cleared on the first call, so a repeated call
                    // skips the close.
                    val delegate = it.delegate
                    if (delegate != null) {
                        it.closeDelegate(delegate)
                        it.delegate = null
                    }
                    // The stored entries are compared with the closed wrapper itself.
                    val i = inputMethodSession.connections.indexOfFirst { connection -> connection == (it as Any) }
                    if (i >= 0) {
                        inputMethodSession.connections.removeAt(i)
                    }
                    // The callback runs whenever the list is empty after this step, even when the
                    // wrapper was not found in it.
                    if (inputMethodSession.connections.isEmpty()) {
                        inputMethodSession.onAllConnectionsClosed.invoke()
                    }
                    Unit
                }
            }
            // The signal is cancelled only when a non-null Throwable arrives; a null argument does
            // nothing, and Unit is returned in both cases.
            6 -> ((p as Throwable?)?.let {
                (receiver as CancellationSignal).cancel()
                Unit
            }) ?: Unit
            7 -> ({
                (p as SemanticsConfiguration).role = receiver as Role
                Unit
            })()
            8 ->
                (receiver as FontFamilyResolverImpl)
                    .resolve(
                        (p as TypefaceRequest).let {
                            // The request is resolved again with fontFamily set to null, keeping
                            // its weight, style, synthesis and cache key, and the resolved value
                            // is returned.
                            TypefaceRequest(
                                fontFamily = null,
                                it.fontWeight,
                                it.fontStyle,
                                it.fontSynthesis,
                                it.resourceLoaderCacheKey
                            )
                        }
                    ).value
            9 -> ((p as Density).let { (receiver as LayoutNode).density = it })
            10 -> {
                (p as ReusableGraphicsLayerScope).let { ps ->
                    (receiver as WidgetFrame).also { frame ->
                        if (!frame.pivotX.isNaN() || !frame.pivotY.isNaN()) {
                            // WidgetFrame marks unset values as NaN. If only one pivot is set, the
                            // other defaults to 0.5; for example, pivotX 0.2 with pivotY NaN gives
                            // TransformOrigin(0.2, 0.5).
                            ps.transformOrigin = TransformOrigin(
                                if (frame.pivotX.isNaN()) 0.5f else frame.pivotX,
                                if (frame.pivotY.isNaN()) 0.5f else frame.pivotY
                            )
                        }
                        if (!frame.rotationX.isNaN()) {
                            ps.rotationX = frame.rotationX
                        }
                        if (!frame.rotationY.isNaN()) {
                            ps.rotationY = frame.rotationY
                        }
                        if (!frame.rotationZ.isNaN()) {
                            ps.rotationZ = frame.rotationZ
                        }
                        if (!frame.translationX.isNaN()) {
                            ps.translationX = frame.translationX
                        }
                        if (!frame.translationY.isNaN()) {
                            ps.translationY = frame.translationY
                        }
                        if (!frame.translationZ.isNaN()) {
                            // translationZ is applied as shadow elevation, not as a translation.
                            ps.shadowElevation = frame.translationZ
                        }
                        if (!frame.scaleX.isNaN() || !frame.scaleY.isNaN()) {
                            // A missing scale axis defaults to 1; for example, scaleX 2 with
                            // scaleY NaN gives scale 2 by 1.
                            ps.scaleX = if (frame.scaleX.isNaN()) 1f else frame.scaleX
                            ps.scaleY = if (frame.scaleY.isNaN()) 1f else frame.scaleY
                        }
                        if (!frame.alpha.isNaN()) {
                            ps.alpha = frame.alpha
                        }
                    }
                }
                Unit
            }
            // Returns true when the string p begins with the screen's key.
            11 -> ({
                (
                    receiver as Screen
                ).key.let { (p as String).startsWith(it) }
            })()
            12 -> {
                (
                    receiver as LinkedList<AbstractFile>
                    ).add(p as AbstractFile)
                Unit
            }
            13 -> {
                (receiver as CancellableContinuation<Unit>).resume(Unit)
                Unit
            }
            else -> {
                (receiver as SemaphoreImpl).release()
                Unit
            }
        }
}
