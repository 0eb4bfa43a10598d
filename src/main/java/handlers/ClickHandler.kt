/*
 * A click listener whose effect is chosen by action: 9 pops the fragment's navigation back stack,
 * and any other value does nothing.
 */
package handlers

import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

class ClickHandler(val action: Int, val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            9 -> fragment.findNavController().popBackStack()
        }
    }
}
