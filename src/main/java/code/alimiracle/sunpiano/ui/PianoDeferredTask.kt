package code.alimiracle.sunpiano.ui

import b2.j0_2
import b2.j1_2

import c.d_2

import code.alimiracle.sunpiano.PianoViewModel
import code.alimiracle.sunpiano.audio.Instrument
import code.alimiracle.sunpiano.data.Recording
import code.alimiracle.sunpiano.midi.FoundMidiDevice

import j.o0_2

import q.c2_2

import q0.b2_2
import q0.f2_2
import q0.x0_2
import q0.z0_2

import r0.k0_2

import s0.b_2

import w.u_2

import w4.c_2

import x.f_2

// Zero-argument callback whose work is picked by kind; the three slots hold that case's arguments.
class PianoDeferredTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : w4.a_2 {

    /**
     * Always kind 5; the fourth parameter is ignored.
     */
    constructor(composer: q0.s_2, group: r0.a_2, state: b2_2, unused: x0_2) : this(composer, group, state, 5)

    /**
     * Each kind expects its own slot types, and a mismatch throws ClassCastException. Kinds 0–3
     * pass the view model or callback, a value and the status holder to a handler.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val vm = first as PianoViewModel
            val launcher = second as d_2
            val problem = third as z0_2
            findKeyboards(vm, launcher, problem)
        }
        1 -> {
            val vm = first as PianoViewModel
            val device = second as FoundMidiDevice
            val problem = third as z0_2
            connectMidiDevice(vm, device, problem)
        }
        2 -> {
            val vm = first as PianoViewModel
            val rec = second as Recording
            val deleting = third as z0_2
            deleteRecording(vm, rec, deleting)
        }
        3 -> {
            val pick = first as c_2
            val instrument = second as Instrument
            val menu = third as z0_2
            pickInstrument(pick, instrument, menu)
        }
        4 -> {
            val measurePolicy = first as q.h_2
            val constraints = second as c2_2
            val playbackPlacements = third as q.d_2
            val placeables = measurePolicy.u
            val done = j4.m_2.a
            // Works from the end of the queue. It stops when the queue is empty, or when the last
            // entry yields a value that H0 rejects. Otherwise that entry's continuation is resumed
            // with done, and a null value never stops the loop.
            while (true) {
                val invoke = placeables.a_3
                val size = invoke.f
                if (size == 0) {
                    break
                }
                if (size == 0) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                val index = size - 1
                val recalledLayout = (invoke.d[index] as q.g_2).a.invoke() as i1.c_2?
                if (recalledLayout != null && !measurePolicy.H0(recalledLayout, measurePolicy.y)) {
                    break
                }
                val queue = placeables.a_3
                (queue.k(queue.f - 1) as q.g_2).b.resumeWith(done)
            }
            // w is cleared only when G0 returns a value that H0 accepts.
            if (measurePolicy.w) {
                val replayEvent = measurePolicy.G0()
                if (replayEvent != null && measurePolicy.H0(replayEvent, measurePolicy.y)) {
                    measurePolicy.w = false
                }
            }
            // Written only after the queue is handled, so F0 sees what remains.
            constraints.e = q.h_2.F0(measurePolicy, playbackPlacements)
            done
        }
        5 -> {
            val linkOwnerInvoke = first as q0.s_2
            val lambdaReturn = second as r0.a_2
            val recordingEvent = third as b2_2
            val eventSlotTable = linkOwnerInvoke.M
            val pendingEvent = eventSlotTable.b
            // Every finally restores what was saved just before it, innermost first, so M.b, G,
            // o_3, v and e are left as found whatever escapes.
            try {
                eventSlotTable.b = lambdaReturn
                val lambdaReturn1 = linkOwnerInvoke.G
                val lambdaMethod = linkOwnerInvoke.o_3
                val fieldType = linkOwnerInvoke.v
                linkOwnerInvoke.o_3 = null
                linkOwnerInvoke.v = null
                try {
                    linkOwnerInvoke.G = recordingEvent
                    val acquirePendingDataType = eventSlotTable.e
                    try {
                        eventSlotTable.e = false
                        throw NullPointerException()
                    } finally {
                        eventSlotTable.e = acquirePendingDataType
                    }
                } finally {
                    linkOwnerInvoke.G = lambdaReturn1
                    linkOwnerInvoke.o_3 = lambdaMethod
                    linkOwnerInvoke.v = fieldType
                }
            } finally {
                eventSlotTable.b = pendingEvent
            }
        }
        6 -> {
            val anchor = first as q0.a_2?
            val writer = second as f2_2
            val tracker = third as k0_2
            // With an anchor, the writer moves by the distance from the anchor to t. A null anchor
            // leaves it in place.
            if (anchor != null) {
                writer.a(writer.c(anchor) - writer.t)
            }
            val keySelector = writer.t
            val groups = y4.a_2.u(writer, null, keySelector, null)
            val categories = groups.lastOrNull() as b1.a_2?
            val columnIndex = categories?.a
            var drawableResIcon = tracker.d(columnIndex)
            // Swaps the first element for b1.a_2(null, columnIndex) and keeps the rest. Example:
            // [x, y, z] becomes [new, y, z], and a single element becomes [new].
            if (columnIndex != null && !drawableResIcon.isEmpty()) {
                val pickColumn = drawableResIcon.first() as b1.a_2
                val drawableHomeAsUpIndicator = drawableResIcon.size - 1
                val rest: List<Any?> = if (drawableHomeAsUpIndicator <= 0) {
                    emptyList()
                } else if (drawableHomeAsUpIndicator == 1) {
                    listOf(drawableResIcon.last())
                } else {
                    val tail = ArrayList<Any?>(drawableHomeAsUpIndicator)
                    // Both branches copy the elements from index 1 to the end. The indexed loop is
                    // used only for RandomAccess lists.
                    if (drawableResIcon is RandomAccess) {
                        val max = drawableResIcon.size
                        for (i in 1 until max) {
                            tail.add(drawableResIcon[i])
                        }
                    } else {
                        val iterator = drawableResIcon.listIterator(1)
                        while (iterator.hasNext()) {
                            tail.add(iterator.next())
                        }
                    }
                    tail
                }
                drawableResIcon = listOf(b1.a_2(null, columnIndex)) + rest
            }
            // Result: groups followed by the adjusted list.
            groups + drawableResIcon
        }
        7 -> {
            val stateObject = first as q0.e0_2
            val zoomPolicy = second as v.r_2
            val amber = third as v.d_2
            val centerFn = stateObject.value as v.g_2
            val amber2 = (zoomPolicy.e.e as w.v_2).value as IntRange
            val recalledDrawableResIcon = a1.b0_2()
            val intervals = centerFn.a
            val firstFn = amber2.first
            // The start of the range must not be negative.
            if (firstFn < 0) {
                s.b_2.c("negative nearestRange.first")
            }
            // Clamps the end to the last valid index. Example: range 5..20 over 12 items gives
            // 5..11, so capacity is 7.
            val min = minOf(amber2.last, intervals.a - 1)
            // An empty range yields an empty key array with offset 0.
            if (min < firstFn) {
                val array = o0_2.a
                recalledDrawableResIcon.b = array
                recalledDrawableResIcon.c = arrayOfNulls<Any>(0)
                recalledDrawableResIcon.a = 0
            } else {
                val capacity = min - firstFn + 1
                recalledDrawableResIcon.c = arrayOfNulls<Any>(capacity)
                recalledDrawableResIcon.a = firstFn
                val keyIndexMap = j.c0_2(capacity)
                val intervalVector = intervals.b as b_2
                if (firstFn < 0 || firstFn >= intervals.a) {
                    s.b_2.e(b4.b_2.i("Index ", firstFn, ", size ").append(intervals.a).toString())
                }
                if (min < 0 || min >= intervals.a) {
                    s.b_2.e(b4.b_2.i("Index ", min, ", size ").append(intervals.a).toString())
                }
                if (min < firstFn) {
                    s.b_2.a("toIndex ($min) should be not smaller than fromIndex ($firstFn)")
                }
                var blockIndex = u_2.e(firstFn, intervalVector)
                var table = (intervalVector.d[blockIndex] as w.i_2).a
                // Walks the blocks from the one holding firstFn until it passes min, keying only
                // the overlap of each block. Example: with firstFn 5, a block starting at 3 with
                // length 4 covers indexes 5 and 6, called with 2 and 3. A null key falls back to
                // w.g_2(index), stored at index minus offset a.
                while (table <= min) {
                    val interval = intervalVector.d[blockIndex] as w.i_2
                    val i2FieldValue = interval.c.a as c_2
                    val idxRaw = interval.a
                    var minvalue = maxOf(firstFn, idxRaw)
                    val maxFn = minOf(min, interval.b + idxRaw - 1)
                    if (minvalue <= maxFn) {
                        while (true) {
                            val key = i2FieldValue.invoke(minvalue - idxRaw) ?: w.g_2(minvalue)
                            keyIndexMap.h(minvalue, key)
                            (recalledDrawableResIcon.c as Array<Any?>)[minvalue - recalledDrawableResIcon.a] = key
                            if (minvalue == maxFn) {
                                break
                            }
                            minvalue++
                        }
                    }
                    table += interval.b
                    blockIndex++
                }
                recalledDrawableResIcon.b = keyIndexMap
            }
            v.i_2(zoomPolicy, centerFn, amber, recalledDrawableResIcon)
        }
        else -> {
            val layoutCoordinates = first as f_2
            val localRect = second as j1_2
            val localRectOfAncestor = third as j0_2
            val relativeLocalRectId = f_2.F0(layoutCoordinates, localRect, localRectOfAncestor)
            if (relativeLocalRectId != null) {
                val coalescingNode = layoutCoordinates.r
                // A zero y on the node raises the error before any rectangle is mapped.
                if (y2.l_2.a(coalescingNode.y, 0L)) {
                    s.b_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                // Flips the sign bit of both packed float components.
                relativeLocalRectId.h(coalescingNode.J0(relativeLocalRectId, coalescingNode.y) xor -0x7FFFFFFF80000000L)
            } else {
                null
            }
        }
    }
}
