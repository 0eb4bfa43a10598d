// Stand-in for Google Mobile Ads' interstitial ads (com.google.android.gms.ads.interstitial).
package com.google.android.gms.ads.interstitial

import adstandin.StandIn
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

class InterstitialAd private constructor() {
    fun show(activity: Activity) = StandIn.show(activity)

    companion object {
        // Ignores context and adRequest, which the real SDK uses to request the ad.
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, callback: InterstitialAdLoadCallback) =
            StandIn.load(adUnitId, { callback.onAdLoaded(InterstitialAd()) }) { callback.onAdFailedToLoad(LoadAdError()) }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
