/*
 * Runs the step after a won level, suspending for two seconds, so it must be called from a
 * coroutine. delay is cancellable: if that coroutine is cancelled during the wait, the back-stack
 * pop and the navigation never happen. The level goes to the game fragment as an Int under the
 * "level" key.
 */
package tj.easyapps.wordsearch.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.delay
import tj.easyapps.wordsearch.R
import tj.easyapps.wordsearch.util.InterstitialAds
import utils.AppUtils
import utils.GlobalData

/** Shows an interstitial, leaves the congratulation up a moment, then opens the game at level. */
suspend fun loadCongratulation(fragment: Fragment, level: Int) {
    InterstitialAds(fragment.requireActivity(), GlobalData.adsInterstitial)
    delay(2000)
    val navController = fragment.findNavController()
    // Popping the congratulation first keeps back from returning to it.
    navController.popBackStack()
    navController.navigate(R.id.game_fragment, Bundle().apply { putInt("level", level) }, AppUtils.navOptions)
}
