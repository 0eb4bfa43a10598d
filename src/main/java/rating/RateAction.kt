package rating

import android.app.Activity
import android.content.Context

import links.OpenUrlAction

import tj.easyapps.wordsearch.R

class RateAction(val activity: Activity, val n: Int) : () -> Unit {
    override fun invoke() {
        when (n) {
            0 -> OpenUrlAction(activity, 11, activity.getString(R.string.play_store_url) + activity.packageName)()
            1 -> activity.getSharedPreferences("tj.easyapps.wordsearch", Context.MODE_PRIVATE).edit()
                .putInt("rateTime", 0).apply()
        }
    }
}
