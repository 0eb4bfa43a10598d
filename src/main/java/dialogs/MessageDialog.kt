/*
 * Builds a new dialog in code on every show() call from the current property values. Only the
 * properties that were set appear, always in the order title, animation, message, positive button,
 * negative button.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView

/** Title (if set), message, the asset animation [json] and one button per text given. */
class MessageDialog(val context: Context) {
    var title: String? = null
    var message: String? = null
    var json: String? = null
    var positiveText: String? = null
    var onPositive: () -> Unit = NoOpAction
    var negativeText: String? = null
    var onNegative: () -> Unit = NoOpAction
    var isShowUpdateInsteadRate = false

    fun show() {
        val dialog = Dialog(context)
        // 16 dp in pixels, for example 48 px at density 3; the spacing and the animation size are
        // derived from it.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(Color.WHITE)
        }
        // Each call adds its TextView to layout at once, so the order of the calls below sets the
        // order of the views.
        fun text(value: String, size: Float) = TextView(context).apply {
            text = value
            textSize = size
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setPadding(0, pad / 2, 0, pad / 2)
            layout.addView(this)
        }
        title?.let { text(it, 20f) }
        json?.let {
            // The animation is a square of eight paddings, 128 dp on a side.
            layout.addView(LottieAnimationView(context).apply {
                setAnimation(it)
                playAnimation()
            }, LinearLayout.LayoutParams(pad * 8, pad * 8))
        }
        message?.let { text(it, 16f) }
        fun button(value: String, action: () -> Unit) = layout.addView(Button(context).apply {
            text = value
            // A click closes the dialog before running the action; a button with no action set
            // runs NoOpAction.
            setOnClickListener(CloseClickListener(dialog, action))
        })
        positiveText?.let { button(it, onPositive) }
        negativeText?.let { button(it, onNegative) }
        dialog.setContentView(layout)
        dialog.show()
        // The transparent window background leaves only the white layout visible, and the width is
        // 5/6 of the screen: 900 px on a display 1080 px wide.
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(context.resources.displayMetrics.widthPixels * 5 / 6, WRAP_CONTENT)
        }
    }
}
