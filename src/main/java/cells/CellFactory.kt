/*
 * Builds the letter cells of a GridLayout one at a time; the grid must already be measured and
 * have columnCount set, because both set each cell's size.
 */
package cells

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.GridLayout
import android.widget.TextView

class CellFactory(private val context: Context, private val textSizeSp: Int, private val grid: GridLayout) {

    /** Adds one activated cell after those already there (row-major), sized so columnCount fill the grid. */
    fun addCell(letter: Char): TextView {
        // Four density-independent pixels: at density 2 this is 8 px.
        val margin = (4 * context.resources.displayMetrics.density).toInt()
        // Cells are square: a 720×900 grid with 8 columns and an 8 px margin gives 720 / 8 − 16 =
        // 74 px.
        val size = minOf(grid.width, grid.height) / grid.columnCount - 2 * margin
        val cell = TextView(context)
        cell.text = letter.toString()
        cell.textSize = textSizeSp.toFloat()
        cell.gravity = Gravity.CENTER
        cell.typeface = Typeface.DEFAULT_BOLD
        cell.setTextColor(Color.BLACK)
        // Highlights tint this background.
        cell.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = 2f * margin
        }
        // Other code treats an activated cell as not yet part of a found word; finding the word
        // clears the flag.
        cell.isActivated = true
        cell.layoutParams = GridLayout.LayoutParams().apply {
            width = size
            height = size
            setMargins(margin, margin, margin, margin)
        }
        grid.addView(cell)
        return cell
    }
}
