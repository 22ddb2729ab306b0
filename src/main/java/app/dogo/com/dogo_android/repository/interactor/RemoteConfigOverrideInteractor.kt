/*
 * Parses a JSON object into remote config overrides. Each normalized entry is applied as an
 * override, and an empty object clears every override instead.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.service.RemoteConfigCore
import app.dogo.com.dogo_android.util.extensionfunction.normalizeMap
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken

class RemoteConfigOverrideInteractor(private val remoteConfigCore: RemoteConfigCore) {

    fun overrideFromJson(jsonString: String) {
        val type = object : TypeToken<Map<String, Any>>() {}.type
        // LONG_OR_DOUBLE keeps a whole number such as 5 as a Long rather than Gson's default
        // Double 5.0.
        val gson = GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create()

        val map: Map<String, Any> = gson.fromJson(jsonString, type)
        // An empty object such as {} therefore resets overrides rather than setting none.
        if (map.isNotEmpty()) {
            normalizeMap(map).forEach { (key, value) ->
                remoteConfigCore.setOverride(key, value)
            }
        } else {
            remoteConfigCore.clearOverrides()
        }
    }
}
