/*
 * Holds three views of the levels screen together: the root layout, an icon image and the level
 * list.
 */
package screens

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class LevelsViews(val root: ConstraintLayout, val iconImage: ImageView, val levelList: RecyclerView)
