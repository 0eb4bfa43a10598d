/*
 * Does the network work on the IO dispatcher, then does the preference write, the GlobalData
 * update and the dialog check back on the caller's context.
 */
package tj.easyapps.wordsearch

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

import utils.GlobalData

/**
 * Fetches the config IntroActivity fetches too. A good one is cached under "globalJson" and used;
 * while the loading dialog is up (nothing was cached) the prompts follow, whether the fetch worked
 * or not, so the dialog always ends.
 */
suspend fun loadConfig(activity: MainActivity) {
    val text = withContext(Dispatchers.IO) {
        // Every failure becomes null: a network error, a non-success status caught by check, a
        // missing body caught by !!, or text that is not a JSON object.
        runCatching {
            val request = Request.Builder().url("https://config.example/apps/main/wordsearch.json").build()
            // The JSONObject is built only to check the text, and the raw text is what gets kept;
            // use closes the response.
            OkHttpClient().newCall(request).execute().use { check(it.isSuccessful); it.body!!.string().also { s -> JSONObject(s) } }
        }.getOrNull()
    }
    if (text != null) {
        activity.getSharedPreferences("tj.easyapps.wordsearch", Context.MODE_PRIVATE).edit()
            .putString("globalJson", text).apply()
        GlobalData.json = JSONObject(text)
    }
    if (activity.loadingDialog.isShowing) activity.showUpdateOrRateDialog()
}
