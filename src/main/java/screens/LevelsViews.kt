package screens

import android.view.View

class LevelsViews(val root: View, val iconImage: View, val levelList: View)
