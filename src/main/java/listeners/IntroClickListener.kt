/*
 * Handles the intro screen's buttons by action code: 0 opens the levels screen, 1 the game, 2 the
 * store page, 3 toggles sound and 4 shares the app.
 */
package listeners

import android.view.View

import androidx.navigation.fragment.findNavController

import links.OpenUrlAction

import tj.easyapps.wordsearch.R
import tj.easyapps.wordsearch.fragments.IntroFragment
import tj.easyapps.wordsearch.gameUtils.Settings
import tj.easyapps.wordsearch.gameUtils.SoundPlayer
import tj.easyapps.wordsearch.util.share

import utils.AppUtils

class IntroClickListener(val fragment: IntroFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = fragment.requireActivity()
        // Built on every click, whatever the action: the store base string with the package name
        // appended.
        val storeUrl = fragment.getString(R.string.play_store_url) + activity.packageName
        when (action) {
            0 -> fragment.findNavController().navigate(R.id.levels, null, AppUtils.navOptions)
            // No arguments: the game falls back to the saved level.
            1 -> fragment.findNavController().navigate(R.id.game_fragment, null, AppUtils.navOptions)
            2 -> OpenUrlAction(activity, 11, storeUrl)()
            3 -> {
                // Sound counts as on when nothing was saved, so the first tap turns it off.
                val soundOn = !Settings.getBooleanValue(activity, "sound", true)
                Settings.saveBooleanValue(activity, "sound", soundOn)
                SoundPlayer.setVolumeOn(soundOn)
                fragment.updateSoundToggle()
            }
            // The shared text is the share message, a space, then the store link.
            4 -> share(activity, fragment.getString(R.string.app_name), "${fragment.getString(R.string.share_message)} $storeUrl")
        }
    }
}
