/*
 * Forwards identity, user properties and events to the Iterable SDK. Identifying a user also
 * registers for push. Each property is sent as a one-key JSON update object, and each event's
 * params are turned into JSON through Gson before tracking.
 */
package app.dogo.com.dogo_android.tracking

import app.dogo.com.dogo_android.service.NotificationHelper
import timber.log.Timber
import analytics.EventLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class IterableTracker(
    private val iterableTracker: com.iterable.iterableapi.IterableApi
) : EventLogger {

    override fun identify(userId: String) {
        iterableTracker.setUserId(userId)
        iterableTracker.registerForPush()
    }

    override fun setUserProperty(key: String, value: Any?) {
        val updateObject = JSONObject()
        // A JSONException is only logged, and the update object, which may then be empty, is still
        // sent below.
        try {
            when(value) {
                is List<*> -> {
                    val array = JSONArray()
                    value.forEach {
                        // Elements are stored in their string form, so a null item becomes the
                        // text "null".
                        array.put(it.toString())
                    }
                    updateObject.put(key, array)
                }
                is Map<*, *> -> {
                    val jsonObject = JSONObject()
                    value.forEach {
                        jsonObject.put(it.key.toString(), it.value.toString())
                    }
                    updateObject.put(key, jsonObject)
                }
                else -> {
                    // A null value is sent as an empty string rather than being left out.
                    updateObject.put(key, value?.toString() ?: "")
                }
            }

        } catch (e: JSONException) {
            Timber.e(e)
        }
        iterableTracker.updateUser(updateObject)
    }

    override fun logEvent(name: String, params: Map<String, String>) {
        val jsonObject = JSONObject(NotificationHelper.gson().toJson(params))
        iterableTracker.track(name, jsonObject)
    }
}
