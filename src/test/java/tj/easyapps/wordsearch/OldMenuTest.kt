/*
 * Robolectric tests for the intro, menu, settings and rank screens and for the bundled word
 * database. Much of the intro's work finishes later on the main looper, so click idles the looper
 * after each click and waitFor polls with real sleeps between idles. startCached seeds a cached
 * config JSON in preferences and empties TempDB.adsBanner before starting the intro. next() reads
 * intents from the application's shadow, so it sees starts from any activity. The sound checks
 * reach SoundPlayer's private pool by reflection.
 */
package tj.easyapps.wordsearch

import android.app.Activity
import android.content.Intent
import android.media.SoundPool
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.*
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tj.easyapps.wordsearch.activity.*
import tj.easyapps.wordsearch.gameUtils.*
import tj.easyapps.wordsearch.util.TempDB

@RunWith(RobolectricTestRunner::class)
class OldMenuTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("tj.easyapps.wordsearch", 0)
    private fun <T : Activity> start(c: Class<T>) = Robolectric.buildActivity(c).setup().get()
    /**
     * Reading the next started activity consumes that intent, so each assertion sees only the most
     * recent start.
     */
    private fun next() = shadowOf(app).nextStartedActivity
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog?
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Idling after the click lets handlers that the click posted run before the next assertion.
     */
    private fun click(v: View?) = v!!.performClick().also { idle() }
    private fun Activity.click(id: Int) = click(findViewById(id))
    /**
     * The cast throws while pool is still null, so a test waits for the pool to exist before it
     * calls this.
     */
    private fun clickSounds() = shadowOf(SoundPlayer::class.java.getDeclaredField("pool")
        .apply { isAccessible = true }.get(SoundPlayer) as SoundPool)

    private fun waitFor(cond: () -> Boolean) {
        // Up to 500 rounds of 20 ms, about 10 seconds, run while the condition is false, each
        // idling the main looper so that results posted from background work arrive. The final
        // assert fails the test if the condition never held.
        repeat(500) { if (!cond()) Thread.sleep(20).also { idle() } }
        assertTrue(cond())
    }

    private fun startCached(version: Int): Activity {
        // Resetting the shared banner list means the later wait for one entry sees the banner from
        // this config, not one left by an earlier test.
        TempDB.adsBanner = org.json.JSONArray()
        // The version is the only part the tests vary, since 8 and 9 lie on either side of the
        // message threshold.
        prefs.edit().putString("json", """{"config":{"version":$version,"message":"m",
            "urlMessage":"http://x/","adsBanner":[{"service":"g","id":"b"}]}}""").commit()
        return start(IntroActivity::class.java)
    }

    @Test
    fun offlineWithoutCacheOffersRetryOrExit() {
        // Without a cached config the intro shows the no-internet dialog. Its positive button must
        // replace it with a new dialog, and the negative button must finish the intro.
        val a = start(IntroActivity::class.java)
        waitFor { dialog() != null }
        val first = dialog()!!
        assertEquals(a.getString(R.string.noInternetConnection), first.findViewById<TextView>(android.R.id.message)!!.text)
        click(first.getButton(AlertDialog.BUTTON_POSITIVE))
        waitFor { dialog() !== first }
        click(dialog()!!.getButton(AlertDialog.BUTTON_NEGATIVE))
        assertTrue(a.isFinishing)
        // The word database is written in the background, so the test waits for the file before it
        // opens it.
        waitFor { a.getDatabasePath("words.db").exists() }
        val words = WSDatabase(a).run { getWords(6, 4).also { close() } }
        // getWords(6, 4) must return 6 distinct words, each 3 or 4 letters long.
        assertEquals(6, words.toSet().size)
        assertTrue(words.all { it.length in 3..4 })
    }

    @Test
    fun cachedConfigGivesAdsAndShowsMessageOnlyAbove8() {
        // Version 8 must load the single banner without any dialog. Version 9 must show the
        // message, whose positive button opens urlMessage and finishes the intro.
        startCached(8)
        waitFor { TempDB.adsBanner.length() == 1 }
        assertNull(dialog())
        val a = startCached(9)
        waitFor { dialog() != null }
        click(dialog()!!.getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals("http://x/", next().dataString)
        assertTrue(a.isFinishing)
    }

    @Test
    fun menuButtonsOpenTheirTargets() {
        val a = startCached(8)
        val play = a.findViewById<View>(R.id.play)
        // The sound pool is created later, and clickSounds would throw before that.
        waitFor { SoundPlayer::class.java.getDeclaredField("pool").apply { isAccessible = true }.get(SoundPlayer) != null }
        clickSounds().clearPlayed()
        // A press must shrink the play button and the release must restore its scale. The release
        // opens the rank screen and plays the click sound.
        play.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertTrue(play.scaleX < 1f)
        play.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
        assertEquals(1f, play.scaleX)
        assertEquals(LevelActivity::class.java.name, next().component!!.className)
        assertTrue(clickSounds().wasResourcePlayed(R.raw.click))
        a.click(R.id.config_btn)
        assertEquals(ConfigActivity::class.java.name, next().component!!.className)
        a.click(R.id.help_btn)
        assertEquals("Скоро!", ShadowToast.getTextOfLatestToast())
        a.click(R.id.rate_btn)
        assertEquals("https://play.google.com/store/apps/details?id=tj.easyapps.wordsearch", next().dataString)
        a.click(R.id.share)
        // Sharing goes through a chooser, so the shared text sits in the intent wrapped in
        // EXTRA_INTENT.
        assertTrue(next().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(".wordsearch"))
    }

    @Test
    fun settingsFlipFromDefaultsAndAreFollowed() {
        val a = start(ConfigActivity::class.java)
        val (green, red) = a.getColor(R.color.green_color) to a.getColor(R.color.red_color)
        // Each row maps to its preference key. A green tint means on, and only the grid row starts
        // off. A click must flip both the stored value and the tint, and the stored default passed
        // as wasOn would fail the check if nothing was written.
        for ((id, key) in mapOf(R.id.sound to "sound", R.id.grid to "gridOn", R.id.marquee to "marqueeOn",
                R.id.letter_anim to "letterAnimation")) {
            val row = a.findViewById<View>(id)
            val wasOn = row.backgroundTintList!!.defaultColor == green
            assertEquals(id != R.id.grid, wasOn)
            row.performClick()
            assertEquals(!wasOn, prefs.getBoolean(key, wasOn))
            assertEquals(if (wasOn) red else green, row.backgroundTintList!!.defaultColor)
        }
        assertEquals(R.drawable.ic_volume_off, shadowOf(a.findViewById<ImageView>(R.id.img_sound).drawable).createdFromResId)
        // Turning letter animation off must reach the static flag on WSLayout, which other screens
        // share.
        assertFalse(WSLayout.enableLetterAnim)
        val intro = start(IntroActivity::class.java)
        clickSounds().clearPlayed()
        intro.click(R.id.help_btn)
        // Sound is now off, so a click on another screen must play nothing.
        assertFalse(clickSounds().wasResourcePlayed(R.raw.click))
        a.click(R.id.back)
        assertTrue(a.isFinishing)
    }

    @Test
    fun rankScreenEnablesOnlyTheRankAtItsEdges() {
        // The nine rank buttons are looked up by their resource names, rb_level_1 to rb_level_9.
        val buttons = (1..9).map { app.resources.getIdentifier("rb_level_$it", "id", app.packageName) }
        // Each triple gives the stored units, the index of the only enabled and checked button,
        // and the difficulty the screen must store. For example, 49 units give button 0 and
        // difficulty 8, while 50 give button 1 and difficulty 0.
        for ((units, index, rank) in listOf(Triple(49, 0, 8), Triple(50, 1, 0), Triple(4999, 7, 6), Triple(5000, 8, 7))) {
            prefs.edit().putInt("scoreUnits", units).commit()
            val a = start(LevelActivity::class.java)
            assertEquals("$units", a.findViewById<TextView>(R.id.units).text.toString())
            assertEquals(rank, prefs.getInt("selectedDifficulty", -1))
            // Exactly one button, the one at index, may be both enabled and checked.
            assertEquals(buttons.indices.map { it == index }, buttons.map { a.findViewById<RadioButton>(it).run { isEnabled && isChecked } })
            a.click(buttons[index])
            assertEquals(GameActivity::class.java.name, next().component!!.className)
            assertTrue(a.isFinishing)
        }
    }
}
