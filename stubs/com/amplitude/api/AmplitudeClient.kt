// Stand-in for the Amplitude legacy SDK (com.amplitude:android-sdk, not served): records what it is given; nothing is sent.
package com.amplitude.api

import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

class AmplitudeClient {
    var currentUserId: String? = null
        private set
    val identifies: MutableList<Identify> = CopyOnWriteArrayList()
    val loggedEvents: MutableList<Pair<String, JSONObject?>> = CopyOnWriteArrayList()

    fun setUserId(userId: String?) {
        currentUserId = userId
    }

    fun identify(identify: Identify) {
        identifies.add(identify)
    }

    fun logEvent(eventType: String, eventProperties: JSONObject?) {
        loggedEvents.add(eventType to eventProperties)
    }
}

/** User property changes, kept in the order they are added. */
class Identify {
    val operations: MutableList<Triple<String, String, Any?>> = mutableListOf()

    fun set(property: String, value: String): Identify = add("set", property, value)

    fun set(property: String, value: Array<String>): Identify = add("set", property, value.toList())

    fun set(property: String, value: JSONObject): Identify = add("set", property, value)

    fun unset(property: String): Identify = add("unset", property, null)

    private fun add(operation: String, property: String, value: Any?): Identify {
        operations.add(Triple(operation, property, value))
        return this
    }
}
