package app.dogo.com.dogo_android.tracking

import analytics.EventTracker
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import org.json.JSONObject

class AmplitudeTrackerAdapter(
    private val amplitudeTracker: AmplitudeClient,
) : EventTracker {

    override fun identify(userId: String) {
        amplitudeTracker.m0(userId)
    }

    override fun setUserProperty(key: String, value: Any?) {
        // List and map entries are converted with toString. Null and blank strings use the same
        // call. Any other type is sent as its toString.
        when (value) {
            is List<*> -> amplitudeTracker.z(Identify().d(key, value.map { it.toString() }.toTypedArray()))
            is Map<*, *> -> {
                val json = org.json.JSONObject()
                // Keys and values are both stored as strings, so numbers or nested maps lose their
                // types.
                value.forEach { (k, v) -> json.put(k.toString(), v.toString()) }
                amplitudeTracker.z(Identify().c(key, json))
            }
            null -> amplitudeTracker.z(Identify().f(key))
            is String -> if (value.isBlank()) amplitudeTracker.z(Identify().f(key)) else amplitudeTracker.z(Identify().b(key, value.toString()))
            else -> amplitudeTracker.z(Identify().b(key, value.toString()))
        }
    }

    override fun logEvent(name: String, params: Map<String, String>) {
        val json = JSONObject(gson.toJson(params))
        amplitudeTracker.P(name, json)
    }
}
