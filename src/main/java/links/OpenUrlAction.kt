/*
 * A no-argument action that, for action 11 only, passes url to goWithUrl together with the
 * activity.
 */
package links

import android.app.Activity

import tj.easyapps.wordsearch.util.goWithUrl

class OpenUrlAction(val activity: Activity, val action: Int, val url: String) : () -> Unit {
    override fun invoke() {
        when (action) {
            11 -> goWithUrl(activity, url)
        }
    }
}
