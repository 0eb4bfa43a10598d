/*
 * Keeps at most one loaded rewarded ad, held as a closure in showAd. load() runs the Waterfall
 * chain, loaded() stores the show action and signals onLoaded, and show() uses it up. An earned
 * reward runs onReward and starts a new load that does not auto-show and reuses the last onLoaded.
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import org.json.JSONArray

/** Loads the first rewarded ad of entries that loads; its reward runs onReward. */
class RewardHelper(private val activity: Activity, entries: JSONArray) : Waterfall(entries) {
    var onReward: () -> Unit = {}
    /**
     * When true, the ad is shown as soon as it loads instead of waiting for show().
     */
    private var showWhenLoaded = false
    private var onLoaded: () -> Unit = {}
    private var showAd: (() -> Unit)? = null

    fun load(showWhenLoaded: Boolean, onLoaded: () -> Unit) {
        this.showWhenLoaded = showWhenLoaded
        this.onLoaded = onLoaded
        // Drops any ad left from an earlier load, so show() cannot play it while the new chain
        // runs.
        showAd = null
        start()
    }

    /** Shows the loaded ad, if any, once. */
    fun show() {
        val shown = showAd ?: return
        // Cleared before the call, so a second show() does nothing: two quick taps show one ad.
        showAd = null
        shown()
    }

    /** The reward is earned: onReward runs and the next ad starts loading. */
    private fun rewarded() {
        onReward()
        load(false, onLoaded)
    }

    private fun loaded(ad: () -> Unit) {
        showAd = ad
        // onLoaded always runs first; the ad is then shown at once only if showWhenLoaded was
        // requested.
        onLoaded()
        if (showWhenLoaded) show()
    }

    override fun loadGoogle(id: String) =
        RewardedAd.load(activity, id, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            // The listener passed to show calls rewarded() when the user earns the reward.
            override fun onAdLoaded(rewardedAd: RewardedAd) = loaded { rewardedAd.show(activity) { rewarded() } }
            override fun onAdFailedToLoad(adError: LoadAdError) = next()
        })

    override fun loadYandex(id: String) {
        val loader = RewardedAdLoader(activity)
        loader.setAdLoadListener(object : RewardedAdLoadListener {
            override fun onAdLoaded(rewardedAd: com.yandex.mobile.ads.rewarded.RewardedAd) = loaded {
                // The event listener is attached only when the ad is about to be shown, just
                // before show(activity).
                rewardedAd.setAdEventListener(object : RewardedAdEventListener {
                    override fun onRewarded(reward: Reward) = rewarded()
                })
                rewardedAd.show(activity)
            }

            override fun onAdFailedToLoad(adRequestError: AdRequestError) = next()
        })
        loader.loadAd(AdRequestConfiguration.Builder(id).build())
    }
}
