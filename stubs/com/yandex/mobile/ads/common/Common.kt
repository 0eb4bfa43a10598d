// Stand-in for Yandex Mobile Ads' common classes (com.yandex.mobile.ads.common).
package com.yandex.mobile.ads.common

class AdRequestConfiguration(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build() = AdRequestConfiguration(adUnitId)
    }
}

/**
 * Carries no code or description.
 */
class AdRequestError

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}
