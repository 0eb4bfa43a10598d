/*
 * For action 8, shows the ad the RewardHelper holds; when none is loaded, the tap does nothing.
 */
package listeners

import android.view.View
import ads.RewardHelper

class ShowAdClickListener(private val action: Int, private val helper: RewardHelper) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            8 -> helper.show()
        }
    }
}
