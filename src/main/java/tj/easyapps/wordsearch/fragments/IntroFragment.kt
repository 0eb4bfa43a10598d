/*
 * Builds the start screen's fragment: it inflates its layout, checks that every expected child
 * view is present, and keeps the ones it uses in an IntroViews holder. Android calls onCreateView
 * before onViewCreated, so the lateinit binding is always set before any listener is attached.
 * Each clickable view gets its own IntroClickListener, which holds this fragment and a distinct
 * index. The level label and the sound toggle text both come from the "tj.easyapps.wordsearch"
 * shared preferences.
 */
package tj.easyapps.wordsearch.fragments

import views.IntroViews

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import androidx.viewbinding.ViewBindings

import listeners.IntroClickListener

import utils.AppUtils

import tj.easyapps.wordsearch.R

class IntroFragment : Fragment() {

    /**
     * Set only by onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: IntroViews

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.actionText.setOnClickListener(IntroClickListener(this, 0))
        binding.actionLayout.setOnClickListener(IntroClickListener(this, 1))
        binding.linkText.setOnClickListener(IntroClickListener(this, 2))
        // Falls back to level 1 when nothing is saved, giving the level_console string, a space,
        // and "1".
        val levelNumber = this.getString(R.string.level_console) + " " +
                requireContext().getSharedPreferences("tj.easyapps.wordsearch", Activity.MODE_PRIVATE).getInt("level", 1)
        binding.levelText.text = levelNumber
        // Runs before the sound listener is attached, so the label matches the saved setting from
        // the start.
        updateSoundToggle()
        binding.soundText.setOnClickListener(IntroClickListener(this, 3))
        binding.actionImage.setOnClickListener(IntroClickListener(this, 4))
    }

    /**
     * Public and reads the preference again each time it runs, so calling it after the "sound"
     * value changes brings the label up to date.
     */
    fun updateSoundToggle() {
        // A missing "sound" key counts as enabled.
        val soundEnabled = AppUtils.context.getSharedPreferences("tj.easyapps.wordsearch", Activity.MODE_PRIVATE).getBoolean(
            "sound", true)
        val textRes = if (soundEnabled) R.string.disable_sound else R.string.enable_sound
        val fullText = getString(textRes)
        val spannable = SpannableString(fullText).apply {
            // The span covers the whole string, from 0 to its length; an empty string gives a
            // zero-length span.
            setSpan(UnderlineSpan(), 0, fullText.length, 0)
        }
        binding.soundText.apply {
            setText(spannable, TextView.BufferType.SPANNABLE) // keeps the styled text
            paintFlags = if (soundEnabled) {
                // Masking with the inverted flag clears only the strike-through bit and keeps
                // every other paint flag.
                paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() // remove strike
            } else {
                // With sound off, the label shows the enable text struck through.
                paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false, so the fragment manager adds the view to the container itself.
        val view = inflater.inflate(R.layout.fragment_intro, container, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.action_levels
        val actionText = ViewBindings.findChildViewById(view, R.id.action_levels) as TextView?
        if (actionText != null) {
            id = R.id.action_play
            val actionLayout = ViewBindings.findChildViewById(view, R.id.action_play) as ConstraintLayout?
            if (actionLayout != null) {
                id = R.id.action_rate
                val linkText = ViewBindings.findChildViewById(view, R.id.action_rate) as TextView?
                if (linkText != null) {
                    id = R.id.action_share
                    val actionImage = ViewBindings.findChildViewById(view, R.id.action_share) as ImageView?
                    if (actionImage != null) {
                        id = R.id.action_sound
                        val soundText = ViewBindings.findChildViewById(view, R.id.action_sound) as TextView?
                        if (soundText != null) {
                            id = R.id.intro_top
                            // intro_top, intro_bottom, intro_title and play_label are checked only
                            // for being present and are not stored.
                            if ((ViewBindings.findChildViewById(view, R.id.intro_top) as LinearLayout?) != null) {
                                id = R.id.intro_bottom
                                if ((ViewBindings.findChildViewById(view, R.id.intro_bottom) as LinearLayout?) != null) {
                                    // This cast assumes the layout's root is a ConstraintLayout;
                                    // any other root type throws ClassCastException here.
                                    val root = view as ConstraintLayout
                                    id = R.id.intro_title
                                    if ((ViewBindings.findChildViewById(view, R.id.intro_title) as TextView?) != null) {
                                        id = R.id.level_text
                                        val levelText = ViewBindings.findChildViewById(view, R.id.level_text) as TextView?
                                        if (levelText != null) {
                                            id = R.id.play_label
                                            if ((ViewBindings.findChildViewById(view, R.id.play_label) as TextView?) != null) {
                                                val views = IntroViews()
                                                views.actionText = actionText
                                                views.actionLayout = actionLayout
                                                views.linkText = linkText
                                                views.actionImage = actionImage
                                                views.soundText = soundText
                                                views.levelText = levelText
                                                // Set only after every lookup has passed, so binding
                                                // is never left half filled.
                                                binding = views
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
