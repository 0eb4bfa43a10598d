/*
 * Serves as the start screen and starts three background tasks from onCreate: the ad-consent
 * check, a fetch of a remote JSON config, and a warm-up of the database and sounds. A successfully
 * fetched JSON is cached in preferences under "json". setAdsParams always reads that cache, may
 * show a blocking message, and fills TempDB's ad arrays. If the network fails, the code falls back
 * to a cached copy or shows a retry dialog that calls startRequest again. The ads SDK is
 * initialized at most once, from the consent callback or from the direct check.
 */
package tj.easyapps.wordsearch.activity

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import tj.easyapps.wordsearch.R
import tj.easyapps.wordsearch.databinding.ActivityIntroBinding
import tj.easyapps.wordsearch.gameUtils.ContextUtil
import tj.easyapps.wordsearch.gameUtils.SoundPlayer
import tj.easyapps.wordsearch.gameUtils.WSDatabase
import tj.easyapps.wordsearch.util.TempDB
import tj.easyapps.wordsearch.util.getFromPref
import tj.easyapps.wordsearch.util.goWithUrl
import tj.easyapps.wordsearch.util.openActivity
import tj.easyapps.wordsearch.util.setFromPref
import tj.easyapps.wordsearch.util.share

class IntroActivity : AppCompatActivity(), View.OnTouchListener, View.OnClickListener {

    private lateinit var binding: ActivityIntroBinding

    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    private lateinit var consentInformation: ConsentInformation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both calls return at once and finish asynchronously, so the buttons are wired before
        // consent or config results arrive.
        requestUMP()
        startRequest()

        // The play button gets both a touch and a click listener, and onTouch returns false so the
        // click still fires.
        binding.play.setOnTouchListener(this)
        binding.play.setOnClickListener(this)
        binding.configBtn.setOnClickListener(this)
        binding.rateBtn.setOnClickListener(this)
        binding.helpBtn.setOnClickListener(this)
        binding.share.setOnClickListener(this)

        prepareDatabaseAndSounds()
    }

    override fun onClick(view: View) {
        // The click sound plays for every button before its action runs.
        SoundPlayer.playSound(this, R.raw.click)

        when (view.id) {
            R.id.play -> openActivity(
                this,
                Intent(this, LevelActivity::class.java),
                R.anim.slide_right_to_left_1,
                R.anim.slide_right_to_left_2
            )

            R.id.config_btn -> openActivity(
                this,
                Intent(this, ConfigActivity::class.java),
                R.anim.slide_right_to_left_1,
                R.anim.slide_right_to_left_2
            )

            R.id.help_btn -> Toast.makeText(this, "Скоро!", Toast.LENGTH_SHORT).show()
            // Opens the store listing built from this app's package name.
            R.id.rate_btn -> {
                goWithUrl(this, "https://play.google.com/store/apps/details?id=${packageName}")
            }

            // The shared text joins the share message and the store URL prefix with the package
            // name appended.
            R.id.share -> share(
                this,
                getString(R.string.app_name),
                "${getString(R.string.share_message)} ${getString(R.string.play_store_url)}${packageName}"
            )
        }
    }

    private fun prepareDatabaseAndSounds() {
        // Opening and closing WSDatabase once prepares it on a background thread, and sound
        // loading runs on the same thread to stay off the main thread.
        Thread {
            val dbh = WSDatabase(this)
            dbh.open()
            dbh.close()
            SoundPlayer.initSounds(this)
        }.start()
    }

    override fun onTouch(v: View, motionEvent: MotionEvent): Boolean {
        val action = motionEvent.action
        if (v.id == R.id.play) {
            if (action == MotionEvent.ACTION_DOWN) ContextUtil.buttonDown(v)
            if (action == MotionEvent.ACTION_UP) ContextUtil.buttonUp(v)
        }
        // Returning false leaves the event unconsumed, so the press effect and the click listener
        // both happen.
        return false
    }

    private fun startRequest() {
        val request = Request.Builder().url("https://config.example/apps/main/wordsearch.json").build()
        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            // OkHttp runs this callback off the main thread, which is why the dialogs wrap their
            // work in runOnUiThread. A JSON cached from an earlier successful fetch lets the app
            // continue without a network.
            override fun onFailure(call: Call, e: IOException) {
                if (getFromPref(this@IntroActivity, "json", null) != null) {
                   setAdsParams()
                } else {
                    showError()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx status takes the same fallback path as a network error.
                if (!response.isSuccessful) return onFailure(call, IOException("HTTP ${response.code}"))
                val data = response.body?.string()
                // A null body leaves both the cache and the ad arrays unchanged.
                if (data != null) {
                    setFromPref(this@IntroActivity, "json", data)
                    setAdsParams()
                }
            }
        })
    }

    private fun setAdsParams() {
        val data = getFromPref(this, "json", null)
        // The cached JSON must contain a "config" object, and setAdsParams is only reached after
        // the cache holds a value.
        val config = JSONObject(data!!).getJSONObject("config")

        // The message shows only when the remote version is above 8; for example, 9 shows it and 8
        // does not.
        if (8 < config.getInt("version")) {
            val message = config.getString("message")
            val url = config.getString("urlMessage")

            showMessage(message, url)
        }
        // Missing arrays become empty arrays, so TempDB gets no null from here.
        TempDB.adsBanner = config.optJSONArray("adsBanner") ?: JSONArray()
        TempDB.adsInterstitial = config.optJSONArray("adsInterstitial") ?: JSONArray()
    }

    private fun requestUMP() {
        // Set tag for under age of consent. false means users are not under age
        // of consent.
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                // After the update, the form appears only if one is required, and canRequestAds is
                // checked again once the form is handled.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { _ ->
                    if (consentInformation.canRequestAds()) initializeMobileAdsSdk()
                }
            },
            { _ ->
                // Consent gathering failed.
            })

        // This check uses consent stored from an earlier session, so ads can start before the
        // update finishes, and the flag prevents a second initialization.
        if (consentInformation.canRequestAds()) initializeMobileAdsSdk()
    }

    private fun initializeMobileAdsSdk() {
        // Once the flag is set, later calls return early, so the consent callback and the direct
        // check do not both initialize the SDK.
        if (isMobileAdsInitializeCalled.get()) return

        isMobileAdsInitializeCalled.set(true)

         MobileAds.initialize(this)
    }

    //Show message with link
    private fun showMessage(message: String, url: String) {
        // Runs on the UI thread because the caller is the OkHttp callback thread.
        runOnUiThread {
            val builder = AlertDialog.Builder(this)

            builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK") { _, _ ->
                    goWithUrl(this, url)
                    // The dialog cannot be cancelled, so the user must press OK, which opens the
                    // URL and then closes this screen.
                    finish()
                }
            builder.create().show()
        }
    }

    //Show message error
    private fun showError() {
        runOnUiThread {
            val builder = AlertDialog.Builder(this)

            builder.setMessage(getString(R.string.noInternetConnection))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.try_again)) { dialog, _ ->
                    startRequest()
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.exit)) { _, _ ->
                    finish()
                }
            builder.create().show()
        }
    }
}
