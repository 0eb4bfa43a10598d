// Stand-in for Yandex Mobile Ads' banner (com.yandex.mobile.ads.banner).
package com.yandex.mobile.ads.banner

import adstandin.StandIn
import android.content.Context
import android.widget.FrameLayout
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError

interface BannerAdEventListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(adRequestError: AdRequestError)
}

class BannerAdView(context: Context) : FrameLayout(context) {
    private var adUnitId = ""
    private var listener: BannerAdEventListener? = null

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setBannerAdEventListener(listener: BannerAdEventListener?) {
        this.listener = listener
    }

    /**
     * Any non-blank unit id loads a placeholder without a network request, unlike the real Yandex
     * banner.
     */
    fun loadAd(adRequest: AdRequest) =
        StandIn.loadBanner(this, adUnitId, { listener?.onAdLoaded() }) { listener?.onAdFailedToLoad(AdRequestError()) }
}
