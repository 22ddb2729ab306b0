package app.dogo.com.dogo_android.repository.interactor

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads the experiments the user takes part in from remote config: the key "android_experiments"
 * holds a JSON object of experiment name to variant.
 */
class RemoteConfigAnalyticsInteractor(private val firebaseRemoteConfig: FirebaseRemoteConfig) {

    fun getExperimentUserProperties(): Map<String, String> {
        val raw = firebaseRemoteConfig.getString(EXPERIMENTS_KEY)
        if (raw.isBlank()) return emptyMap()
        val adapter: JsonAdapter<Map<String, String>> = Moshi.Builder().build()
            .adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))
        return try {
            adapter.fromJson(raw) ?: emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }
    }

    /** "name:variant" pairs, comma separated, as the experiments user property. */
    fun getActiveExperiments(): String =
        getExperimentUserProperties().entries.joinToString(",") { "${it.key}:${it.value}" }

    companion object {
        const val EXPERIMENTS_KEY = "android_experiments"
    }
}
