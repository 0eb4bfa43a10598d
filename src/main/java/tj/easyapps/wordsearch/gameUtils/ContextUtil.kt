/*
 * Gives a view a pressed look by scaling it to 92% on down and back to full size on up.
 */
package tj.easyapps.wordsearch.gameUtils

import android.view.View

object ContextUtil {
    fun buttonDown(v: View) = press(v, 0.92f)

    fun buttonUp(v: View) = press(v, 1f)

    private fun press(v: View, scale: Float) {
        v.scaleX = scale
        v.scaleY = scale
    }
}
