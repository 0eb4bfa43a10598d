/*
 * Hosts the app's navigation graph and, at start, decides from a cached configuration whether to
 * prompt for an update or a rating. onCreate builds a loading dialog that cannot be cancelled,
 * wires up the nav host, then reads a JSON string cached in shared preferences. With no cached
 * string, it shows the loading dialog and only starts fetchConfig. With a cached string, it parses
 * it into GlobalData.json and runs showUpdateOrRateDialog, then still refreshes through
 * fetchConfig. showUpdateOrRateDialog reads ad unit arrays and prompt settings from the "config"
 * object of GlobalData.json, so GlobalData.json must be set before it is called.
 */
package tj.easyapps.wordsearch

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import dialogs.CloseButton
import dialogs.CloseClickListener
import dialogs.LoadingDialog
import dialogs.MessageDialog
import dialogs.NoOpAction

import kotlinx.coroutines.launch

import links.OpenUrlAction

import org.json.JSONArray
import org.json.JSONObject

import rating.RateAction

import tj.easyapps.wordsearch.databinding.ActivityMainBinding

import update.UpdateChecker

import utils.AppUtils
import utils.GlobalData

class MainActivity : AppCompatActivity() {

    /**
     * Built in onCreate before anything else uses it; showUpdateOrRateDialog dismisses it, so it
     * must be initialized before that method runs.
     */
    lateinit var loadingDialog: LoadingDialog

    companion object {
        /**
         * Default for the stored rating counter when no value has been saved yet.
         */
        const val NO_FLAG = 0
    }

    val updateChecker = UpdateChecker()
    /**
     * Assigned in onCreate after the content view is set, because the nav host fragment lives
     * inside that layout.
     */
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Loading dialog: a progress bar and a close button that starts hidden
        val dialog = LoadingDialog(this)
        dialog.apply {
            val cardView = CardView(this@MainActivity, null).apply {
                // The card sizes itself to the progress bar.
                layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                // Corner radius of 12dp converted to pixels; at density 2.0 this is 24px.
                radius = 12 * resources.displayMetrics.density
                cardElevation = 0f
            }

            val placeholderLayout = FrameLayout(this@MainActivity).apply {
                layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            }

            val progressBar = ProgressBar(this@MainActivity).apply {
                // A 30dp square spinner with 25dp margins on every side; at density 3.0 that is
                // 90px plus 75px on each side, so the wrap-content card comes out about 240px
                // across.
                val sizePx = (30f * resources.displayMetrics.density).toInt()
                layoutParams = FrameLayout.LayoutParams(sizePx, sizePx).apply {
                    val margin = (25f * resources.displayMetrics.density).toInt()
                    setMargins(margin, margin, margin, margin)
                    gravity = Gravity.CENTER
                }
            }

            // Shares the FrameLayout with the progress bar and is centered on the same spot, so
            // showing it covers the spinner.
            val closeButton = CloseButton(this@MainActivity).apply {
                val sizePx = (24f * resources.displayMetrics.density).toInt()
                layoutParams = FrameLayout.LayoutParams(sizePx, sizePx).apply {
                    gravity = Gravity.CENTER
                }
                setOnClickListener(CloseClickListener(dialog, NoOpAction))
            }

            placeholderLayout.addView(progressBar)
            placeholderLayout.addView(closeButton)
            cardView.addView(placeholderLayout)
            setContentView(cardView)
            // Back presses and touches outside the dialog cannot dismiss it; only code or the
            // close button can.
            setCancelable(false)
            // Hidden after being added, so a fresh dialog shows only the spinner.
            closeButton.visibility = View.GONE

            window?.apply {
                // A transparent window background lets the card's rounded corners show in place of
                // the default dialog frame.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(WRAP_CONTENT, WRAP_CONTENT)
                setGravity(Gravity.CENTER)
            }
        }
        loadingDialog = dialog

        // Set before the navigation graph is inflated, so fragments created from it find the
        // context already assigned.
        AppUtils.context = applicationContext
        navController = (supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController
        // The graph is set here with null start arguments, so the start destination receives no
        // arguments bundle.
        navController.setGraph(navController.navInflater.inflate(R.navigation.navigation), null)

        val jsonString = getSharedPreferences("tj.easyapps.wordsearch", MODE_PRIVATE).getString("globalJson", null)

        // Null and empty both count as no cache. On first run everything waits behind the loading
        // dialog, while a cached copy lets the prompts run at once and the network refresh still
        // goes ahead.
        if (jsonString.isNullOrEmpty()) {
            loadingDialog.show()
            fetchConfig()
        } else {
            GlobalData.json = JSONObject(jsonString)
            showUpdateOrRateDialog()
            fetchConfig()
        }
    }

    fun showUpdateOrRateDialog() {
        // Dismissing first covers the case where onCreate showed the loading dialog; dismissing a
        // dialog that is not showing does nothing.
        loadingDialog.dismiss()
        // A missing config object becomes an empty one, so every read below falls back to its
        // default and the three ad arrays end up empty rather than null.
        val config = GlobalData.json.optJSONObject("config") ?: JSONObject()
        GlobalData.adsBanner = config.optJSONArray("adsBanner") ?: JSONArray()
        GlobalData.adsInterstitial = config.optJSONArray("adsInterstitial") ?: JSONArray()
        GlobalData.adsReward = config.optJSONArray("adsReward") ?: JSONArray()
        // A missing version defaults to 16, which fails the check below, so the update prompt
        // appears only for an explicit higher value; for example, version 17 shows the update
        // dialog with message and urlMessage.
        val version = config.optInt("version", 16)
        val message = config.optString("message")
        val urlMessage = config.optString("urlMessage")
        if (16 < version) {
            MessageDialog(this).apply {
                this.message = message
                json = "update.json"
                positiveText = getString(R.string.update)
                onPositive = OpenUrlAction(this@MainActivity, 11, urlMessage)
            }.show()
        } else {
            // Rating logic
            var rateTime = getSharedPreferences("tj.easyapps.wordsearch", MODE_PRIVATE).getInt("rateTime", NO_FLAG)
            // The counter grows by one on each call that reaches this branch and is written back
            // at once; a stored 29 becomes 30 and shows the rating dialog, while 31 and above do
            // not match.
            rateTime++
            getSharedPreferences("tj.easyapps.wordsearch", MODE_PRIVATE).edit().putInt("rateTime", rateTime).apply()

            if (rateTime == 30) {
                MessageDialog(this@MainActivity).apply {
                    title = getString(R.string.rate_us_title)
                    this.message = getString(R.string.rate_us_message)
                    json = "rate.json"
                    isShowUpdateInsteadRate = true
                    positiveText = getString(R.string.rate_us_btn)
                    onPositive = RateAction(this@MainActivity, 0)
                    negativeText = getString(R.string.rate_us_later)
                    onNegative = RateAction(this@MainActivity, 1)
                }.show()

            }
        }
    }

    fun fetchConfig() {
        // Tied to the activity lifecycle, so the load is cancelled if the activity is destroyed
        // before it finishes.
        lifecycleScope.launch {
            loadConfig(this@MainActivity)
        }
    }

}
