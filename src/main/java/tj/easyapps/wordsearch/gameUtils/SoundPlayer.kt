/*
 * Plays the click and level-complete sounds from one SoundPool shared across the app and built on
 * first need. initSounds rereads the "sound" setting on every call but builds the pool and its id
 * map only once. playSound stays silent for resources that were never loaded, and also while sound
 * is off.
 */
package tj.easyapps.wordsearch.gameUtils

import android.content.Context
import android.media.SoundPool
import tj.easyapps.wordsearch.R

object SoundPlayer {
    @Volatile
    private var pool: SoundPool? = null
    private val soundIds = HashMap<Int, Int>()
    private var volumeOn = true

    @Synchronized
    fun initSounds(context: Context) {
        volumeOn = Settings.getBooleanValue(context, "sound", true)
        if (pool != null) return
        val newPool = SoundPool.Builder().setMaxStreams(2).build()
        for (resId in intArrayOf(R.raw.click, R.raw.level_complete)) soundIds[resId] = newPool.load(context, resId, 1)
        pool = newPool
    }

    fun playSound(context: Context, resId: Int) {
        if (pool == null) initSounds(context)
        val soundId = soundIds[resId] ?: return
        if (volumeOn) pool?.play(soundId, 1f, 1f, 1, 0, 1f)
    }

    fun setVolumeOn(on: Boolean) {
        volumeOn = on
    }
}
