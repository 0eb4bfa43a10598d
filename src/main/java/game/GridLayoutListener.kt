/*
 * Touch points go to GameFragment in window coordinates. On release, the cells GameFragment
 * collected in selectedCells are either kept as a found answer or restored. The found counter,
 * kept per listener, drives the highlight colour and the end of the level.
 */
package game

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import cells.CellFactory
import kotlin.math.sqrt
import tj.easyapps.wordsearch.R
import tj.easyapps.wordsearch.databinding.FragmentGameBinding
import tj.easyapps.wordsearch.fragments.GameFragment
import utils.AppUtils

/** Fills the grid once it is laid out, then turns drags over it into selections and answers. */
class GridLayoutListener(
    private val binding: FragmentGameBinding,
    private val cellFactory: CellFactory,
    private val fragment: GameFragment,
) : ViewTreeObserver.OnGlobalLayoutListener, View.OnTouchListener {

    private var found = 0

    override fun onGlobalLayout() {
        val grid = binding.grid
        // Removed first, because adding cells triggers further layouts that would otherwise fill
        // the grid again.
        grid.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val cells = fragment.answers.flatten()
        // The answers must cover every cell exactly once, so their total is a square: 64 cells
        // give an 8×8 grid.
        fragment.gridSize = sqrt(cells.size.toDouble()).toInt()
        grid.columnCount = fragment.gridSize
        grid.rowCount = fragment.gridSize
        // The letters of all words, in order, go to the cells in the order the answers list them.
        val letters = fragment.words.joinToString("")
        // For words "AB" and "CD" with answers [[0,1],[3,2]], cells is [0,1,3,2]: cell 2 sits at
        // position 3 and gets 'D', and cell 3 gets 'C'.
        for (cell in 0 until fragment.gridSize * fragment.gridSize) cellFactory.addCell(letters[cells.indexOf(cell)])
        grid.setOnTouchListener(this)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val location = IntArray(2)
                view.getLocationInWindow(location)
                fragment.handleTouch(location[0] + event.x.toInt(), location[1] + event.y.toInt())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> release()
        }
        // Returning true keeps the rest of the gesture's move and up events coming to this
        // listener.
        return true
    }

    /** Keeps the selection when it is exactly a not-found answer (found cells are not activated). */
    private fun release() {
        val selected = fragment.selectedCells
        val lineView = binding.lineView
        // List equality compares element by element, so the selection must follow an answer's
        // cells in the same order.
        val isAnswer = selected.map { binding.grid.indexOfChild(it) } in fragment.answers
        if (isAnswer) {
            selected.forEach { it.isActivated = false }
            // addAll copies the elements, so clearing selected and lines below leaves foundCells
            // and trails intact.
            fragment.foundCells.addAll(selected)
            lineView.trails.addAll(lineView.lines)
            // After the first answer found is 1, which picks COLORS[1]; the fifth gives 5 % 5 = 0
            // and wraps to COLORS[0].
            found++
            fragment.highlightColor = COLORS[found % COLORS.size]
            AppUtils.playSound(R.raw.level_complete)
        } else {
            // A hinted cell gets its hint tint back from its tag; an untagged cell gets null,
            // which removes the tint.
            selected.forEach { it.backgroundTintList = it.tag as ColorStateList? }
        }
        selected.clear()
        lineView.lines.clear()
        lineView.invalidate()
        // This runs last, so the selection and lines are already cleared when goToNextLevel is
        // called.
        if (isAnswer && found == fragment.answers.size) fragment.goToNextLevel()
    }

    companion object {
        val COLORS = intArrayOf(Color.YELLOW, 0xFF9CCC65.toInt(), 0xFF64B5F6.toInt(), 0xFFF48FB1.toInt(), 0xFFFFB74D.toInt())
    }
}
