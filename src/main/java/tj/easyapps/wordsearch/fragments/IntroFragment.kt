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

    lateinit var binding: IntroViews

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.actionText as TextView).setOnClickListener(IntroClickListener(this, 0))
        (binding.actionLayout as ConstraintLayout).setOnClickListener(IntroClickListener(this, 1))
        (binding.linkText as TextView).setOnClickListener(IntroClickListener(this, 2))
        // The level defaults to 1 when none is stored; with a stored 3 the text is the
        // level_console string, a space and 3.
        val levelNumber = this.getString(R.string.level_console) + " " +
                requireContext().getSharedPreferences("tj.easyapps.wordsearch", Activity.MODE_PRIVATE).getInt("level", 1)
        (binding.levelText as TextView).text = levelNumber
        // Runs on every view creation, so the label matches the stored flag.
        updateSoundToggle()
        (binding.soundText as TextView).setOnClickListener(IntroClickListener(this, 3))
        (binding.actionImage as ImageView).setOnClickListener(IntroClickListener(this, 4))
    }

    fun updateSoundToggle() {
        // A missing "sound" key counts as enabled.
        val soundEnabled = AppUtils.context.getSharedPreferences("tj.easyapps.wordsearch", Activity.MODE_PRIVATE).getBoolean(
            "sound", true)
        val textRes = if (soundEnabled) R.string.disable_sound else R.string.enable_sound
        val fullText = getString(textRes)
        val spannable = SpannableString(fullText).apply {
            // Underline covers the whole text, from 0 to its full length.
            setSpan(UnderlineSpan(), 0, fullText.length, 0)
        }
        (binding.soundText as TextView).apply {
            setText(spannable, TextView.BufferType.SPANNABLE) // keeps the styled text
            // Strike-through only when sound is off; and with the inverted flag clears just that
            // bit, leaving other paint flags.
            paintFlags = if (soundEnabled) {
                paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() // remove strike
            } else {
                paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131492924, container, false)
        // id of the view being looked up, reported if it is missing
        var id = 2131296382
        // Each lookup runs only if all earlier ones succeeded, so the chain stops at the first
        // missing view.
        val actionText = ViewBindings.findChildViewById(view, 2131296382) as TextView?
        if (actionText != null) {
            id = 2131296384
            val actionLayout = ViewBindings.findChildViewById(view, 2131296384) as ConstraintLayout?
            if (actionLayout != null) {
                id = 2131296385
                val linkText = ViewBindings.findChildViewById(view, 2131296385) as TextView?
                if (linkText != null) {
                    id = 2131296386
                    val actionImage = ViewBindings.findChildViewById(view, 2131296386) as ImageView?
                    if (actionImage != null) {
                        id = 2131296387
                        val soundText = ViewBindings.findChildViewById(view, 2131296387) as TextView?
                        if (soundText != null) {
                            id = 2131296603
                            // Checked only for presence; IntroViews does not receive it.
                            if ((ViewBindings.findChildViewById(view, 2131296603) as LinearLayout?) != null) {
                                id = 2131296604
                                if ((ViewBindings.findChildViewById(view, 2131296604) as LinearLayout?) != null) {
                                    // The inflated root must be a ConstraintLayout; any other root
                                    // throws ClassCastException here.
                                    val root = view as ConstraintLayout
                                    id = 2131296868
                                    if ((ViewBindings.findChildViewById(view, 2131296868) as TextView?) != null) {
                                        id = 2131296892
                                        val levelText = ViewBindings.findChildViewById(view, 2131296892) as TextView?
                                        if (levelText != null) {
                                            id = 2131296893
                                            if ((ViewBindings.findChildViewById(view, 2131296893) as TextView?) != null) {
                                                val views = IntroViews()
                                                views.actionText = actionText
                                                views.actionLayout = actionLayout
                                                views.linkText = linkText
                                                views.actionImage = actionImage
                                                views.soundText = soundText
                                                views.levelText = levelText
                                                // Set only on the success path; binding is lateinit,
                                                // so reading it after a failed inflate throws.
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
        // Reached when any lookup fails; id still holds the ID tried last, so the message names
        // the first missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
