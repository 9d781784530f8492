/*
 * Runs a scroll-then-fling sequence. performFling tracks the first delta and folds in any deltas
 * already queued. Inside runAnimation, it scrolls the remaining target through
 * computeScrollOffset, waiting up to `step` milliseconds for each further delta. It then takes a
 * velocity from the trackers, or from the leftover target when they report zero, and launches
 * settle on the node bound to the stop callback. The second constructor instead fills the same
 * fields with an executor, a diagnostics callback, a path, a file and SDK-dependent version bytes,
 * which openAsset and postResult use.
 */
package app.fling

import android.content.res.AssetManager
import android.os.Build
import animation.Animations
import gestures.Axis
import gestures.FlingState
import gestures.ScrollDelta
import gestures.ScrollMath
import gestures.ScrollNode
import gestures.ScrollSession
import gestures.StopCallback
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeoutOrNull
import motion.Velocities
import support.TrackerPair
import support.ViewHelper
import units.Metrics

/**
 * Holds either a fling setup (scroll logic, a queue of scroll deltas and
 * per-axis velocity trackers) or an asset reading setup (executor,
 * diagnostics callback, path, file and the version bytes for this SDK),
 * depending on the constructor used.
 */
@Suppress("UNCHECKED_CAST")
class FlingController {
    /** True while [runAnimation] is scrolling. */
    @JvmField var isRunning: Boolean = false
    /**
     * Holds the FlingState or the Executor, depending on the constructor; each method casts it to
     * the type it expects, so calling a method meant for the other constructor throws
     * ClassCastException.
     */
    @JvmField val host: Any
    @JvmField val listener: Any
    @JvmField var path: Any? = null
    @JvmField val source: Any
    /**
     * Holds the StopCallback in the fling setup, or the version bytes in the asset setup, which
     * are null below API 26.
     */
    @JvmField val signature: Serializable?
    @JvmField var metrics: Any? = null
    @JvmField var velocityTrackers: Any? = null

    constructor(logic: FlingState, helper: ViewHelper, callback: StopCallback, metrics: Metrics) {
        host = logic
        listener = helper
        signature = callback
        this.metrics = metrics
        // The channel is unlimited, so senders never suspend; deltas wait in it until sumOrNull or
        // waitNext takes them.
        source = Channel<ScrollDelta>(Channel.UNLIMITED)
        velocityTrackers = TrackerPair(15)
    }

    constructor(manager: AssetManager, executor: Executor, callback: DiagnosticsCallback, path: String, file: File) {
        isRunning = false
        host = executor
        listener = callback
        this.path = path
        source = file
        val sdk = Build.VERSION.SDK_INT
        val version: ByteArray?
        if (sdk >= 31) {
            version = VersionBytes.forApi31
        } else {
            version = when (sdk) {
                26 -> VersionBytes.forApi26
                27 -> VersionBytes.forApi27
                28, 29, 30 -> VersionBytes.forApi28
                else -> null
            }
        }
        signature = version
    }

    fun computeScrollOffset(session: ScrollSession, delta: Float): Float {
        val logic = host as FlingState
        // The delta is reversed for the axis before scrolling, and the consumed offset is reversed
        // back, so the returned amount has the same sign convention as the input.
        val offset = logic.toOffset(logic.reverseIfNeeded(delta))
        val sessionLogic = session.logic
        return logic.toFloat(logic.reverseOffsetIfNeeded(sessionLogic.dispatchScroll(sessionLogic.scrollScope, offset, 1)))
    }

    /** Opens an asset; a compressed asset is reported and yields null. */
    @Throws(IOException::class)
    fun openAsset(manager: AssetManager, name: String): FileInputStream? {
        try {
            return manager.openFd(name).createInputStream()
        } catch (e: FileNotFoundException) {
            val message = e.message
            // Only a message containing "compressed" triggers onCompressed; any other missing
            // asset just returns null.
            if (message != null && message.contains("compressed")) {
                (listener as DiagnosticsCallback).onCompressed()
            }
            return null
        }
    }

    /**
     * The callback runs on the stored executor, not on the caller's thread.
     */
    fun postResult(code: Int, data: Serializable?) {
        (host as Executor).execute { (listener as DiagnosticsCallback).onResultReceived(code, data) }
    }

    /** Feeds the delta's x and y (packed in the high and low 32 bits) to the trackers. */
    fun track(delta: ScrollDelta) {
        val trackers = velocityTrackers as TrackerPair
        val time = delta.time
        val offset = delta.offset
        // The x value is the float whose bits are the high 32 bits of the offset, and the low 32
        // bits give y.
        trackers.horizontal.add(Float.fromBits((offset shr 32).toInt()), time)
        trackers.vertical.add(Float.fromBits((offset and 0xffffffffL).toInt()), time)
    }

    suspend fun runAnimation(logic: FlingState, block: suspend (ScrollSession) -> Unit) {
        isRunning = true
        try {
            supervisorScope {
                logic.scroll(block)
            }
        } finally {
            // The finally block clears the flag even when the scroll is cancelled or throws.
            isRunning = false
        }
    }

    companion object {
        @JvmStatic
        suspend fun performFling(controller: FlingController, logic: FlingState, firstDelta: ScrollDelta, step: Float, limit: Float) {
            var delta = firstDelta
            controller.track(firstDelta)
            // Deltas queued before the fling starts are summed into the first one, so a burst
            // counts as one target.
            val pending = sumOrNull(controller.source as Channel<ScrollDelta>)
            if (pending != null) {
                controller.track(pending)
                delta = delta.plus(pending)
            }
            var target = logic.toFloat(logic.reverseOffsetIfNeeded(delta.offset))
            // A zero target ends the call before any scrolling or settle.
            if (ScrollMath.isZero(target)) {
                return
            }
            var animationState = Animations.newState(30, 0f)

            // Waits up to the timeout for the next delta; false when none came
            // or the new target is zero.
            suspend fun waitNext(timeoutMillis: Long): Boolean {
                // A negative step makes the loop stop after the first dispatch.
                if (timeoutMillis < 0L) {
                    return false
                }
                val next = withTimeoutOrNull(timeoutMillis) {
                    (controller.source as Channel<ScrollDelta>).receive()
                }
                if (next != null) {
                    val immediate = delta.immediate
                    val offset = next.offset
                    val time = next.time
                    // The new delta replaces the current one and keeps its immediate flag; the
                    // target becomes the new offset, not the remainder plus it.
                    delta = ScrollDelta(offset, time, immediate)
                    target = logic.toFloat(logic.reverseOffsetIfNeeded(offset))
                    animationState = Animations.newState(30, 0f)
                    controller.track(next)
                    return !ScrollMath.isZero(target)
                }
                return false
            }

            controller.runAnimation(logic) { session ->
                do {
                    // The target is reduced by what was consumed, and the loop repeats while a
                    // nonzero delta arrives in time.
                    target -= controller.computeScrollOffset(session, target)
                } while (waitNext(step.toLong()))
            }

            val trackers = controller.velocityTrackers as TrackerPair
            val tracked = Velocities.pack(trackers.horizontal.velocity(Float.MAX_VALUE), trackers.vertical.velocity(Float.MAX_VALUE))
            val velocity: Long
            if (tracked == 0L) {
                // For example, with a target of 500 and a limit of 3, the speed is min(5, 3) = 3,
                // so value is ±3000, signed by the reversed target.
                val speed = Math.min(Math.abs(target) / 100, limit)
                val value = logic.reverseIfNeeded(Math.signum(target)) * speed * 1000
                velocity = if (value == 0.0f) {
                    0L
                } else if (logic.axis == Axis.Horizontal) {
                    Velocities.pack(value, 0.0f)
                } else {
                    Velocities.pack(0.0f, value)
                }
            } else {
                velocity = tracked
            }
            // The constructor argument must be a StopCallback whose bound receiver is a ScrollNode
            // with a scope provider attached.
            val node = (controller.signature as StopCallback).boundReceiver as ScrollNode
            val scope = (node.dispatcher.scopeProvider as () -> CoroutineScope?).invoke()
                ?: throw IllegalStateException("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
            // Settle runs in the node's scope, so performFling returns without waiting for it.
            scope.launch {
                node.settle(velocity)
            }
        }

        /** Takes every delta already queued and adds them up; null if none. */
        @JvmStatic
        fun sumOrNull(channel: Channel<ScrollDelta>): ScrollDelta? {
            val poll = { channel.tryReceive().getOrNull() }
            var sum: ScrollDelta? = null
            val deltas = iterator {
                while (true) {
                    // Polling stops at the first empty receive, so the loop only sees deltas
                    // already queued; for example, queued a, b and c sum to (a+b)+c.
                    yield(poll() ?: break)
                }
            }
            while (deltas.hasNext()) {
                var next = deltas.next()
                if (sum != null) {
                    next = sum.plus(next)
                }
                sum = next
            }
            return sum
        }
    }
}
