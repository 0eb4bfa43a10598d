// Not an SDK class: what the ad stand-ins in stubs/ (Google Mobile Ads, Yandex Mobile Ads) share.
package adstandin

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

internal object StandIn {
    /** Answers later on the main thread, as the SDKs do: a blank unit id fails, any other loads. */
    fun load(unitId: String, onLoaded: () -> Unit, onFailed: () -> Unit) {
        // Nothing is requested over the network. Success depends only on whether the unit id is
        // blank, whereas the real SDKs fetch an ad.
        Handler(Looper.getMainLooper()).post { if (unitId.isBlank()) onFailed() else onLoaded() }
    }

    fun placeholder(context: Context, heightDp: Int) = TextView(context).apply {
        text = "Реклама"
        gravity = Gravity.CENTER
        setTextColor(-0x1000000)
        setBackgroundColor(-0x3380)
        minHeight = (heightDp * resources.displayMetrics.density).toInt()
        minWidth = minHeight
    }

    /** A loaded banner shows the placeholder inside itself. */
    fun loadBanner(banner: FrameLayout, unitId: String, onLoaded: () -> Unit, onFailed: () -> Unit) =
        load(unitId, { banner.addView(placeholder(banner.context, 50)); onLoaded() }, onFailed)

    /** A full-screen ad: a plain dialog holding the placeholder. */
    fun show(activity: Activity) = Dialog(activity).run {
        setContentView(placeholder(activity, 250))
        show()
    }
}
