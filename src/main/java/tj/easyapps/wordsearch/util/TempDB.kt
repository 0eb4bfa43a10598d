/*
 * Holds two JSON lists of ad entries as shared, mutable singleton state.
 */
package tj.easyapps.wordsearch.util

import org.json.JSONArray

object TempDB
{
    var adsBanner = JSONArray()
    var adsInterstitial = JSONArray()
}
