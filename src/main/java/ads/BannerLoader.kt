/*
 * Starts the Waterfall chain as soon as it is built and creates a new banner view for each entry
 * tried. The first banner that loads goes into the container, and each failure hands over to the
 * next entry through next().
 */
package ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequestError
import org.json.JSONArray

/** Shows the first banner of entries that loads in container. */
class BannerLoader(private val context: Context, private val container: ViewGroup, entries: JSONArray) :
    Waterfall(entries) {

    init {
        // This runs after Waterfall's constructor has copied the entries and after context and
        // container are assigned, so loadGoogle and loadYandex can use both.
        start()
    }

    private fun show(banner: View) {
        // Whatever the container held before is dropped, leaving only this banner.
        container.removeAllViews()
        container.addView(banner)
    }

    override fun loadGoogle(id: String) {
        val banner = AdView(context)
        banner.setAdUnitId(id)
        banner.setAdListener(object : AdListener() {
            override fun onAdLoaded() = show(banner)
            override fun onAdFailedToLoad(adError: LoadAdError) = next()
        })
        banner.loadAd(AdRequest.Builder().build())
    }

    override fun loadYandex(id: String) {
        val banner = BannerAdView(context)
        banner.setAdUnitId(id)
        banner.setBannerAdEventListener(object : BannerAdEventListener {
            override fun onAdLoaded() = show(banner)
            override fun onAdFailedToLoad(adRequestError: AdRequestError) = next()
        })
        banner.loadAd(com.yandex.mobile.ads.common.AdRequest.Builder().build())
    }
}
