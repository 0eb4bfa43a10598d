/*
 * Serves the game screen's hint and back buttons for one GameFragment, choosing by action. A hint
 * reads and writes the "hintCount" preference, which defaults to 15 as in AdCallback, and reveals
 * a cell by tinting it HINT_COLOR; back pops the navigation stack.
 */
package game

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.navigation.fragment.findNavController
import tj.easyapps.wordsearch.fragments.GameFragment

/** 0: hint, 1: back. */
class GameClickListener(private val fragment: GameFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> hint()
            1 -> fragment.findNavController().popBackStack()
        }
    }

    /** Shows the first cell of the first not-found answer not shown yet, for one hint. */
    private fun hint() {
        val prefs = fragment.requireContext().getSharedPreferences("tj.easyapps.wordsearch", Context.MODE_PRIVATE)
        val hints = prefs.getInt("hintCount", 15)
        // Without a view binding nothing happens and no hint is spent.
        val binding = fragment._binding ?: return
        if (hints <= 0) return
        // Answers hold grid child indices; an index beyond the grid gives null and is skipped.
        val cell = fragment.answers.map { binding.grid.getChildAt(it[0]) }
            .firstOrNull { it != null && it.isActivated && it.tag == null } ?: return
        // The tag keeps the hint's tint for when a wrong selection over the cell is cleared.
        cell.tag = ColorStateList.valueOf(HINT_COLOR)
        cell.backgroundTintList = cell.tag as ColorStateList
        // With 5 hints left, 4 is saved and shown; when no cell qualifies, the count stays as it
        // was.
        prefs.edit().putInt("hintCount", hints - 1).apply()
        binding.hintCount.text = (hints - 1).toString()
    }

    companion object {
        const val HINT_COLOR = 0xFF4DD0E1.toInt()
    }
}
