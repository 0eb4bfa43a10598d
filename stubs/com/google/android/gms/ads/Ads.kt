// Stand-in for Google Mobile Ads (com.google.android.gms.ads): only the members this app calls.
package com.google.android.gms.ads

import adstandin.StandIn
import android.content.Context
import android.util.Log
import android.widget.FrameLayout

object MobileAds {
    /**
     * Only logs a line, where the real MobileAds.initialize starts the SDK.
     */
    @JvmStatic
    fun initialize(context: Context) = Log.i("MobileAds", "initialize")
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

class AdView(context: Context) : FrameLayout(context) {
    private var adUnitId = ""
    private var adListener: AdListener? = null

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setAdListener(adListener: AdListener) {
        this.adListener = adListener
    }

    fun loadAd(adRequest: AdRequest) =
        StandIn.loadBanner(this, adUnitId, { adListener?.onAdLoaded() }) { adListener?.onAdFailedToLoad(LoadAdError()) }
}
