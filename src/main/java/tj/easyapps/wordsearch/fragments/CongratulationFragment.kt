/*
 * Shows the level-complete screen and, on qualifying arrivals, adds one hint to the stored hint
 * count. It reads the hint flag and level from its arguments, updates shared preferences and
 * reveals the bonus view. It then starts loadCongratulation in the view lifecycle scope with that
 * level.
 */
package tj.easyapps.wordsearch.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import tj.easyapps.wordsearch.databinding.FragmentCongratulationBinding

class CongratulationFragment : Fragment() {

    lateinit var binding: FragmentCongratulationBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentCongratulationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments give no bonus and level 1.
        val gotHint = arguments?.getBoolean("hint") ?: false
        val level = arguments?.getInt("level") ?: 1

        // The bonus applies only when the sender set the hint flag and the level is even; hint
        // true with level 4 grants it, while level 3 does not.
        if (gotHint && level%2==0) {
            val hintCount =
                requireContext().getSharedPreferences("tj.easyapps.wordsearch", Context.MODE_PRIVATE)
                    .getInt("hintCount", 15)
            // Writing only when savedInstanceState is null stops a recreated fragment, for example
            // after rotation, from granting the hint again, while the badge below still shows.
            // With nothing stored the count starts at 15, so the first bonus saves 16.
            if (savedInstanceState == null) requireContext().getSharedPreferences("tj.easyapps.wordsearch", Context.MODE_PRIVATE)
                .edit().putInt("hintCount", hintCount + 1).apply()
            binding.hintBonus.visibility = View.VISIBLE
        }

        // Uses the view's lifecycle, so the coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadCongratulation(this@CongratulationFragment, level)
        }
    }
}
