/*
 * Reads and writes boolean and int settings in the app's private preferences file, the same file
 * the string helpers in Utils use. Saves go through apply, so they reach disk asynchronously while
 * later reads see the new value at once.
 */
package tj.easyapps.wordsearch.gameUtils

import android.content.Context

object Settings {
    private fun prefs(ctx: Context) = ctx.getSharedPreferences("tj.easyapps.wordsearch", Context.MODE_PRIVATE)

    fun getBooleanValue(ctx: Context, key: String, default: Boolean) = prefs(ctx).getBoolean(key, default)

    fun saveBooleanValue(ctx: Context, key: String, value: Boolean) = prefs(ctx).edit().putBoolean(key, value).apply()

    fun getIntValue(ctx: Context, key: String, default: Int) = prefs(ctx).getInt(key, default)

    fun saveIntValue(ctx: Context, key: String, value: Int) = prefs(ctx).edit().putInt(key, value).apply()
}
