// Stand-in for the Iterable SDK (com.iterable:iterableapi, not served): records what it is given; nothing is sent.
package com.iterable.iterableapi

import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

class IterableApi private constructor() {
    var currentUserId: String? = null
        private set
    var pushRegistrations = 0
        private set
    val userUpdates: MutableList<JSONObject> = CopyOnWriteArrayList()
    val trackedEvents: MutableList<Pair<String, JSONObject?>> = CopyOnWriteArrayList()
    val inAppManager = IterableInAppManager()

    fun setUserId(userId: String?) {
        currentUserId = userId
    }

    fun registerForPush() {
        pushRegistrations++
    }

    fun updateUser(dataFields: JSONObject) {
        userUpdates.add(dataFields)
    }

    /**
     * Recorded here even with no initialize call; the SDK drops track calls made before
     * IterableApi.initialize.
     */
    fun track(eventName: String, dataFields: JSONObject?) {
        trackedEvents.add(eventName to dataFields)
    }

    companion object {
        private val instance = IterableApi()

        @JvmStatic
        fun getInstance(): IterableApi = instance
    }
}

class IterableInAppManager internal constructor() {
    var paused = false
        private set

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }
}
