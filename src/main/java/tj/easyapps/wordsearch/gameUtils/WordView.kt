/*
 * Shows one word's text and marks it once found: unsolved words draw at full opacity, and solved
 * ones draw struck through and faded to 0.2 alpha. setWord picks the path. A newly solved word
 * fades over 300 ms in strike. A word already marked striked goes through unStrike, which sets
 * stillAlpha so the next onDraw redraws the strike and jumps straight to 0.2.
 */
package tj.easyapps.wordsearch.gameUtils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class WordView  : AppCompatTextView
{

    private var word: Word? = null

    private var stillAlpha = false

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    fun setWord(word: Word?)
    {
        this.word = word
        if (this.word != null)
        {
            setText(word!!.text)
            // Example: a solved word not yet striked takes the else branch and animates. Bound
            // again, it has striked true and is faded instantly through onDraw.
            if (!word!!.isSolved || word!!.striked)
            {
                unStrike()
            }
            else
                strike()
        }
    }

    private fun strike()
    {
        if (word != null && word!!.isSolved && word!!.striked)
        {
            stillAlpha = false
            invalidate()
        }
        else if (word != null)
        {
            stillAlpha = false
            word!!.striked = true
            animate().alpha(0.2F).setDuration(300).start()
        }
    }

    private fun unStrike()
    {
        stillAlpha = true
        paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        invalidate()
    }

    override fun onDraw(canvas: Canvas)
    {
        if (word == null || !word!!.isSolved)
        {
            stillAlpha = false
            animate().alpha(1f).start()
            super.onDraw(canvas)
        }
        else
        {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            super.onDraw(canvas)

            // stillAlpha is cleared here, so the instant fade runs only on the first draw after a
            // rebind.
            if (stillAlpha && word!!.striked && word!!.isSolved)
            {
                animate().alpha(0.2F).setDuration(0).start()
                stillAlpha = false
            }
        }
    }

}
