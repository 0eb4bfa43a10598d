/*
 * Draws two lists of colored straight segments with one shared thick stroke paint. The trails are
 * painted first and the lines over them.
 */
package tj.easyapps.wordsearch.utils.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import shapes.Line

class LineView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Shared by every segment; its color is changed before each drawLine, and the width is 80
     * pixels.
     */
    val paint = Paint().apply {
        strokeWidth = 80f
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    /**
     * Public mutable lists; changes appear only on the next draw pass.
     */
    val lines = ArrayList<Line>()
    val trails = ArrayList<Line>()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // trails are drawn first, so the lines end up on top of them
        for (trail in trails) {
            paint.color = trail.color
            canvas.drawLine(trail.startX, trail.startY, trail.endX, trail.endY, paint)
        }
        for (line in lines) {
            paint.color = line.color
            canvas.drawLine(line.startX, line.startY, line.endX, line.endY, paint)
        }
    }
}
