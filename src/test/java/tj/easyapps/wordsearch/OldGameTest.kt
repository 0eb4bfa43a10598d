/*
 * Robolectric tests that drive the game, result and shop screens and check the word placement
 * helpers. Each test first writes what the screen reads into the app's shared preferences, then
 * builds the activity with setup(). touch turns a board cell index into a touch at that cell's
 * centre, and drag joins a down, a move and an up into one selection. find looks up where a word
 * lies in the board's letters, so the tests never depend on a random layout. The tests then check
 * what the screen shows, what it stores back in preferences and which activity it starts next.
 */
package tj.easyapps.wordsearch

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tj.easyapps.wordsearch.activity.GameActivity
import tj.easyapps.wordsearch.activity.ResultActivity
import tj.easyapps.wordsearch.activity.ShopActivity
import tj.easyapps.wordsearch.activity.boardFor
import tj.easyapps.wordsearch.activity.placeWords
import tj.easyapps.wordsearch.gameUtils.WSLayout
import tj.easyapps.wordsearch.gameUtils.Word

/**
 * The fixed screen size and density give the board a real width, which touch needs to work out its
 * coordinates.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OldGameTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The file name must match the one the app itself uses, or the values the tests write would
     * never reach it.
     */
    private fun prefs() = app.getSharedPreferences("tj.easyapps.wordsearch", Context.MODE_PRIVATE)

    private fun game(difficulty: Int, hints: Int = 15): GameActivity {
        // commit() writes at once, so the difficulty and hint count are stored before setup() runs
        // the activity's lifecycle.
        prefs().edit().putInt("selectedDifficulty", difficulty).putInt("hintCount", hints).commit()
        return Robolectric.buildActivity(GameActivity::class.java).setup().get()
    }

    private fun words(a: GameActivity) =
        a.findViewById<GridView>(R.id.grd_word_list).adapter.let { ad -> (0 until ad.count).map { ad.getItem(it) as Word } }

    private fun text(a: GameActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun touch(board: WSLayout, action: Int, cell: Int) {
        // The events go straight to the board, so x and y are relative to it. With width 600 and
        // size 6 the cell side is 100, and cell 8 (row 1, column 2) is touched at x 250, y 150.
        val c = board.width / board.size.toFloat()
        board.dispatchTouchEvent(
            MotionEvent.obtain(0, 0, action, (cell % board.size + 0.5f) * c, (cell / board.size + 0.5f) * c, 0)
        )
    }

    private fun drag(board: WSLayout, from: Int, to: Int) {
        // A single move straight to the end cell is enough, because only the two end points of a
        // selection are given.
        touch(board, MotionEvent.ACTION_DOWN, from)
        touch(board, MotionEvent.ACTION_MOVE, to)
        touch(board, MotionEvent.ACTION_UP, to)
    }

    // First and last cell of a straight run spelling text on the board.
    private fun find(board: WSLayout, text: String): Pair<Int, Int> {
        val n = board.size
        // Every start cell is paired with each of the eight directions, and the zero direction is
        // skipped. rc holds the row and column for each letter; for example, with n 6, "КОТ" laid
        // diagonally from cell 0 gives (0,0),(1,1),(2,2), so the result is Pair(0, 14). The first
        // match in scan order wins.
        for (s in 0 until n * n) for (dr in -1..1) for (dc in -1..1) {
            val rc = text.indices.map { Pair(s / n + dr * it, s % n + dc * it) }
            if ((dr != 0 || dc != 0) && rc.withIndex().all { (i, p) ->
                    p.first in 0 until n && p.second in 0 until n && board.letters[p.first * n + p.second] == text[i]
                }) return Pair(s, rc.last().first * n + rc.last().second)
        }
        // A word that is not on the board fails the test with that word as the message.
        throw AssertionError(text)
    }

    @Test
    fun solvingEveryWordByDraggingOpensTheResult() {
        // At difficulty 8 the board is expected to be 6 by 6. Once every word has been dragged,
        // ResultActivity must be started with the word count and zero hints, and the game must be
        // finishing.
        val a = game(8)
        val board = a.findViewById<WSLayout>(R.id.game_board)
        val words = words(a)
        assertEquals(6, board.size)
        assertTrue(words.isNotEmpty())
        for (w in words) find(board, w.text).let { (s, e) -> drag(board, s, e) }
        val next = shadowOf(a).nextStartedActivity
        assertEquals(ResultActivity::class.java.name, next.component!!.className)
        assertEquals(words.size, next.getIntExtra("wordCount", -1))
        assertEquals(0, next.getIntExtra("hintsUsed", -1))
        assertTrue(a.isFinishing)
    }

    @Test
    fun reversedRunSolvesButBentOrWrongRunsDoNot() {
        // One word is held down to check the preview. It is then lifted on a bent end point and
        // dragged one letter short, and neither may solve anything. Finally the word is dragged
        // from its last letter back to its first.
        val a = game(3)
        val board = a.findViewById<WSLayout>(R.id.game_board)
        val words = words(a)
        val w = words[0]
        val (s, e) = find(board, w.text)
        touch(board, MotionEvent.ACTION_DOWN, s)
        touch(board, MotionEvent.ACTION_MOVE, e)
        assertEquals(w.text, text(a, R.id.preview))
        val n = board.size
        // The lift lands one row and two columns away from s, stepping back instead where that
        // would leave the board. For example, with n 6 and s 5 it lands on row 1, column 3, which
        // is cell 9, and that run is not straight.
        touch(board, MotionEvent.ACTION_UP, (s / n + if (s / n + 1 < n) 1 else -1) * n + s % n + if (s % n + 2 < n) 2 else -2)
        // (e - s) / (len - 1) is the index step between letters. For s 0, e 14 and a 3-letter word
        // the step is 7, so the drag ends on cell 7 and covers only two letters.
        drag(board, s, e - (e - s) / (w.text.length - 1))
        assertTrue(words.none { it.isSolved })
        assertEquals("", text(a, R.id.preview))
        drag(board, e, s)
        assertTrue(w.isSolved)
        assertEquals("Осталось слов: ${words.size - 1}", text(a, R.id.words_left))
    }

    @Test
    fun hintMarksAFirstLetterAndAtZeroSpendsNone() {
        // With one hint, the first click spends it and marks one cell. The second click must not
        // mark another cell or drive the count below zero. single() also checks that exactly one
        // cell is hinted.
        val a = game(8, hints = 1)
        val board = a.findViewById<WSLayout>(R.id.game_board)
        repeat(2) { a.findViewById<View>(R.id.hint).performClick() }
        assertEquals(words(a)[0].text[0], board.letters[board.hinted.single()])
        assertEquals(0, prefs().getInt("hintCount", -1))
        assertEquals("0", text(a, R.id.hints_left))
    }

    @Test
    fun placementSkipsAWordThatDoesNotFitAndLaysTheRestStraight() {
        // Random(1) fixes the layout, so the outcome is repeatable. The 9-letter word cannot fit a
        // 6-wide board and is dropped, and the placed words come back in upper case.
        val (grid, placed) = placeWords(listOf("кот", "собака", "паровозик"), 6, Random(1))
        assertEquals(listOf("СОБАКА", "КОТ"), placed.map { it.first })
        for ((w, cells) in placed) {
            assertEquals(w, cells.joinToString("") { grid[it].toString() })
            // Equal gaps between the cell indices mean that each word lies on one straight line.
            assertEquals(1, cells.zipWithNext { x, y -> y - x }.toSet().size)
        }
        // The free cells are filled as well, since every cell must hold an upper-case letter in
        // the range А..Я.
        assertTrue(grid.all { it in 'А'..'Я' })
        assertEquals(Pair(6, 4), boardFor(8))
        assertEquals(Pair(14, 12), boardFor(7))
    }

    @Test
    fun resultAddsUnitsAndItsButtonStartsTheNextGame() {
        // 45 stored units plus the award for 7 words with 2 hints must give 53. recreate() runs
        // onCreate again, so the total staying at 53 shows that the award is not added twice.
        prefs().edit().putInt("scoreUnits", 45).commit()
        val intent = Intent(app, ResultActivity::class.java).putExtra("wordCount", 7).putExtra("hintsUsed", 2)
        val a = Robolectric.buildActivity(ResultActivity::class.java, intent).setup().recreate().get()
        assertEquals(53, prefs().getInt("scoreUnits", 0))
        assertEquals("Подсказок: 2", a.findViewById<TextView>(R.id.hints_used).text.toString())
        a.findViewById<View>(R.id.playgame).performClick()
        // The play button resets the difficulty to 0 before it starts a new game.
        assertEquals(0, prefs().getInt("selectedDifficulty", -1))
        assertEquals(GameActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun shopOpensWithItsLayout() {
        // The shop is only checked to inflate its layout, with the title as the first child of its
        // root view.
        val a = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        val root = a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals("Магазин", (root.getChildAt(0) as TextView).text.toString())
    }
}
