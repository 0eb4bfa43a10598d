/*
 * Robolectric tests of the game screen. open caches a config in the preferences under globalJson,
 * starts MainActivity, navigates to the game fragment and drains the main looper. drag then sends
 * synthetic touches to the window positions of chosen cell views. The tests check how the built-in
 * level is laid out and solved, that wrong paths are cleared, and how hints are spent. They also
 * check how finishing a level grants bonus hints, saves progress, shows an interstitial and moves
 * to the next level.
 */
package tj.easyapps.wordsearch

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import tj.easyapps.wordsearch.fragments.CongratulationFragment
import tj.easyapps.wordsearch.fragments.GameFragment

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GameTest {
    lateinit var controller: ActivityController<MainActivity>
    val activity get() = controller.get()
    /**
     * The same preferences file the app uses, so tests can seed and read level, hintCount and
     * globalJson directly.
     */
    val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tj.easyapps.wordsearch", Context.MODE_PRIVATE)

    /** Caches a config of `levels` 2x2 levels (none: the built-in level) and the ad lists in `ads`. */
    fun open(levels: Int = 0, ads: String = "", level: Int? = null): GameFragment {
        // Version 16 is the value that MainVersionTest shows raises no update prompt, so no dialog
        // gets in the way. ads is spliced in raw and must begin with a comma.
        val config = JSONObject("{\"config\":{\"version\":16$ads}}")
        // Every generated level is a 2x2 board holding one word. Its answer 0,1,3,2 runs along the
        // top row, drops to cell 3 and ends at cell 2.
        if (levels > 0) config.put("levels", JSONObject((1..levels).associate {
            "$it" to JSONObject("{\"words\":[\"ЛИСА\"],\"answers\":[[0,1,3,2]]}")
        }))
        // commit rather than apply, so the value is stored before the activity reads it.
        prefs.edit().putString("globalJson", config.toString()).commit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity.navController.navigate(R.id.game_fragment, level?.let { Bundle().apply { putInt("level", it) } })
        idle()
        return screen() as GameFragment
    }

    fun screen() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Drags a finger over the grid's cells in the given order and lifts it. */
    fun drag(game: GameFragment, vararg cells: Int) {
        val events = cells.mapIndexed { i, index ->
            val cell = game._binding!!.grid.getChildAt(index)
            val at = IntArray(2).also { cell.getLocationInWindow(it) }
            // Each point sits 10 px inside the cell's top-left corner in window coordinates, so it
            // lands in that cell. The closing ACTION_UP at (0,0) only ends the gesture.
            Triple(if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, at[0] + 10f, at[1] + 10f)
        } + Triple(MotionEvent.ACTION_UP, 0f, 0f)
        // Events go in through the decor view, so the view hierarchy dispatches them as it would
        // real touches.
        for ((action, x, y) in events) activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        idle()
    }

    @Test
    fun builtInLevelIsFilledAlongItsAnswersAndSolvedByDragging() {
        val game = open()
        val grid = game._binding!!.grid
        assertEquals(3, grid.columnCount)
        // The path 0,1,2,5,8,7 spells КАЛ then ЛИИ, and 4,3,6 spells МАМ. Reading the nine cells
        // row by row gives this string.
        assertEquals("КАЛАМЛМИИ", (0 until 9).joinToString("") { (grid.getChildAt(it) as android.widget.TextView).text })
        drag(game, 0, 1, 2, 5, 8, 7)
        assertFalse(grid.getChildAt(7).isActivated)
        // Five trails match the five steps between the six cells of the first path.
        assertEquals(5, game._binding!!.lineView.trails.size)
        drag(game, 4, 3, 6)
        // The built-in level is the last one.
        assertEquals("Поздравляем! Вы прошли все уровни!", ShadowToast.getTextOfLatestToast())
        // The saved level stays 1 because there is no level 2 to unlock.
        assertEquals(1, prefs.getInt("level", 1))
    }

    @Test
    fun wrongOrReversedPathIsCleared() {
        val game = open()
        // 0,1,2 is only a prefix of the six-cell answer, even though it spells КАЛ. 6,3,4 runs the
        // answer 4,3,6 backwards. Both must be rejected.
        drag(game, 0, 1, 2)
        drag(game, 6, 3, 4)
        val cells = (0 until 9).map { game._binding!!.grid.getChildAt(it) }
        assertTrue(cells.all { it.isActivated && it.backgroundTintList == null })
        assertTrue(game.foundCells.isEmpty() && game._binding!!.lineView.lines.isEmpty())
    }

    @Test
    fun hintShowsAFirstCellForOneHintAndNoneAtZero() {
        prefs.edit().putInt("hintCount", 1).commit()
        val game = open()
        val binding = game._binding!!
        binding.hintButton.performClick()
        binding.hintButton.performClick()
        // A wrong selection over the hinted cell leaves its hint shown.
        drag(game, 0, 1, 2)
        // Cell 0 starts the first answer, so it carries the hint. Cell 4 starts the other answer
        // and stays bare, because the second click had no hint left to spend.
        assertNotNull(binding.grid.getChildAt(0).backgroundTintList)
        assertNull(binding.grid.getChildAt(4).backgroundTintList)
        assertEquals("0", binding.hintCount.text)
        assertEquals(0, prefs.getInt("hintCount", -1))
    }

    @Test
    fun solvedLevelGivesEvenLevelBonusInterstitialAndNextGame() {
        // Solving level 1 of two unlocks level 2, an even level. That earns one hint and raises
        // the stored count from 15 to 16.
        drag(open(2, ",\"adsInterstitial\":[{\"service\":\"g\",\"id\":\"i\"}]"), 0, 1, 3, 2)
        val congratulation = screen() as CongratulationFragment
        assertEquals(View.VISIBLE, congratulation.binding.hintBonus.visibility)
        assertEquals(16, prefs.getInt("hintCount", 15))
        // Recreating the activity rebuilds the congratulation screen. The count must not rise a
        // second time.
        controller.recreate()
        assertEquals(16, prefs.getInt("hintCount", 15))
        assertEquals(2, prefs.getInt("level", 1))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Three seconds cover the two-second delay in loadCongratulation, after which level 2's
        // game is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(2, (screen() as GameFragment).level)
    }

    @Test
    fun oddLevelAndReplayedLevelGiveNoBonus() {
        // Level 2 is already unlocked, so solving it saves 3, an odd level, with no bonus.
        // Replaying level 1 afterwards must neither lower the saved level nor grant a hint.
        prefs.edit().putInt("level", 2).commit()
        drag(open(4, level = 2), 0, 1, 3, 2)
        assertEquals(View.GONE, (screen() as CongratulationFragment).binding.hintBonus.visibility)
        assertEquals(3, prefs.getInt("level", 1))
        activity.navController.navigate(R.id.game_fragment, Bundle().apply { putInt("level", 1) })
        idle()
        drag(screen() as GameFragment, 0, 1, 3, 2)
        assertEquals(View.GONE, (screen() as CongratulationFragment).binding.hintBonus.visibility)
        assertEquals(3, prefs.getInt("level", 1))
        assertEquals(15, prefs.getInt("hintCount", 15))
    }
}
