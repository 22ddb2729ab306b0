// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.concurrent.ConcurrentHashMap

// Fetch copies the values held for the local "server", activate makes the fetched values the ones that are read.
class FirebaseRemoteConfig private constructor() {
    /** What the local server hands out on fetch; a test may fill it. */
    val serverValues: MutableMap<String, String> = ConcurrentHashMap()
    private var fetched: Map<String, String>? = null
    private var active: Map<String, String> = emptyMap()
    private var lastFetchMillis = 0L

    /** A fetch within minimumFetchIntervalInSeconds of the last one keeps the values fetched then. */
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> {
        val now = System.currentTimeMillis()
        if (fetched == null || now - lastFetchMillis >= minimumFetchIntervalInSeconds * 1000) {
            fetched = HashMap(serverValues)
            lastFetchMillis = now
        }
        return Tasks.forResult(null)
    }

    /** True when fetched values were made active, false when there was nothing new. */
    fun activate(): Task<Boolean> {
        val pending = fetched
        if (pending == null || pending == active) return Tasks.forResult(false)
        active = pending
        return Tasks.forResult(true)
    }

    /** The active value, else the one the project's template holds (RemoteConfigServerSettings.kt), as a device that fetched it once keeps it. */
    fun getValue(key: String): FirebaseRemoteConfigValue = FirebaseRemoteConfigValue(active[key] ?: remoteConfigServerSettings[key])

    fun getBoolean(key: String): Boolean = getValue(key).asBoolean()

    fun getDouble(key: String): Double = getValue(key).asDouble()

    fun getLong(key: String): Long = getValue(key).asLong()

    fun getString(key: String): String = getValue(key).asString()

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

/** A missing value reads as false, 0 or "". A value of the wrong form throws IllegalArgumentException. */
class FirebaseRemoteConfigValue internal constructor(private val raw: String?) {
    fun asString(): String = raw ?: ""

    fun asLong(): Long = raw?.let { it.trim().toLongOrNull() ?: throw IllegalArgumentException("[Value: $it] cannot be converted to a long.") } ?: 0L

    fun asDouble(): Double = raw?.let { it.trim().toDoubleOrNull() ?: throw IllegalArgumentException("[Value: $it] cannot be converted to a double.") } ?: 0.0

    fun asBoolean(): Boolean = when (raw?.trim()?.lowercase()) {
        null -> false
        "1", "true", "t", "yes", "y", "on" -> true
        "0", "false", "f", "no", "n", "off", "" -> false
        else -> throw IllegalArgumentException("[Value: $raw] cannot be interpreted as a boolean.")
    }
}

open class FirebaseRemoteConfigException(message: String) : FirebaseException(message)

class FirebaseRemoteConfigClientException(message: String) : FirebaseRemoteConfigException(message)

class FirebaseRemoteConfigServerException(val httpStatusCode: Int, message: String) : FirebaseRemoteConfigException(message)

class FirebaseRemoteConfigFetchThrottledException(val throttleEndTimeMillis: Long) :
    FirebaseRemoteConfigException("Fetch was throttled.")
