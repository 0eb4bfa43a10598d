package helpers

import android.view.View

import androidx.viewbinding.ViewBindings

object ViewFinder {
    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)
}
