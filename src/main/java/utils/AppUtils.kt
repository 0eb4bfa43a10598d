/*
 * App-wide helpers. They keep the Context used for sounds and the slide animations shared by
 * navigations. loadLevel parses one level from the config held in GlobalData. context is lateinit,
 * so playSound throws until it has been assigned.
 */
package utils

import android.content.Context

import androidx.navigation.NavOptions

import org.json.JSONObject

import tj.easyapps.wordsearch.R
import tj.easyapps.wordsearch.gameUtils.SoundPlayer

object AppUtils {
    lateinit var context: Context

    val navOptions: NavOptions = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_right_to_left_1)
        .setExitAnim(R.anim.slide_right_to_left_2)
        .build()

    /** Words and answers of level [n] of the config, or of the built-in one-level config. */
    fun loadLevel(n: Int): Pair<List<String>, List<List<Int>>> {
        // Without a "levels" object in the config, the single built-in level under key "1" is
        // used. Asking it for any other n makes getJSONObject throw JSONException.
        val levels = GlobalData.json.optJSONObject("levels") ?: JSONObject(
            "{\"1\":{\"words\":[\"КАЛ\",\"ЛИИ\",\"МАМ\"],\"answers\":[[0,1,2,5,8,7],[4,3,6]]}}"
        )
        val level = levels.getJSONObject(n.toString())
        val words = level.getJSONArray("words")
        val answers = level.getJSONArray("answers")
        return Pair(
            List(words.length()) { words.getString(it) },
            List(answers.length()) { i -> answers.getJSONArray(i).let { a -> List(a.length()) { a.getInt(it) } } }
        )
    }

    fun playSound(resId: Int) {
        SoundPlayer.playSound(context, resId)
    }
}
