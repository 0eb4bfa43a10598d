/*
 * Loads and shows one interstitial ad, trying the entries of a JSON list in order until one loads.
 * Each entry's "service" picks the Google ("g") or Yandex ("y") SDK, and its "id" is the ad unit.
 * On a failed load, the head entry is removed from the private copy and the next entry is tried,
 * so the chain ends at the first success or an empty list. Loading starts in the constructor, and
 * a loaded ad is shown on the activity at once.
 */
package tj.easyapps.wordsearch.util

import android.app.Activity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader

import org.json.JSONArray

class InterstitialAds(private val activity: Activity, banners: JSONArray)
{
    private var copy: JSONArray = JSONArray()

    init
    {
        // Re-parsing builds a separate array, so removing failed entries leaves the caller's list
        // unchanged.
        copy = JSONArray(banners.toString())
        loadVodopadADS()
    }

    private fun loadVodopadADS()
    {
        if (copy.length() > 0)
        {
            // An entry whose service is neither value stops the chain without trying later
            // entries.
            if (copy.getJSONObject(0).getString("service") == "g")
            {
                loadGoogleADS()
            }
            else if (copy.getJSONObject(0).getString("service") == "y")
            {
                loadYandexADS()
            }
        }
    }

    private fun loadGoogleADS()
    {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(activity, copy.getJSONObject(0).getString("id"), adRequest,
                object : InterstitialAdLoadCallback()
                {
                    override fun onAdFailedToLoad(adError: LoadAdError)
                    {
                        // Removing the head makes the next entry index 0. For example, in [g, y] a
                        // failed Google load retries with the Yandex entry.
                        copy.remove(0)
                        loadVodopadADS()
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd)
                    {
                        interstitialAd.show(activity)
                    }
                })
    }

    private fun loadYandexADS()
    {
        val interstitialAdLoader = InterstitialAdLoader(activity)
        interstitialAdLoader.setAdLoadListener(object : InterstitialAdLoadListener
        {
            override fun onAdLoaded(interstitialAd: com.yandex.mobile.ads.interstitial.InterstitialAd)
            {
                interstitialAd.show(activity)
            }

            override fun onAdFailedToLoad(adRequestError: AdRequestError)
            {
                copy.remove(0)
                loadVodopadADS()
            }
        })
        val adRequestConfiguration =
                AdRequestConfiguration.Builder(copy.getJSONObject(0).getString("id")).build()
        interstitialAdLoader.loadAd(adRequestConfiguration)
    }

}
