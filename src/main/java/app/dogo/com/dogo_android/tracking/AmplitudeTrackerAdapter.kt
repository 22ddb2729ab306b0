/*
 * Adapts EventTracker to an Amplitude client. User ids are set directly, each user property
 * becomes an Identify set or unset chosen by its value's type, and event params are sent as JSON
 * built through Gson.
 */
package app.dogo.com.dogo_android.tracking

import analytics.EventTracker
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import com.google.gson.Gson
import org.json.JSONObject

class AmplitudeTrackerAdapter(
    private val amplitudeTracker: AmplitudeClient,
) : EventTracker {
    private val gson = Gson()

    override fun identify(userId: String) {
        amplitudeTracker.setUserId(userId)
    }

    override fun setUserProperty(key: String, value: Any?) {
        // Lists become string arrays, and maps become JSON objects with every key and value
        // stringified; for example, {"a":1} is stored as {"a":"1"}. A null or blank string unsets
        // the key, and anything else is stored via toString.
        when (value) {
            is List<*> -> amplitudeTracker.identify(Identify().set(key, value.map { it.toString() }.toTypedArray()))
            is Map<*, *> -> {
                val json = org.json.JSONObject()
                value.forEach { (k, v) -> json.put(k.toString(), v.toString()) }
                amplitudeTracker.identify(Identify().set(key, json))
            }
            null -> amplitudeTracker.identify(Identify().unset(key))
            is String -> if (value.isBlank()) amplitudeTracker.identify(Identify().unset(key)) else amplitudeTracker.identify(Identify().set(key, value.toString()))
            else -> amplitudeTracker.identify(Identify().set(key, value.toString()))
        }
    }

    override fun logEvent(name: String, params: Map<String, String>) {
        // The Gson round trip turns the string map into a flat JSONObject.
        val json = JSONObject(gson.toJson(params))
        amplitudeTracker.logEvent(name, json)
    }
}
