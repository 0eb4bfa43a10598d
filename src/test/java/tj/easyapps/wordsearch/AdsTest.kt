/*
 * Robolectric tests of ad handling on a fixed-size phone screen. They reuse GameTest to open the
 * game with ad lists placed in the cached config. blankThenGood puts an entry with a blank id
 * before an entry of another service, so a loader must move past the first entry to show anything.
 * The tests cover the reward button, banner loading, unknown services and empty lists, one-time ad
 * SDK setup, and the interstitial on the result screen.
 */
package tj.easyapps.wordsearch

import ads.BannerLoader
import android.view.View
import android.widget.FrameLayout
import com.yandex.mobile.ads.banner.BannerAdView
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import tj.easyapps.wordsearch.activity.IntroActivity
import tj.easyapps.wordsearch.activity.ResultActivity
import tj.easyapps.wordsearch.util.TempDB

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AdsTest {
    val game = GameTest()
    val blankThenGood = "[{\"service\":\"g\",\"id\":\" \"},{\"service\":\"y\",\"id\":\"a\"}]"

    @Test
    fun rewardButtonShowsWhenAnAdIsReadyAndItsRewardAddsAHint() {
        // After a reward the button hides. Draining the looper with idle lets the next reward ad
        // load, which brings the button back.
        val binding = game.open(ads = ",\"adsReward\":$blankThenGood")._binding!!
        assertEquals(View.VISIBLE, binding.rewardButton.visibility)
        binding.rewardButton.performClick()
        assertEquals("16", binding.hintCount.text)
        assertEquals(View.GONE, binding.rewardButton.visibility)
        game.idle()
        assertEquals(View.VISIBLE, binding.rewardButton.visibility)
    }

    @Test
    fun bannerShowsTheFirstThatLoads() {
        val container = game.open(ads = ",\"adsBanner\":$blankThenGood")._binding!!.bannerContainer
        assertTrue(container.getChildAt(0) is BannerAdView)
    }

    @Test
    fun bannerOfAnUnknownServiceOrAnEmptyListShowsNothing() {
        game.open()
        val container = FrameLayout(game.activity)
        // Both loaders work on a detached container. After the looper drains, the container must
        // still have no child.
        BannerLoader(container.context, container, JSONArray("[{\"service\":\"x\",\"id\":\"a\"},{\"service\":\"g\",\"id\":\"a\"}]"))
        BannerLoader(container.context, container, JSONArray())
        game.idle()
        assertEquals(0, container.childCount)
    }

    @Test
    fun introActivityInitializesMobileAdsOnce() {
        Robolectric.buildActivity(IntroActivity::class.java).setup()
        game.idle()
        // A single log line under the MobileAds tag is taken as a single initialization.
        assertEquals(1, ShadowLog.getLogsForTag("MobileAds").size)
    }

    @Test
    fun resultActivityShowsTheFirstInterstitialThatLoads() {
        TempDB.adsInterstitial = JSONArray(blankThenGood)
        Robolectric.buildActivity(ResultActivity::class.java).setup()
        game.idle()
        // The global list is reset before the assertion, so even a failing check leaves no ad list
        // behind for later tests.
        TempDB.adsInterstitial = JSONArray()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
