package views

import android.view.View

class IntroViews {
    lateinit var actionText: View
    lateinit var actionLayout: View
    lateinit var linkText: View
    lateinit var actionImage: View
    lateinit var soundText: View
    lateinit var levelText: View
}
