/*
 * Matches LevelsAdapter's callback type: action 1 opens game_fragment with the tapped level as the
 * "level" argument, and any other action does nothing.
 */
package callbacks

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import tj.easyapps.wordsearch.R

import utils.AppUtils

class ItemCallback(val action: Int, val fragment: Fragment) : (Int) -> Unit {
    override fun invoke(level: Int) {
        when (action) {
            1 -> fragment.findNavController().navigate(
                R.id.game_fragment, Bundle().apply { putInt("level", level) }, AppUtils.navOptions
            )
        }
    }
}
