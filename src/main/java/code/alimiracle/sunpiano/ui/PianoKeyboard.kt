/*
 * Draws a horizontally scrollable piano keyboard and a full-range overview strip on Compose
 * canvases, and turns touches into note-on and note-off callbacks. PianoKeyboard hit-tests each
 * pointer against the layout at the scrolled position and records which note each finger holds, so
 * a release, a glissando slide or leaving composition can send the matching note-off. Both
 * canvases draw white keys first and black keys on top, highlighting whatever is in pressed.
 * Positions are counted in white keys and converted to pixels by a cell width of canvas width
 * divided by the white-key count shown. The overview maps a tap or drag to a new view start
 * centred on the finger.
 */
package code.alimiracle.sunpiano.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import code.alimiracle.sunpiano.music.KeyboardLayout
import code.alimiracle.sunpiano.music.Notes
import q0.n2_2
import java.util.HashMap
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Shared highlight colour for pressed keys in both canvases and for the overview's viewport frame.
 */
private val Amber = Color(amber.toULong())

/**
 * viewStart is measured in white keys and may be fractional; pressed only drives highlighting and
 * is independent of the touch-held map below.
 */
@Composable
fun PianoKeyboard(
    layout: KeyboardLayout,
    pressed: Set<Int>,
    viewStart: Float,
    visibleWhite: Int,
    showLabels: Boolean,
    preferFlats: Boolean,
    glissando: Boolean,
    velocityByTouch: Boolean,
    onNoteOn: (note: Int, velocity: Int) -> Unit,
    onNoteOff: (note: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The pointer handler is keyed only on layout, so it keeps running when these inputs change;
    // reading through these states gives it the current values without restarting mid-press.
    val first by rememberUpdatedState(viewStart)
    val visible by rememberUpdatedState(visibleWhite)
    val gliss by rememberUpdatedState(glissando)
    val touchVel by rememberUpdatedState(velocityByTouch)
    val noteOn by rememberUpdatedState(onNoteOn)
    val noteOff by rememberUpdatedState(onNoteOff)
    // 当前每根按下手指持有的音符：用于拖动滑奏（跨键不抬手）+ 销毁兜底 note-off。
    val active = remember { HashMap<PointerId, Int>() }
    val measurer = rememberTextMeasurer()

    // Composable 离场：释放所有已按音，避免音符粘住（永不 note-off）。
    DisposableEffect(Unit) {
        onDispose {
            for (note in active.values) {
                noteOff(note)
            }
            active.clear()
        }
    }

    Canvas(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(layout) {
                awaitPointerEventScope {
                    // Runs until the pointerInput coroutine is cancelled by a layout change or
                    // disposal.
                    while (true) {
                        val event = awaitPointerEvent()
                        // Recomputed per event so resizes and a new visible count apply at once,
                        // e.g. width 1000 with 20 visible gives a cell of 50.
                        val cell = size.width.toFloat() / visible
                        val h = size.height.toFloat()
                        for (change in event.changes) {
                            val id = change.id
                            val pos = change.position
                            val cur = active[id]
                            if (change.pressed) {
                                // The x passed is in whole-keyboard pixels: with first 7.5, cell
                                // 50 and a touch at x 30, hitTest gets 375 + 30 = 405.
                                val hit = layout.hitTest(first * cell + pos.x, pos.y, cell, h)
                                // 触点深度映射为力度（1..127），否则固定 100
                                val velocity = if (hit != null && touchVel) {
                                    (hit.depth * 82 + 45).toInt().coerceIn(1, 127)
                                } else {
                                    // Used when depth velocity is off or nothing was hit; for
                                    // comparison, depth 0.5 gives 0.5 * 82 + 45 = 86, depth 0
                                    // gives 45 and depth 1 gives 127.
                                    100
                                }
                                // A finger that lands between keys stays unheld, so sliding it
                                // onto a key later starts a note even with glissando off.
                                if (cur == null) {
                                    if (hit != null) {
                                        active[id] = hit.note
                                        noteOn(hit.note, velocity)
                                    }
                                } else if (hit != null && hit.note != cur && gliss) {
                                    // The old note is stopped before the new one starts, so a
                                    // finger never holds two notes; without glissando the first
                                    // note keeps sounding until the finger lifts.
                                    noteOff(cur)
                                    active[id] = hit.note
                                    noteOn(hit.note, velocity)
                                }
                                // Pressed changes are consumed even when they miss every key.
                                change.consume()
                            } else if (cur != null) {
                                // Only fingers holding a note are handled on release; other lifts
                                // are left unconsumed.
                                noteOff(cur)
                                active.remove(id)
                                change.consume()
                            }
                        }
                    }
                }
            },
    ) {
        val w = size.width
        val cell = w / visibleWhite
        val h = size.height
        // The view start in pixels, subtracted from every key's x to scroll the drawing.
        val offset = viewStart * cell
        val startIdx = floor(viewStart).toInt().coerceAtLeast(0)
        // For viewStart 7.5 and 20 visible this draws keys 7 through 28, including the partly
        // shown key at each edge, capped at the last white key.
        val endIdx = ceil(viewStart + visibleWhite).toInt().coerceAtMost(layout.whiteCount - 1)
        // A cell of 50 gives about 11.9, inside the 9 to 16 range.
        val labelStyle = TextStyle(fontSize = (cell / 4.2f).coerceIn(9f, 16f).toSp())
        for (i in startIdx..endIdx) {
            val note = layout.whiteNotes[i]
            val x = i * cell - offset
            val brush = if (note in pressed) {
                Brush.verticalGradient(listOf(Color(0xFFFFE0B2), Amber), endY = h)
            } else {
                Brush.verticalGradient(listOf(Color(0xFFFDFDFD), Color(0xFFDDE0E3)), endY = h)
            }
            // 键顶伸出画布上沿，只露出下方圆角
            drawRoundRect(
                brush = brush,
                topLeft = Offset(x + 1f, -12f),
                size = Size(cell - 2f, h + 12f - 2f),
                cornerRadius = CornerRadius(8f, 8f),
            )
            // 键少时每个白键都标注，否则只标注 C
            if (showLabels && (visibleWhite <= 16 || note % 12 == 0)) {
                val label = Notes.name(note, preferFlats, note % 12 == 0)
                val text = measurer.measure(label, labelStyle)
                val tw = text.size.width.toFloat()
                val th = text.size.height.toFloat()
                // Centres the label horizontally and sets it 10 px above the key's bottom.
                drawText(
                    text,
                    color = if (note % 12 == 0) Color(0xFF8A5A00) else Color(0xFF7A828A),
                    topLeft = Offset((cell - tw) / 2f + x, h - th - 10f),
                )
            }
        }
        val blackW = cell * 0.62f
        val blackH = 0.62f * h
        // Starts one key earlier so the black key straddling the left edge is still drawn; a null
        // from blackAfter means no black key follows that white key.
        for (i in (startIdx - 1).coerceAtLeast(0)..endIdx) {
            val black = layout.blackAfter(i) ?: continue
            // Centres the black key on the boundary between white key i and i + 1.
            val x = (i + 1) * cell - offset - blackW / 2f
            val brush = if (black in pressed) {
                Brush.verticalGradient(listOf(Amber, Color(0xFFB36B00)), endY = blackH)
            } else {
                Brush.verticalGradient(listOf(Color(0xFF3A4048), Color(0xFF0B0D10)), endY = blackH)
            }
            drawRoundRect(
                brush = brush,
                topLeft = Offset(x, -12f),
                size = Size(blackW, blackH + 12f),
                cornerRadius = CornerRadius(6f, 6f),
            )
        }
    }
}

/** 缩略图：全音域白键 + 黑键，整条可见，已按音高亮，点击或拖动直接改变视口位置。 */
@Composable
fun KeyboardOverview(
    layout: KeyboardLayout,
    pressed: Set<Int>,
    viewStart: Float,
    visibleWhite: Int,
    onScroll: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The State objects themselves are kept so they can be handed to the drag handler class.
    val scrollState = rememberUpdatedState(onScroll)
    val visState = rememberUpdatedState(visibleWhite)
    val scroll by scrollState
    val vis by visState
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(30.dp)
            .pointerInput(layout) {
                detectTapGestures { offset ->
                    scroll(offset.x / size.width * layout.whiteCount - vis / 2f)
                }
            }
            .pointerInput(layout, block = `PianoKeyboardKt$KeyboardOverview$2$1`(layout, scrollState, visState)),
    ) {
        // The whole range shares the width, so every key is always visible.
        val cell = size.width / layout.whiteCount
        val nWhite = layout.whiteCount
        for (i in 0 until nWhite) {
            val note = layout.whiteNotes[i]
            val color = if (note in pressed) Amber else Color(0xFFCFD3D8)
            // The half-pixel inset on each side leaves a 1 px gap between keys.
            drawRect(color, Offset(i * cell + 0.5f, 0f), Size(cell - 1f, size.height))
            val bn = layout.blackAfter(i)
            if (bn != null) {
                val bc = if (bn in pressed) Amber else Color(0xFF1A1E23)
                drawRect(
                    bc, Offset((i + 1) * cell - 0.3f * cell, 0f),
                    Size(cell * 0.6f, size.height * 0.6f),
                )
            }
        }
        // 视口框（其余区域暗化）
        val vx = viewStart * cell
        // Viewport bounds in pixels; everything left of vx and right of vEnd is shaded.
        val vEnd = (viewStart + visibleWhite) * cell
        val shade = Color(0xAA101418)
        drawRect(shade, Offset.Zero, Size(vx, size.height))
        drawRect(shade, Offset(vEnd, 0f), Size(size.width - vEnd, size.height))
        drawRoundRect(
            Amber,
            Offset(vx, 0f),
            Size(vEnd - vx, size.height),
            CornerRadius(4f, 4f),
            style = Stroke(width = 3f),
        )
    }
}

/** The overview's second pointer block: a drag moves the view. Its drag callback is KeyboardOverviewFunction kind 0. */
internal class `PianoKeyboardKt$KeyboardOverview$2$1`(
    private val layout: KeyboardLayout,
    private val scroll: State<(Float) -> Unit>,
    private val vis: State<Int>,
) : suspend (PointerInputScope) -> Unit {
    /**
     * The states, not their current values, are passed in, so each drag event reads the latest
     * onScroll and visible count.
     */
    override suspend fun invoke(scope: PointerInputScope) = scope.detectDragGestures(
        onDrag = v1.u_2.onDrag(KeyboardOverviewFunction(v1.x_2(scope), layout, n2_2(scroll), n2_2(vis), 0)),
    )

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun handlePointerChange(scope: v1.x_2, layout: KeyboardLayout, scroll: n2_2, vis: n2_2, change: v1.u_2, dragAmount: i1.b_2): Any {
            change.real.consume()
            (scroll.value as (Float) -> Unit)(change.real.position.x / scope.real.size.width * layout.whiteCount - vis.value as Int / 2f)
            return j4.m_2.a
        }
    }
}

/** Runs [KeyboardOverview] for compiled-form callers (the restart of PianoKeyboardFunction kind 0). */
fun keyboardOverviewRestart(
    layout: KeyboardLayout, pressed: Set<*>, viewStart: Float, visibleWhite: Int, onScroll: (Any?) -> Any?, modifier: c1.r_2,
    changed: Int, default: Int, composer: q0.o_2, force: Int,
): j4.m_2 {
    @Suppress("UNCHECKED_CAST")
    (composer as q0.s_2).call {
        KeyboardOverview(layout, pressed as Set<Int>, viewStart, visibleWhite, { onScroll.invoke(it) },
            if (default and 32 != 0) Modifier else modifier.real)
    }
    return j4.m_2.a
}

/** Runs [PianoKeyboard] for the compiled-form screen. */
fun pianoKeyboard(
    layout: KeyboardLayout, pressed: Set<Int>, viewStart: Float, visibleWhite: Int, showLabels: Boolean,
    preferFlats: Boolean, glissando: Boolean, velocityByTouch: Boolean, onNoteOn: (Int, Int) -> Unit,
    onNoteOff: (Int) -> Unit, composer: q0.o_2,
) = (composer as q0.s_2).call {
    // No modifier is passed, so the keyboard gets its default Modifier.
    PianoKeyboard(layout, pressed, viewStart, visibleWhite, showLabels, preferFlats, glissando, velocityByTouch, onNoteOn, onNoteOff)
}
