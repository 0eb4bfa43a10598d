package links

import android.app.Activity

import tj.easyapps.wordsearch.util.goWithUrl

class OpenUrlAction(val activity: Activity, val n: Int, val url: String) : () -> Unit {
    override fun invoke() {
        when (n) {
            11 -> goWithUrl(activity, url)
        }
    }
}
