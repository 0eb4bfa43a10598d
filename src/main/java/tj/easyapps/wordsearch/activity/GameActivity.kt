/*
 * Runs one word-search round. boardFor turns the saved difficulty into a board side and word
 * count, WSDatabase supplies the words, placeWords lays them out, and solve() checks each run the
 * board reports. words and cells are parallel lists, index for index. Solved state lives in Word
 * and hinted cells in the board view; when every word is solved, ResultActivity opens with the
 * word count and the hints used.
 */
package tj.easyapps.wordsearch.activity

import ads.BannerLoader
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.app.AppCompatActivity
import kotlin.random.Random
import tj.easyapps.wordsearch.R
import tj.easyapps.wordsearch.databinding.ActivityGameBinding
import tj.easyapps.wordsearch.gameUtils.Settings
import tj.easyapps.wordsearch.gameUtils.SoundPlayer
import tj.easyapps.wordsearch.gameUtils.WSDatabase
import tj.easyapps.wordsearch.gameUtils.WSLayout
import tj.easyapps.wordsearch.gameUtils.Word
import tj.easyapps.wordsearch.gameUtils.WordView
import tj.easyapps.wordsearch.util.TempDB

private const val ALPHABET = "АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЫЬЭЮЯ"

// Board side and word count for a "selectedDifficulty": rank 8 is the easiest, then 0 … 7.
internal fun boardFor(difficulty: Int): Pair<Int, Int> {
    // Kotlin's % keeps the sign, so coerceIn only raises negative results to 0. The default 8
    // gives rank 0, a 6×6 board with 4 words; 7 gives rank 8, a 14×14 board with 12 words; 9 wraps
    // round to rank 1.
    val rank = ((difficulty + 1) % 9).coerceIn(0, 8)
    return Pair(6 + rank, 4 + rank)
}

// Lays each word, longest first, in a straight line (8 directions; a shared cell must hold the same
// letter) at a random place where it fits, skips a word that fits nowhere, and fills the rest with
// random letters. Returns the letters and each placed word with its cells.
internal fun placeWords(words: List<String>, size: Int, random: Random): Pair<CharArray, List<Pair<String, List<Int>>>> {
    val grid = CharArray(size * size)
    val placed = ArrayList<Pair<String, List<Int>>>()
    for (word in words.map { it.uppercase() }.sortedByDescending { it.length }) {
        // Each p encodes a start cell p / 8 and a direction p % 8, so the shuffle tries every
        // start and direction once in random order, and the lazy sequence stops at the first fit.
        val cells = (0 until size * size * 8).shuffled(random).asSequence().map { p ->
            val d = p % 8 + p % 8 / 4 // 0..8 without 4, the no-move direction
            // The row step is d / 3 − 1 and the column step d % 3 − 1. For size 6 and p = 29,
            // start cell 3 is row 0, column 3, and p % 8 = 5 gives d = 6, a step down and to the
            // left.
            word.indices.map { Pair(p / 8 / size + (d / 3 - 1) * it, p / 8 % size + (d % 3 - 1) * it) }
        }.firstOrNull { cs ->
            cs.withIndex().all { (i, rc) ->
                rc.first in 0 until size && rc.second in 0 until size &&
                    grid[rc.first * size + rc.second].let { it == '\u0000' || it == word[i] }
            }
        }?.map { it.first * size + it.second } ?: continue
        // A word's cells are stored in letter order, so the first entry is where its first letter
        // sits.
        cells.forEachIndexed { i, cell -> grid[cell] = word[i] }
        placed.add(Pair(word, cells))
    }
    // Only cells no word used are filled, each with a random ALPHABET letter.
    for (i in grid.indices) if (grid[i] == '\u0000') grid[i] = ALPHABET[random.nextInt(ALPHABET.length)]
    return Pair(grid, placed)
}

class GameActivity : AppCompatActivity() {
    private lateinit var binding: ActivityGameBinding
    private val words = ArrayList<Word>()
    private val cells = ArrayList<List<Int>>()
    /**
     * Counts only the hints spent in this activity, for ResultActivity; the stored hintCount is
     * kept apart.
     */
    private var hintsUsed = 0

    private val adapter = object : BaseAdapter() {
        override fun getCount() = words.size
        override fun getItem(position: Int) = words[position]
        override fun getItemId(position: Int) = position.toLong()
        // A recycled WordView is reused; any other view is replaced by a new centred one.
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View =
            ((convertView as? WordView) ?: WordView(this@GameActivity).apply { gravity = Gravity.CENTER })
                .apply { setWord(words[position]) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The loader starts its chain in its constructor, so building it is enough.
        BannerLoader(this, binding.forad, TempDB.adsBanner)

        val (size, count) = boardFor(Settings.getIntValue(this, "selectedDifficulty", 8))
        val db = WSDatabase(this)
        db.open()
        // The second argument is the board side, capped at 8.
        val list = db.getWords(count, minOf(size, 8))
        db.close()
        val (letters, placed) = placeWords(list, size, Random.Default)
        // Words that placeWords skipped are absent here, so the list can hold fewer than count
        // words.
        for ((text, run) in placed) {
            words.add(Word(text))
            cells.add(run)
        }

        WSLayout.enableLetterAnim = Settings.getBooleanValue(this, "letterAnimation", true)
        binding.gameBoard.gridOn = Settings.getBooleanValue(this, "gridOn", false)
        binding.gameBoard.marqueeOn = Settings.getBooleanValue(this, "marqueeOn", true)
        binding.gameBoard.setLetters(size, letters)
        binding.gameBoard.onDrag = { binding.preview.text = it }
        binding.gameBoard.onRun = { solve(it) }
        binding.grdWordList.adapter = adapter
        binding.hint.setOnClickListener { hint() }
        binding.homeBtn.setOnClickListener { finish() }
        showCounts()
    }

    private fun showCounts() {
        binding.wordsLeft.text = getString(R.string.words_left, words.count { !it.isSolved })
        binding.hintsLeft.text = Settings.getIntValue(this, "hintCount", 15).toString()
    }

    // A run spelling an unsolved word, either way, solves it; any other run only clears.
    private fun solve(run: List<Int>) {
        binding.preview.text = ""
        val text = run.joinToString("") { binding.gameBoard.letters[it].toString() }
        // Either reading direction counts: a run reading "TAC" solves "CAT". When a word appears
        // twice, the first unsolved copy is taken.
        val word = words.firstOrNull { !it.isSolved && (it.text == text || it.text == text.reversed()) } ?: return
        word.isSolved = true
        binding.gameBoard.markSolved(run)
        adapter.notifyDataSetChanged()
        SoundPlayer.playSound(this, R.raw.level_complete)
        showCounts()
        if (words.all { it.isSolved }) {
            startActivity(
                Intent(this, ResultActivity::class.java)
                    .putExtra("wordCount", words.size).putExtra("hintsUsed", hintsUsed)
            )
            finish()
        }
    }

    // Marks the first letter of an unsolved, not yet hinted word; at 0 hints nothing is spent.
    private fun hint() {
        val left = Settings.getIntValue(this, "hintCount", 15)
        // A word counts as hinted once its first cell is in the board's hinted set.
        val i = words.indices.firstOrNull { !words[it].isSolved && cells[it][0] !in binding.gameBoard.hinted }
        // With no hints left or no candidate word, nothing changes; with 3 left, one cell is
        // marked and 2 is saved.
        if (left <= 0 || i == null) return
        binding.gameBoard.hinted.add(cells[i][0])
        binding.gameBoard.invalidate()
        Settings.saveIntValue(this, "hintCount", left - 1)
        hintsUsed++
        showCounts()
    }
}
