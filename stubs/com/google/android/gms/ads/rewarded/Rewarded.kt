// Stand-in for Google Mobile Ads' rewarded ads (com.google.android.gms.ads.rewarded).
package com.google.android.gms.ads.rewarded

import adstandin.StandIn
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

class RewardItem

class RewardedAd private constructor() {
    /** Shows the ad and grants its reward. */
    fun show(activity: Activity, onUserEarnedReward: (RewardItem) -> Unit) {
        // The reward is granted right after showing, whereas the real SDK rewards only once the
        // user has earned it.
        StandIn.show(activity)
        onUserEarnedReward(RewardItem())
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, callback: RewardedAdLoadCallback) =
            StandIn.load(adUnitId, { callback.onAdLoaded(RewardedAd()) }) { callback.onAdFailedToLoad(LoadAdError()) }
    }
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(rewardedAd: RewardedAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
