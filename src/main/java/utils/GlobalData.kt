/*
 * Holds the parsed config and the three ad lists as mutable app-wide state, empty until assigned.
 */
package utils

import org.json.JSONArray
import org.json.JSONObject

object GlobalData {
    var json = JSONObject()
    var adsBanner = JSONArray()
    var adsInterstitial = JSONArray()
    var adsReward = JSONArray()
}
