/*
 * Shows four on/off settings, each kept as a boolean in Settings under its own key with its own
 * default. On create, each row is tinted from its stored value. A click flips the stored value,
 * saves it, then re-reads it to retint the row. The sound and letter-animation toggles also push
 * the new value into SoundPlayer or WSLayout, so the change applies at once.
 */
package tj.easyapps.wordsearch.activity

import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import tj.easyapps.wordsearch.R
import tj.easyapps.wordsearch.databinding.ActivityConfigBinding
import tj.easyapps.wordsearch.gameUtils.Settings
import tj.easyapps.wordsearch.gameUtils.SoundPlayer
import tj.easyapps.wordsearch.gameUtils.WSLayout

class ConfigActivity : AppCompatActivity() {

    private lateinit var binding: ActivityConfigBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // These defaults must match the ones in the toggle methods, because both read the same
        // keys; for example, an unset "gridOn" shows red here and becomes true on the first click.
        setChecked(binding.sound, Settings.getBooleanValue(this, "sound", true))
        setChecked(binding.grid, Settings.getBooleanValue(this, "gridOn", false))
        setChecked(binding.marquee, Settings.getBooleanValue(this, "marqueeOn", true))
        setChecked(binding.letterAnim, Settings.getBooleanValue(this, "letterAnimation", true))

        binding.back.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.sound.setOnClickListener {
            toogleSound()
        }

        binding.grid.setOnClickListener {
            toogleGrid()
        }

        binding.marquee.setOnClickListener {
            toogleMarquee()
        }

        binding.letterAnim.setOnClickListener {
            toogleLetterAnim()
        }
    }

    private fun toogleMarquee() {
        val newValue = !Settings.getBooleanValue(this, "marqueeOn", true)
        Settings.saveBooleanValue(this, "marqueeOn", newValue)
        // The tint comes from the value read back from Settings rather than from newValue, so the
        // row shows what Settings returns after the save.
        setChecked(binding.marquee, Settings.getBooleanValue(this, "marqueeOn", true))
    }

    private fun toogleGrid() {
        val newValue = !Settings.getBooleanValue(this, "gridOn", false)
        Settings.saveBooleanValue(this, "gridOn", newValue)
        setChecked(binding.grid, Settings.getBooleanValue(this, "gridOn", false))
    }

    private fun toogleSound() {
        val newValue = !Settings.getBooleanValue(this, "sound", true)
        Settings.saveBooleanValue(this, "sound", newValue)
        setChecked(binding.sound, Settings.getBooleanValue(this, "sound", true))
        // Besides saving the preference, this updates the player's volume state for the current
        // run.
        SoundPlayer.setVolumeOn(newValue)
    }

    private fun toogleLetterAnim() {
        val newValue = !Settings.getBooleanValue(this, "letterAnimation", true)
        Settings.saveBooleanValue(this, "letterAnimation", newValue)
        setChecked(binding.letterAnim, Settings.getBooleanValue(this, "letterAnimation", true))
        // Sets the shared static flag, so WSLayout follows the new choice without a restart.
        WSLayout.enableLetterAnim = newValue
    }

    /**
     * Green means on and red means off, and only the sound row also swaps its icon.
     */
    private fun setChecked(linearLayout: LinearLayout, isChecked: Boolean) {
        if (isChecked) {
            linearLayout.backgroundTintList = ColorStateList.valueOf(getColor(R.color.green_color))
        } else {
            linearLayout.backgroundTintList = ColorStateList.valueOf(getColor(R.color.red_color))
        }

        // This is a reference comparison with the bound sound view, so only that row gets the icon
        // change.
        if (linearLayout == binding.sound) {
            if (isChecked) binding.imgSound.setImageResource(R.drawable.ic_volume)
            if (!isChecked) binding.imgSound.setImageResource(R.drawable.ic_volume_off)
        }

    }
}
