/*
 * Robolectric tests of MainActivity's startup and intro screen. They cover config caching and
 * loading, the update and rating prompts, the sound toggle, and navigation to store, share, levels
 * and the game. start can seed a cached config, then builds the activity and advances the looper
 * by a second. Helpers walk view trees for texts and buttons and read the URL of the last started
 * activity. GlobalData.json is reset before each test, so a config parsed in one test never
 * carries into the next.
 */
package tj.easyapps.wordsearch

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import java.time.Duration

import tj.easyapps.wordsearch.fragments.GameFragment

import utils.GlobalData

@RunWith(RobolectricTestRunner::class)
class MainVersionTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("tj.easyapps.wordsearch", Context.MODE_PRIVATE)
    /**
     * Both the rate action and the shared text point at this store page.
     */
    private val storeUrl = "https://play.google.com/store/apps/details?id=tj.easyapps.wordsearch"
    /**
     * The same one-level board as the built-in config in AppUtils, reused for every level index.
     */
    private val level = JSONObject("{\"words\":[\"КАЛ\",\"ЛИИ\",\"МАМ\"],\"answers\":[[0,1,2,5,8,7],[4,3,6]]}")

    @Before
    fun reset() {
        GlobalData.json = JSONObject()
    }

    /**
     * message and urlMessage are what the update prompt shows and opens when version is above 16.
     */
    private fun config(version: Int, levels: Int = 1) = JSONObject()
        .put("config", JSONObject().put("version", version).put("message", "Вышла версия 2").put("urlMessage", "https://example.org/new"))
        .put("levels", JSONObject().apply { for (i in 1..levels) put("$i", level) }).toString()

    /**
     * Moves the main looper's clock forward one second and runs everything that falls due,
     * including short delayed posts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun start(cached: String? = null): MainActivity {
        cached?.let { prefs.edit().putString("globalJson", it).commit() }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /**
     * Collects, depth first, the text of every TextView under v, buttons included. This lets
     * dialog contents be checked without knowing their ids.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    private fun clickDialogButton(text: String) {
        // Depth-first search for the first Button whose text equals text. The !! below throws if
        // there is none.
        fun find(v: View): View? = if (v is Button && v.text == text) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val dialog = ShadowDialog.getLatestDialog()
        find(dialog.window!!.decorView)!!.performClick()
        // Every dialog button must also dismiss its dialog.
        assertFalse(dialog.isShowing)
    }

    /**
     * nextStartedActivity removes the intent it returns, so successive calls read launches in
     * order.
     */
    private fun openedUrl(a: MainActivity) = shadowOf(a).nextStartedActivity.dataString

    private fun current(a: MainActivity): Fragment =
        a.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun click(a: MainActivity, id: Int) {
        a.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun startWithoutCacheShowsLoadingUntilTheOfflineFetchEnds() {
        val a = start()
        assertTrue(a.loadingDialog in ShadowDialog.getShownDialogs())
        // The fetch ends asynchronously, so the test polls. It runs up to 100 rounds of a 50 ms
        // sleep plus a looper pass, about five seconds in all.
        repeat(100) { if (a.loadingDialog.isShowing) { Thread.sleep(50); idle() } }
        assertFalse(a.loadingDialog.isShowing)
        // A first start counts 1 in rateTime. A fetch that ends offline caches nothing, and the
        // built-in level leaves one entry in the levels list.
        assertEquals(1, prefs.getInt("rateTime", 0))
        assertNull(prefs.getString("globalJson", null))
        assertEquals("Уровень 1", a.findViewById<TextView>(R.id.level_text).text.toString())
        click(a, R.id.action_levels)
        assertEquals(1, a.findViewById<RecyclerView>(R.id.level_list).adapter!!.itemCount)
    }

    @Test
    fun startWithCacheUsesItAtOnce() {
        val a = start(config(16, 3))
        assertFalse(a.loadingDialog in ShadowDialog.getShownDialogs())
        assertEquals(3, GlobalData.json.getJSONObject("levels").length())
        assertEquals(1, prefs.getInt("rateTime", 0))
    }

    @Test
    fun updatePromptOnlyAboveVersion16() {
        start(config(16))
        assertNull(ShadowDialog.getLatestDialog())
        val a = start(config(17))
        assertTrue("Вышла версия 2" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        clickDialogButton("Обновить")
        assertEquals("https://example.org/new", openedUrl(a))
        assertEquals(1, prefs.getInt("rateTime", 0))
    }

    @Test
    fun ratingPromptOnThe30thStart() {
        // Seeded at 28, the next start reaches 29 with no prompt, and the one after reaches 30 and
        // prompts.
        prefs.edit().putInt("rateTime", 28).commit()
        start(config(16))
        assertNull(ShadowDialog.getLatestDialog())
        var a = start(config(16))
        assertTrue("Оцените нас" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        clickDialogButton("Оценить")
        assertEquals(storeUrl, openedUrl(a))
        assertEquals(30, prefs.getInt("rateTime", 0))
        // From 29 the next start reaches 30 again. Позже then resets the count to 0, while Оценить
        // above left it at 30.
        prefs.edit().putInt("rateTime", 29).commit()
        a = start(config(16))
        clickDialogButton("Позже")
        assertEquals(0, prefs.getInt("rateTime", -1))
    }

    @Test
    fun soundTextFlipsTheSetting() {
        val a = start(config(16))
        val sound = a.findViewById<TextView>(R.id.action_sound)
        assertEquals("Выключить звук", sound.text.toString())
        // While sound is on the label has no strike-through. Each click flips the stored "sound"
        // flag and the strike-through together.
        assertEquals(0, sound.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)
        sound.performClick()
        assertFalse(prefs.getBoolean("sound", true))
        assertEquals("Включить звук", sound.text.toString())
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, sound.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)
        sound.performClick()
        assertTrue(prefs.getBoolean("sound", false))
        assertEquals(0, sound.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)
    }

    @Test
    fun introOpensStoreShareAndTheGameAtTheSavedLevel() {
        // Saved level 3 of 3 sets the intro label and is where Play opens the game.
        prefs.edit().putInt("level", 3).commit()
        val a = start(config(16, 3))
        assertEquals("Уровень 3", a.findViewById<TextView>(R.id.level_text).text.toString())
        click(a, R.id.action_rate)
        assertEquals(storeUrl, openedUrl(a))
        click(a, R.id.action_share)
        // The share intent may arrive wrapped in a chooser; either way the inner ACTION_SEND is
        // the one checked.
        val share = shadowOf(a).nextStartedActivity.let { if (it.action == Intent.ACTION_CHOOSER) it.getParcelableExtra(Intent.EXTRA_INTENT)!! else it }
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(storeUrl))
        click(a, R.id.action_play)
        assertEquals(R.id.game_fragment, a.navController.currentDestination!!.id)
        assertEquals(3, (current(a) as GameFragment).level)
    }

    @Test
    fun levelsListOpensOnlyUnlockedLevels() {
        // With level 2 saved, position 2 (level 3) is locked and a click stays on the list.
        // Position 1 (level 2) opens the game.
        prefs.edit().putInt("level", 2).commit()
        val a = start(config(16, 3))
        click(a, R.id.action_levels)
        click(a, R.id.action_back)
        assertEquals(R.id.intro, a.navController.currentDestination!!.id)
        click(a, R.id.action_levels)
        val list = a.findViewById<RecyclerView>(R.id.level_list)
        assertEquals(3, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        assertEquals(R.id.levels, a.navController.currentDestination!!.id)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals(R.id.game_fragment, a.navController.currentDestination!!.id)
        assertEquals(2, (current(a) as GameFragment).level)
    }
}
