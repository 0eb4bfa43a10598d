/*
 * Groups six intro-screen views as lateinit fields. Reading any of them before assignment throws
 * UninitializedPropertyAccessException.
 */
package views

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

class IntroViews {
    lateinit var actionText: TextView
    lateinit var actionLayout: ConstraintLayout
    lateinit var linkText: TextView
    lateinit var actionImage: ImageView
    lateinit var soundText: TextView
    lateinit var levelText: TextView
}
