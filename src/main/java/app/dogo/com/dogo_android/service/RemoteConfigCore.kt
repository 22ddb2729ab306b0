/*
 * Wraps Firebase Remote Config so that each read checks a map of tester overrides first and falls
 * back to the activated remote value, with JSON-string keys decoded by Moshi into lists and maps.
 * Overrides are loaded from PreferenceService at construction and written back on each change,
 * keeping the in-memory map and the stored copy in step. Refreshes go through fetchAndActivate and
 * then push experiment data to analytics. refreshConfig and refreshInTheBackground share
 * refreshJob, so a running background fetch can be awaited instead of repeated.
 */
package app.dogo.com.dogo_android.service

import app.dogo.com.dogo_android.repository.interactor.RemoteConfigAnalyticsInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.AnalyticsEvent
import app.dogo.com.dogo_android.util.exceptions.CustomExceptions
import app.dogo.shared.models.event.AnalyticsProperty
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

@Suppress("UNCHECKED_CAST")
class RemoteConfigCore(
    private val tracker: AnalyticsTracker,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val remoteConfigAnalyticsInteractor: RemoteConfigAnalyticsInteractor,
    private val preferenceService: PreferenceService
) {

    /**
     * Assigned only by refreshInTheBackground, inside its synchronized block; refreshConfig only
     * reads it to decide whether to await a running fetch.
     */
    private var refreshJob: Deferred<Boolean>? = null

    /**
     * setOverride stores only Boolean, Double, String or Long values here, with maps and lists
     * already turned into JSON strings.
     */
    private val overrides = mutableMapOf<String, Any>()

    /**
     * A concurrent set, so logParseError reports each key at most once even when getters run on
     * several threads.
     */
    private val loggedKeys: MutableSet<String> =
        ConcurrentHashMap.newKeySet()

    companion object {
        // Debug builds use 0, so every fetch goes to the server; other builds use 12 hours, which
        // is 43200 seconds.
        private val MIN_FETCH_INTERVAL_SECONDS: Long =
            if (App.isDebugBuild()) 0 else TimeUnit.HOURS.toSeconds(12)
    }

    init {
        // Runs at construction, so the getters see stored overrides before any other call.
        loadOverrides()
    }

    /**
     * Converts the remote value with the accessor for the candidate's type, so true matches a
     * remote "true". Any other type, or a conversion that throws, counts as no match, and the
     * caller then keeps the override.
     */
    private fun matchesRemoteValue(
        featureKey: String,
        value: Any
    ): Boolean {
        return try {
            val remote = firebaseRemoteConfig.getValue(featureKey)
            return when (value) {
                is Boolean -> value == remote.asBoolean()
                is Double -> value.toDouble() == remote.asDouble()
                is String -> value == remote.asString()
                is Long -> value == remote.asLong()
                else -> false
            }
        } catch (e: Exception) {
            AnalyticsTracker.trackError(e = e)
            false
        }
    }

    /**
     * The preference override replaces the default interval, and both become 0 when caching is
     * skipped or forced. For example, no override, a release build and no force give 43200. The
     * refresh-pending flag is cleared only after both fetch and activate complete without
     * throwing.
     */
    private suspend fun fetchAndActivate(forceRefresh: Boolean): Boolean {
        val fetchInterval = preferenceService.getFetchIntervalOverride()
            ?: MIN_FETCH_INTERVAL_SECONDS

        val effectiveInterval = if (preferenceService.shouldSkipCache() || forceRefresh) 0L
        else fetchInterval

        firebaseRemoteConfig.fetch(
            effectiveInterval,
        ).await()

        val res = firebaseRemoteConfig.activate().await()
        preferenceService.setRefreshPending(false)
        return res
    }

    /**
     * Any exception from fetching, activating or analytics is tracked and becomes false, even if
     * activation already succeeded. Experiment properties are set after activation, so they
     * reflect the newly active values.
     */
    private suspend fun internalRefreshConfig(forceRefresh: Boolean): Boolean {
        return try {
            val res = fetchAndActivate(forceRefresh = forceRefresh)
            tracker.setUserProperty(AnalyticsProperty.Experiments, remoteConfigAnalyticsInteractor.getActiveExperiments())
            remoteConfigAnalyticsInteractor.getExperimentUserProperties().forEach { (key, value) ->
                tracker.setCustomUserProperty(AnalyticsEvent.UserProperty(key, isExperiment = true), value)
            }
            res
        } catch (e: Exception) {
            AnalyticsTracker.trackError(e = e)
            false
        }
    }
    /**
     * Loading overrides from SP
     */
    private fun loadOverrides() {
        // Entries are copied in without clearing first, so stored keys overwrite same-named ones
        // already in the map.
        preferenceService.getOverrides().forEach {
            overrides[it.key] = it.value
        }
    }

    fun setOverride(
        featureKey: String,
        value: Any
    ) {
        // Outside tester sessions the call only tracks an error and changes nothing.
        if (App.isTester()) {
            // Maps and lists become JSON strings so that getStringMap and getStringList can read
            // them back through getString. Other types, such as Int or Float, become null and are
            // rejected.
            val corrected = when (value) {
                is Boolean, is Double, is String, is Long -> value
                is Map<*, *> -> toJsonMap(value)
                is List<*> -> toJsonArray(value)
                else -> null
            }
            if (corrected != null) {

                // An override equal to the remote value would change nothing, so it is removed
                // from memory and storage instead of being saved.
                if (matchesRemoteValue(featureKey, corrected)) {
                    overrides.remove(featureKey)
                    preferenceService.setOverride(featureKey, null)
                } else {
                    overrides[featureKey] = corrected
                    preferenceService.setOverride(featureKey, corrected)
                }
            } else {
                AnalyticsTracker.trackError(e = IllegalStateException("Corrected Data was null - $value"))
            }
        } else {
            AnalyticsTracker.trackError(e = IllegalStateException("Not a Tester"))
        }
    }

    fun clearOverrides() {
        overrides.clear()
        preferenceService.clearAll()
    }

    fun getBoolean(key: String): Boolean {
        // The override wins only if it has the matching type; a String stored under this key falls
        // through to the remote Boolean. The other scalar getters follow the same rule.
        return overrides[key] as? Boolean ?: firebaseRemoteConfig.getBoolean(key)
    }

    fun getDouble(key: String): Double {
        return overrides[key] as? Double ?: firebaseRemoteConfig.getDouble(key)
    }

    fun getLong(key: String): Long {
        return overrides[key] as? Long ?: firebaseRemoteConfig.getLong(key)
    }

    fun getStringList(remoteKey: String): List<String> {
        // Reads through getString, so a list override saved as a JSON string applies here. Blank
        // input returns an empty list without logging; invalid JSON is logged once and also yields
        // an empty list.
        val raw = getString(remoteKey)
        if (raw.isNotBlank()) {
            return try {
                val type =
                    Types.newParameterizedType(List::class.java, String::class.java)
                val adapter: JsonAdapter<List<String>> = Moshi.Builder()
                    .build()
                    .adapter(type)
                return adapter.fromJson(raw) ?: emptyList()
            } catch (e: Exception) {
                logParseError(remoteKey, e)
                emptyList()
            }
        }
        return emptyList()
    }

    fun getString(key: String): String {
        return overrides[key] as? String ?: firebaseRemoteConfig.getString(key)
    }

    fun getStringMap(key: String): Map<String, String> {
        // For example, the string {"a":"b"} decodes to a map from "a" to "b". A JSON null or blank
        // string gives an empty map.
        val raw = getString(key)
        if (raw.isNotBlank()) {
            return try {
                val type =
                    Types.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        String::class.java
                    )
                val adapter: JsonAdapter<Map<String, String>> = Moshi.Builder()
                    .build()
                    .adapter(type)
                return adapter.fromJson(raw) ?: emptyMap()
            } catch (e: Exception) {
                logParseError(key, e)
                emptyMap()
            }
        }
        return emptyMap()
    }

    fun getNestedMap(remoteKey: String): Map<String, Map<String, String>> {
        // Expects two levels of string maps, for example {"x":{"k":"v"}} gives "x" mapped to a map
        // from "k" to "v". Any other shape throws inside Moshi and is logged.
        val raw = getString(remoteKey)
        if (raw.isNotBlank()) {
            return try {
                val type =
                    Types.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        Types.newParameterizedType(
                            Map::class.java,
                            String::class.java,
                            String::class.java
                        )
                    )
                val adapter: JsonAdapter<Map<String, Map<String, String>>> = Moshi.Builder()
                    .build()
                    .adapter(type)
                return adapter.fromJson(raw) ?: emptyMap()
            } catch (e: Exception) {
                logParseError(remoteKey, e)
                emptyMap()
            }
        }
        return emptyMap()
    }

    /**
     * Refreshes Remote Config values.
     *
     * - **forceRefresh = true** → Waits for an active job to complete, then fetches new values ignoring the fetch interval.
     * - **forceRefresh = false** → Returns the result of the active job if one is running, otherwise fetches directly.
     *
     * Returns the activation result, or `false` if the refresh failed.
     */
    suspend fun refreshConfig(forceRefresh: Boolean): Boolean {
        // Only a running background job is awaited. A non-forced call returns that job's result,
        // while a forced call waits for it and then fetches again with interval 0. Without a
        // running job the fetch runs directly in the caller's coroutine and is not stored in
        // refreshJob, so two such calls both fetch.
        val existing = refreshJob
        val actJob = existing?.isActive == true
        return if (actJob) {
            val res = refreshJob!!.await()
            when {
                forceRefresh -> internalRefreshConfig(forceRefresh)
                else -> res
            }
        } else {
            internalRefreshConfig(forceRefresh)
        }
    }

    /**
     * Refreshes Remote Config values in the background without blocking the caller.
     *
     * - If a fetch is already in progress, the new request is ignored.
     * - Uses Firebase Remote Config default cache behavior (does NOT force-refresh).
     */
    fun refreshInTheBackground() {
        val scope = GlobalScope
        // internalRefreshConfig already catches Exception, so this handler only sees failures that
        // escape it.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            AnalyticsTracker.trackError(e = exception)
        }
        scope.launch(exceptionHandler) {
            // Locking the instance stops two background calls from both seeing no active job and
            // starting two fetches; the async job becomes a child of this launched coroutine.
            synchronized(this@RemoteConfigCore) {
                val actJob = refreshJob?.isActive == true
                if (!actJob) {
                    refreshJob = async {
                        internalRefreshConfig(forceRefresh = false)
                    }
                }
            }
        }
    }

    /** Marks the cached values stale: the next fetch ignores the fetch interval. */
    fun clearCache() = preferenceService.setRefreshPending(true)

    fun removeOverride(featureKey: String) {
        // Passing null to setOverride mirrors the removal branch of setOverride.
        overrides.remove(featureKey)
        preferenceService.setOverride(featureKey, null)
    }


    fun logParseError(key: String, exception: Exception) {
        // add returns false for a key already logged, so later parse failures for that key stay
        // silent for the life of this instance.
        if (loggedKeys.add(key)) {
            AnalyticsTracker.trackError(
                e = CustomExceptions.RemoteConfigDataParseException(
                    remoteConfigKey = key,
                    cause = exception
                )
            )
        }
    }

    private fun toJsonArray(list: List<*>): String {
        val moshi = Moshi.Builder().build()
        val type = Types.newParameterizedType(List::class.java, String::class.java)
        val adapter: JsonAdapter<List<String>> = moshi.adapter(type)
        // Each element goes through toString, so listOf(1, null) becomes ["1","null"].
        return adapter.toJson(list.map { it.toString() })
    }

    private fun toJsonMap(map: Map<*, *>): String {
        // Gson serializes the map with its default settings, so non-string values keep their JSON
        // types.
        return GsonBuilder().create().toJson(map)
    }
}
