/*
 * Packs one of nine behaviours into a single zero-argument callback: kind picks the branch, and
 * that branch casts first, second and third to its own types, so kind and arguments must be paired
 * correctly or invoke throws ClassCastException. Kinds 0 to 3 only forward a view model or picker
 * plus two values to a helper. The other branches work on the slots directly: kind 4 drains
 * pending requests from the end of a queue, kind 5 swaps composer state and restores it, kinds 6
 * and 7 build a list and a key map, and any other kind maps a rectangle.
 */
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

import x.f_2

// Zero-argument callback whose work is picked by kind; the three slots hold that case's arguments.
class PianoDeferredTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Builds a kind 5 task; the fourth argument is dropped, so only composer, group and state
     * reach the slots.
     */
    constructor(composer: q0.s_2, group: r0.a_2, state: b2_2, unused: x0_2) : this(composer, group, state, 5)

    /**
     * Each branch's last expression is the result; the slot casts happen on every call, not at
     * construction.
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
            // Only the Function1 shape is checked at runtime; its parameter and result types are
            // erased, so a mismatch surfaces only when the function is called.
            val pick = first as (Any?) -> Any?
            val instrument = second as Instrument
            val menu = third as z0_2
            pickInstrument(pick, instrument, menu)
        }
        4 -> {
            val node = first as q.h_2
            val animationState = second as c2_2
            val spec = third as q.d_2
            val requests = node.u
            val done = j4.m_2.a
            // Looks only at the last request each pass and stops at the first one whose bounds are
            // non-null and fail node.H0, so earlier requests stay queued; a request with null
            // bounds is always resumed.
            while (true) {
                val vector = requests.a_3
                val size = vector.f
                if (size == 0) {
                    break
                }
                if (size == 0) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                val index = size - 1
                val bounds = (vector.d[index] as q.g_2).a.invoke() as i1.c_2?
                if (bounds != null && !node.H0(bounds, node.y)) {
                    break
                }
                // Takes the last entry through k and resumes its continuation with done, the same
                // unit value this branch returns.
                val queue = requests.a_3
                (queue.k(queue.f - 1) as q.g_2).b.resumeWith(done)
            }
            // The w flag is cleared only once the bounds from G0 pass the same H0 check against
            // node.y.
            if (node.w) {
                val focusedBounds = node.G0()
                if (focusedBounds != null && node.H0(focusedBounds, node.y)) {
                    node.w = false
                }
            }
            // Runs after the queue walk and the w check, so F0 sees the node state they leave.
            animationState.e = q.h_2.F0(node, spec)
            done
        }
        5 -> {
            val composer = first as q0.s_2
            val changeList = second as r0.a_2
            val reader = third as b2_2
            val changeListWriter = composer.changeListWriter
            val savedChangeList = changeListWriter.b
            // Every finally restores what was saved just before it, innermost first, so
            // changeListWriter.b, reader, o_3, v and e are left as found whatever escapes.
            try {
                changeListWriter.b = changeList
                val savedReader = composer.reader
                val savedO3 = composer.o_3
                val savedV = composer.v
                composer.o_3 = null
                composer.v = null
                try {
                    composer.reader = reader
                    val savedE = changeListWriter.e
                    try {
                        changeListWriter.e = false
                        throw NullPointerException()
                    } finally {
                        changeListWriter.e = savedE
                    }
                } finally {
                    composer.reader = savedReader
                    composer.o_3 = savedO3
                    composer.v = savedV
                }
            } finally {
                changeListWriter.b = savedChangeList
            }
        }
        6 -> {
            val anchor = first as q0.a_2?
            val writer = second as f2_2
            val tracker = third as k0_2
            if (anchor != null) {
                // Passes c(anchor) minus t to a; with t 4 and c(anchor) 9, a receives 5.
                writer.a(writer.c(anchor) - writer.t)
            }
            // Read after the optional a call, so whatever that call leaves in t is what y4.a_2.u
            // receives.
            val group = writer.t
            val groups = y4.a_2.u(writer, null, group, null)
            val lastGroup = groups.lastOrNull() as b1.a_2?
            val key = lastGroup?.a
            // key is null when groups is empty or its last element's a is null, and tracker.d is
            // still called with it; the first-element swap below is then skipped.
            var slots = tracker.d(key)
            // Swaps the first element for b1.a_2(null, key) and keeps the rest. Example:
            // [x, y, z] becomes [new, y, z], and a single element becomes [new].
            if (key != null && !slots.isEmpty()) {
                val firstGroup = slots.first() as b1.a_2
                val restSize = slots.size - 1
                // restSize is at least 0 here since slots is non-empty; the three branches build
                // the same tail, the last copying by index or by iterator depending on
                // RandomAccess.
                val rest: List<Any?> = if (restSize <= 0) {
                    emptyList()
                } else if (restSize == 1) {
                    listOf(slots.last())
                } else {
                    val tail = ArrayList<Any?>(restSize)
                    if (slots is RandomAccess) {
                        val max = slots.size
                        for (i in 1 until max) {
                            tail.add(slots[i])
                        }
                    } else {
                        val iterator = slots.listIterator(1)
                        while (iterator.hasNext()) {
                            tail.add(iterator.next())
                        }
                    }
                    tail
                }
                slots = listOf(b1.a_2(null, key)) + rest
            }
            // Concatenation with groups first: groups [g] and slots [new, y] give [g, new, y].
            groups + slots
        }
        7 -> {
            val derivedState = first as q0.e0_2
            val listState = second as v.r_2
            val itemScope = third as v.d_2
            val content = derivedState.value as v.g_2
            val range = (listState.e.e as w.v_2).value as IntRange
            val keyMap = a1.b0_2()
            val intervals = content.a
            val rangeStart = range.first
            // A negative start is reported through s.b_2.c before anything is sized.
            if (rangeStart < 0) {
                s.b_2.c("negative nearestRange.first")
            }
            // Clamps the range end to the last valid item; range 10..20 over 15 items gives min
            // 14.
            val min = minOf(range.last, intervals.a - 1)
            // Nothing in range: range 20..25 over 15 items gives min 14, below 20, so the map is
            // left empty with offset 0.
            if (min < rangeStart) {
                val array = o0_2.a
                keyMap.b = array
                keyMap.c = arrayOfNulls<Any>(0)
                keyMap.a = 0
            } else {
                // One key slot per index; range 5..14 gives capacity 10 and offset a 5, so index 5
                // lands in slot 0.
                val capacity = min - rangeStart + 1
                keyMap.c = arrayOfNulls<Any>(capacity)
                keyMap.a = rangeStart
                val keyIndexMap = j.c0_2(capacity)
                val intervalVector = intervals.b as b_2
                if (rangeStart < 0 || rangeStart >= intervals.a) {
                    s.b_2.e(b4.b_2.i("Index ", rangeStart, ", size ").append(intervals.a).toString())
                }
                if (min < 0 || min >= intervals.a) {
                    s.b_2.e(b4.b_2.i("Index ", min, ", size ").append(intervals.a).toString())
                }
                if (min < rangeStart) {
                    s.b_2.a("toIndex ($min) should be not smaller than fromIndex ($rangeStart)")
                }
                var blockIndex = u_2.e(rangeStart, intervalVector)
                var blockStart = (intervalVector.d[blockIndex] as w.i_2).a
                // Walks the blocks from the one holding rangeStart until it passes min, keying only
                // the overlap of each block. Example: with rangeStart 5, a block starting at 3 with
                // length 4 covers indexes 5 and 6, called with 2 and 3. A null key falls back to
                // w.g_2(index), stored at index minus offset a.
                while (blockStart <= min) {
                    val interval = intervalVector.d[blockIndex] as w.i_2
                    val keyFactory = interval.c.a as (Any?) -> Any?
                    val start = interval.a
                    var index = maxOf(rangeStart, start)
                    val end = minOf(min, interval.b + start - 1)
                    if (index <= end) {
                        while (true) {
                            val key = keyFactory.invoke(index - start) ?: w.g_2(index)
                            keyIndexMap.h(index, key)
                            (keyMap.c as Array<Any?>)[index - keyMap.a] = key
                            if (index == end) {
                                break
                            }
                            index++
                        }
                    }
                    // Advances by the block's length b, so the loop ends once the next block would
                    // begin past min.
                    blockStart += interval.b
                    blockIndex++
                }
                keyMap.b = keyIndexMap
            }
            // The built key map goes into v.i_2 together with the list state, content and scope,
            // which is this branch's result.
            v.i_2(listState, content, itemScope, keyMap)
        }
        else -> {
            val node = first as f_2
            val localRect = second as j1_2
            val localRectOfAncestor = third as j0_2
            val mapped = f_2.F0(node, localRect, localRectOfAncestor)
            if (mapped != null) {
                val coordinator = node.r
                // A coordinator y equal to 0L is reported through s.b_2.c before the mapped
                // rectangle is updated.
                if (y2.l_2.a(coordinator.y, 0L)) {
                    s.b_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                }
                // Flips the sign bit of both packed float components.
                mapped.h(coordinator.J0(mapped, coordinator.y) xor -0x7FFFFFFF80000000L)
            } else {
                // When F0 finds no mapping, the result is null and the coordinator is never read.
                null
            }
        }
    }
}
