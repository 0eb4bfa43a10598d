/*
 * Draws a square letter board and turns one-finger drags into straight runs of cells. Cells are
 * numbered row-major: index = row * size + column. setLetters supplies the board. Touches map to
 * cells, and runTo snaps the drag to a row, column or diagonal. The run's letters go to onDrag
 * while the finger moves, and its cell list goes to onRun on release. markSolved keeps each solved
 * run as a colored bar and, when enableLetterAnim is set, briefly enlarges its letters. Cells in
 * hinted get a translucent disc.
 */
package tj.easyapps.wordsearch.gameUtils

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/** A square letter board; a drag from one cell along a row, column or diagonal selects a run. */
class WSLayout(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    companion object {
        /**
         * Lives in the companion object, so one switch covers every board.
         */
        var enableLetterAnim = true
        /**
         * Solved runs take these colors in turn, starting again after the fifth.
         */
        private val COLORS = intArrayOf(0x66E53935, 0x661E88E5, 0x6643A047, 0x66FB8C00, 0x668E24AA)
    }

    // onDrag gets the letters of the run under the finger, onRun the run's cells on release.
    var onDrag: (String) -> Unit = {}
    var onRun: (List<Int>) -> Unit = {}
    var gridOn = false
    var marqueeOn = true
    var size = 0
        private set
    var letters = CharArray(0)
        private set
    /**
     * Cells that get a disc under their letter. The disc appears only at the next redraw, so
     * callers invalidate after changing the set.
     */
    val hinted = HashSet<Int>()
    private val marks = ArrayList<List<Int>>()
    /**
     * Cell where the current drag began, or -1 while no drag is active.
     */
    private var start = -1
    private var run = emptyList<Int>()
    private var animCells = emptyList<Int>()
    /**
     * Starting at 1 means no growth is drawn before the first solve, since sin(π) is about 0.
     */
    private var animT = 1f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * Side of one cell in pixels; width 900 with size 9 gives 100. max(size, 1) avoids dividing by
     * zero before letters are set.
     */
    private val cell get() = width.toFloat() / max(size, 1)

    /**
     * letters must hold size * size characters in row-major order, because onDraw and onTouchEvent
     * index it by cell.
     */
    fun setLetters(size: Int, letters: CharArray) {
        this.size = size
        this.letters = letters
        invalidate()
    }

    /**
     * Each call starts its own 600 ms animator. animCells holds only the latest run, so a newer
     * solve moves the effect onto the new cells.
     */
    fun markSolved(cells: List<Int>) {
        marks.add(cells)
        if (enableLetterAnim) {
            animCells = cells
            ValueAnimator.ofFloat(0f, 1f).setDuration(600).apply {
                addUpdateListener { animT = it.animatedValue as Float; invalidate() }
            }.start()
        }
        invalidate()
    }

    // The cells from start to end when both share a row, column or diagonal; otherwise only start.
    private fun runTo(end: Int): List<Int> {
        val dr = end / size - start / size
        val dc = end % size - start % size
        if (dr != 0 && dc != 0 && abs(dr) != abs(dc)) return listOf(start)
        val step = Integer.signum(dr) * size + Integer.signum(dc)
        return (0..max(abs(dr), abs(dc))).map { start + it * step }
    }

    /**
     * Keeps the board square. The side is the offered width, capped by the height unless the
     * height is unconstrained.
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val w = MeasureSpec.getSize(widthSpec)
        val side = if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED) w
        else min(w, MeasureSpec.getSize(heightSpec))
        setMeasuredDimension(side, side)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (size == 0) return false
        // Coordinates past the edges are clamped, so a finger sliding off the board still ends its
        // run on a border cell.
        val c = (e.y / cell).toInt().coerceIn(0, size - 1) * size + (e.x / cell).toInt().coerceIn(0, size - 1)
        // ACTION_DOWN anchors the run. A move or lift with no anchor is refused. Any other action,
        // cancel included, ends the drag.
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> start = c
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> if (start < 0) return false
            else -> start = -1
        }
        // After a cancel start is -1, so the run becomes empty and onDrag receives an empty
        // string.
        run = if (start < 0) emptyList() else runTo(c)
        onDrag(run.joinToString("") { letters[it].toString() })
        // start and run are cleared on release, so the next gesture starts fresh. onRun still gets
        // the final run, even a single cell.
        if (e.actionMasked == MotionEvent.ACTION_UP) {
            start = -1
            onRun(run)
            run = emptyList()
        }
        invalidate()
        // Returning true claims the gesture, so the following move and up events are delivered
        // here.
        return true
    }

    /**
     * Center of cell i: column i % size and row i / size, each offset by half a cell.
     */
    private fun center(i: Int) = Pair((i % size + 0.5f) * cell, (i / size + 0.5f) * cell)

    /**
     * Draws a thick line with round caps from the center of the first cell to the center of the
     * last; its width is 80% of a cell.
     */
    private fun bar(canvas: Canvas, cells: List<Int>, color: Int) {
        val (x1, y1) = center(cells.first())
        val (x2, y2) = center(cells.last())
        paint.color = color
        paint.strokeWidth = cell * 0.8f
        canvas.drawLine(x1, y1, x2, y2, paint)
    }

    /**
     * The drawing order sets the layering: grid lines, solved bars, the live run, hint discs, then
     * letters on top.
     */
    override fun onDraw(canvas: Canvas) {
        val c = cell
        if (gridOn) {
            paint.color = Color.LTGRAY
            paint.strokeWidth = 2f
            // 0..size draws size + 1 lines each way, so both outer edges are included.
            for (i in 0..size) {
                canvas.drawLine(i * c, 0f, i * c, width.toFloat(), paint)
                canvas.drawLine(0f, i * c, width.toFloat(), i * c, paint)
            }
        }
        marks.forEachIndexed { i, m -> bar(canvas, m, COLORS[i % COLORS.size]) }
        if (marqueeOn && run.isNotEmpty()) bar(canvas, run, 0x88FFC107.toInt())
        paint.color = 0x55FFEB3B
        for (h in hinted) center(h).let { (x, y) -> canvas.drawCircle(x, y, c * 0.45f, paint) }
        for (i in letters.indices) {
            // sin(π·t) goes from 0 up to 1 at t = 0.5 and back down, so the solved letters grow to
            // 1.6 times their size and return to normal.
            val scale = if (i in animCells) 1 + 0.6f * sin(PI.toFloat() * animT) else 1f
            paint.textSize = c * 0.6f * scale
            paint.color = Color.BLACK
            val (x, y) = center(i)
            // Moving the baseline by half of ascent + descent centers the glyphs vertically on the
            // cell center.
            canvas.drawText(letters[i].toString(), x, y - (paint.ascent() + paint.descent()) / 2, paint)
        }
    }
}
