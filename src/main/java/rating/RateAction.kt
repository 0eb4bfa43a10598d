/*
 * An action chosen by code: 0 opens the app's store page through OpenUrlAction's action 11, and 1
 * saves 0 as "rateTime" in the app's preferences.
 */
package rating

import android.app.Activity
import android.content.Context

import links.OpenUrlAction

import tj.easyapps.wordsearch.R

class RateAction(val activity: Activity, val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> OpenUrlAction(activity, 11, activity.getString(R.string.play_store_url) + activity.packageName)()
            1 -> activity.getSharedPreferences("tj.easyapps.wordsearch", Context.MODE_PRIVATE).edit()
                .putInt("rateTime", 0).apply()
        }
    }
}
