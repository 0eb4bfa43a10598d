/*
 * Shows the player's stored score units and unlocks the one level radio button that matches them.
 * onCreate reads "scoreUnits", and RankUtils.getLevel turns that total into a level.
 * setLevelButton then saves the level as "selectedDifficulty" and enables, checks and decorates
 * the matching button. Only that button gets a click listener, which starts GameActivity.
 */
package tj.easyapps.wordsearch.activity

import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import tj.easyapps.wordsearch.R
import tj.easyapps.wordsearch.databinding.ActivityLevelsBinding
import tj.easyapps.wordsearch.gameUtils.Settings
import tj.easyapps.wordsearch.util.RankUtils
import tj.easyapps.wordsearch.util.openActivity

class LevelActivity : AppCompatActivity() {
    private var levelBinding: ActivityLevelsBinding ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        levelBinding = ActivityLevelsBinding.inflate(layoutInflater)
        setContentView(levelBinding!!.root)

        val units = Settings.getIntValue(this, "scoreUnits", 0)
        levelBinding!!.units.text = units.toString()
        val selectedDifficulty = RankUtils.getLevel(units)
        setLevelButton(selectedDifficulty)

        levelBinding!!.back.setOnClickListener { finish() }
    }

    private fun setLevelButton(level: Int) {
        // The level is saved even if it matches no branch below; in that case no button is enabled
        // here.
        Settings.saveIntValue(this, "selectedDifficulty", level)
        // The buttons are not in level order: levels 1 to 7 map to rbLevel3 to rbLevel9, level 8
        // maps to rbLevel1 and level 0 maps to rbLevel2. For example, level 4 checks rbLevel6.
        when (level) {
            1 -> setEnabledAndChecked(levelBinding!!.rbLevel3)
            2 -> setEnabledAndChecked(levelBinding!!.rbLevel4)
            3 -> setEnabledAndChecked(levelBinding!!.rbLevel5)
            4 -> setEnabledAndChecked(levelBinding!!.rbLevel6)
            5 -> setEnabledAndChecked(levelBinding!!.rbLevel7)
            6 -> setEnabledAndChecked(levelBinding!!.rbLevel8)
            7 -> setEnabledAndChecked(levelBinding!!.rbLevel9)
            8 -> setEnabledAndChecked(levelBinding!!.rbLevel1)
            0 -> setEnabledAndChecked(levelBinding!!.rbLevel2)
        }
    }

    private fun setEnabledAndChecked(radioButton: RadioButton) {
        radioButton.isEnabled = true
        radioButton.isChecked = true
        // Keeps the button's existing start drawable, clears the top and bottom ones, and puts
        // ic_go at the end.
        radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
            radioButton.compoundDrawablesRelative[0], null,
            ContextCompat.getDrawable(this, R.drawable.ic_go), null
        )
        radioButton.setOnClickListener {
            openActivity(
                this,
                Intent(this, GameActivity::class.java),
                R.anim.slide_right_to_left_1,
                R.anim.slide_right_to_left_2
            )
            // Finishing removes this screen from the back stack once the game opens.
            finish()
        }
    }
}
