/*
 * Ends a round by adding or taking away score units based on the number of words found. It stores
 * the new total under "scoreUnits" and shows the change, the word count and the hints used. The
 * play button turns the updated total into a level, saves it as "selectedDifficulty" and starts
 * GameActivity.
 */
package tj.easyapps.wordsearch.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import tj.easyapps.wordsearch.R
import tj.easyapps.wordsearch.databinding.ActivityResultBinding
import tj.easyapps.wordsearch.gameUtils.Settings
import tj.easyapps.wordsearch.util.InterstitialAds
import tj.easyapps.wordsearch.util.RankUtils
import tj.easyapps.wordsearch.util.TempDB
import tj.easyapps.wordsearch.util.openActivity

class ResultActivity : AppCompatActivity() {
  private var resultBinding: ActivityResultBinding ?= null
  private var units = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    resultBinding = ActivityResultBinding.inflate(layoutInflater)
    setContentView(resultBinding?.root)
    units = Settings.getIntValue(this, "scoreUnits", 0)

    val wordCount = intent.getIntExtra("wordCount", 0)
    val hintsUsed = intent.getIntExtra("hintsUsed", 0)

    InterstitialAds(this, TempDB.adsInterstitial)

    // Three words is break-even, and each word above or below that moves the total by two. For
    // example, 5 words gives +4 and 1 word gives -4.
    val add = (wordCount - 3) * 2
    // This is skipped on recreation so that a rotation cannot add the same result twice.
    if (savedInstanceState == null) units += add

    Settings.saveIntValue(this, "scoreUnits", units)

    resultBinding?.unitsAdd?.text = "Кубок: ${"%+d".format(add)}"
    resultBinding?.words?.text = "Найдено: $wordCount слов"
    resultBinding?.hintsUsed?.text = "Подсказок: $hintsUsed"
    resultBinding?.playgame?.setOnClickListener { nextStart() }
  }

  private fun nextStart() {
    val level = RankUtils.getLevel(units)
    Settings.saveIntValue(this, "selectedDifficulty", level)
    openActivity(
      this,
      Intent(this@ResultActivity, GameActivity::class.java),
      R.anim.slide_right_to_left_1,
      R.anim.slide_right_to_left_2
    )
    finish()
  }
}
