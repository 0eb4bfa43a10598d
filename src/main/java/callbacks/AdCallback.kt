/*
 * Acts as a no-argument action whose effect is chosen by the action code. The target must have the
 * type that code casts it to, or a ClassCastException follows; any other code does nothing.
 */
package callbacks

import android.content.Context
import android.view.View
import tj.easyapps.wordsearch.databinding.FragmentGameBinding
import tj.easyapps.wordsearch.fragments.GameFragment

/** 22 (a FragmentGameBinding): a rewarded ad is ready. 23 (a GameFragment): its reward is earned. */
class AdCallback(private val action: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (action) {
            22 -> (target as FragmentGameBinding).rewardButton.visibility = View.VISIBLE
            23 -> {
                val fragment = target as GameFragment
                val prefs = fragment.requireContext().getSharedPreferences("tj.easyapps.wordsearch", Context.MODE_PRIVATE)
                // The default of 15 matches GameFragment's.
                val hints = prefs.getInt("hintCount", 15) + 1
                // A stored 3 becomes 4, and with no stored value the new count is 16.
                prefs.edit().putInt("hintCount", hints).apply()
                // _binding is null once the fragment's view is gone; the new count is then saved
                // but not shown.
                fragment._binding?.run {
                    hintCount.text = hints.toString()
                    rewardButton.visibility = View.GONE
                }
            }
        }
    }
}
