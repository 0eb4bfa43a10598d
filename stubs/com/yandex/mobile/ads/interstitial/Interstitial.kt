// Stand-in for Yandex Mobile Ads' interstitial ads (com.yandex.mobile.ads.interstitial).
package com.yandex.mobile.ads.interstitial

import adstandin.StandIn
import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError

class InterstitialAd {
    fun show(activity: Activity) = StandIn.show(activity)
}

interface InterstitialAdLoadListener {
    fun onAdLoaded(interstitialAd: InterstitialAd)
    fun onAdFailedToLoad(adRequestError: AdRequestError)
}

class InterstitialAdLoader(context: Context) {
    private var listener: InterstitialAdLoadListener? = null

    fun setAdLoadListener(listener: InterstitialAdLoadListener?) {
        this.listener = listener
    }

    /**
     * Any non-blank unit id loads at once without a network request, unlike the real Yandex
     * loader.
     */
    fun loadAd(configuration: AdRequestConfiguration) = StandIn.load(configuration.adUnitId,
        { listener?.onAdLoaded(InterstitialAd()) }) { listener?.onAdFailedToLoad(AdRequestError()) }
}
