/*
 * Small Context helpers. They store strings in the same private preferences file that Settings
 * uses, open a URL with ACTION_VIEW, and start an activity with a custom transition. They also
 * share plain text through the system chooser.
 */
package tj.easyapps.wordsearch.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

private fun prefs(context: Context) = context.getSharedPreferences("tj.easyapps.wordsearch", Context.MODE_PRIVATE)

fun getFromPref(context: Context, key: String, default: String?): String? = prefs(context).getString(key, default)

fun setFromPref(context: Context, key: String, value: String) = prefs(context).edit().putString(key, value).apply()

fun goWithUrl(context: Context, url: String) = context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

fun openActivity(activity: Activity, intent: Intent, enterAnim: Int, exitAnim: Int) {
    activity.startActivity(intent)
    // overridePendingTransition must come right after startActivity to apply to that launch.
    activity.overridePendingTransition(enterAnim, exitAnim)
}

fun share(context: Context, subject: String, text: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, text)
    context.startActivity(Intent.createChooser(intent, subject))
}
