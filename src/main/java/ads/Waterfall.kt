/*
 * Keeps a private copy of the entries and a working list, left, whose head is the entry being
 * tried; subclasses call start() to begin and next() on failure.
 */
package ads

import org.json.JSONArray

/**
 * Tries the entries ({"service": "g" | "y", "id": …}) in order, like InterstitialAds: a failed
 * one gives way to the next; an unknown service or the end of the list stops the chain.
 */
abstract class Waterfall(entries: JSONArray) {
    /**
     * Round-tripping through text makes a separate copy, so the caller's array stays apart from
     * the removals made on left.
     */
    private val entries = JSONArray(entries.toString())
    private var left = JSONArray()

    protected fun start() {
        // Every start rebuilds left from the full list, so the chain can run again from the first
        // entry.
        left = JSONArray(entries.toString())
        tryFirst()
    }

    protected fun next() {
        left.remove(0)
        tryFirst()
    }

    private fun tryFirst() {
        // A missing "service" or "id" key throws JSONException out of tryFirst.
        val entry = left.optJSONObject(0) ?: return
        when (entry.getString("service")) {
            "g" -> loadGoogle(entry.getString("id"))
            "y" -> loadYandex(entry.getString("id"))
        }
    }

    protected abstract fun loadGoogle(id: String)

    protected abstract fun loadYandex(id: String)
}
