// Stand-in for Yandex Mobile Ads' rewarded ads (com.yandex.mobile.ads.rewarded).
package com.yandex.mobile.ads.rewarded

import adstandin.StandIn
import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError

class Reward

interface RewardedAdEventListener {
    fun onRewarded(reward: Reward)
}

class RewardedAd {
    private var listener: RewardedAdEventListener? = null

    fun setAdEventListener(listener: RewardedAdEventListener?) {
        this.listener = listener
    }

    /** Shows the ad and grants its reward. */
    fun show(activity: Activity) {
        StandIn.show(activity)
        // The reward is granted as soon as the ad is shown, whereas the real Yandex SDK rewards
        // only after the user has earned it.
        listener?.onRewarded(Reward())
    }
}

interface RewardedAdLoadListener {
    fun onAdLoaded(rewardedAd: RewardedAd)
    fun onAdFailedToLoad(adRequestError: AdRequestError)
}

class RewardedAdLoader(context: Context) {
    private var listener: RewardedAdLoadListener? = null

    fun setAdLoadListener(listener: RewardedAdLoadListener?) {
        this.listener = listener
    }

    fun loadAd(configuration: AdRequestConfiguration) = StandIn.load(configuration.adUnitId,
        { listener?.onAdLoaded(RewardedAd()) }) { listener?.onAdFailedToLoad(AdRequestError()) }
}
