/*
 * Builds the Feature Enabler's flag list from fixed key lists and filters it by a search text.
 * featuresState combines the query with a revision counter and reads every flag again on each
 * emission. setFeatureValue writes an override and bumps the counter, so the shown list re-reads
 * the values that include the new override.
 */
package app.dogo.com.dogo_android.debug.features

import androidx.lifecycle.ViewModel
import app.dogo.com.dogo_android.courses.repository.CourseRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.RemoteConfigCore
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.tricks.TrickRepository
import resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * Lists the remote-config flags the Feature Enabler edits and writes overrides through
 * RemoteConfigCore.setOverride (which keeps them for testers only).
 */
class DebugFeaturesViewModel(
    private val remoteConfig: RemoteConfigReader,
    private val trickRepository: TrickRepository,
    private val remoteConfigCore: RemoteConfigCore,
    private val courseRepository: CourseRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * Starts blank, so the first emission lists every flag.
     */
    private val query = MutableStateFlow("")
    /**
     * Its value is never read. Each increment only makes combine emit again; since every increment
     * differs from the last value, the StateFlow never drops it.
     */
    private val revision = MutableStateFlow(0)

    fun searchQuery(): StateFlow<String> = query

    fun setSearchQuery(value: String) {
        query.value = value
    }

    /**
     * The query is trimmed and matched case-insensitively anywhere in the key. For example, "ADMOB
     * " keeps android_config_admob_enabled. A blank query keeps everything.
     */
    fun featuresState(): Flow<Resource<List<DebugFeatureItem>>> =
        combine(query, revision) { q, _ ->
            Resource.Completed(readFeatures().filter { q.isBlank() || it.key.contains(q.trim(), ignoreCase = true) })
        }

    /**
     * The override goes in first, then the counter rises; the reversed order could re-read the old
     * value.
     */
    fun setFeatureValue(key: String, value: Any) {
        remoteConfigCore.setOverride(key, value)
        revision.value++
    }

    /**
     * The order is fixed: boolean keys, then string keys, then long keys, then the tier order. The
     * tier order row uses the same list as both its value and its options.
     */
    private fun readFeatures(): List<DebugFeatureItem> =
        BOOLEAN_KEYS.map { DebugFeatureItem.BooleanDebugFeatureItem(it, booleanValue = remoteConfigCore.getBoolean(it)) } +
            STRING_KEYS.map { DebugFeatureItem.StringDebugFeatureItem(it, stringValue = remoteConfigCore.getString(it)) } +
            LONG_KEYS.map { DebugFeatureItem.LongDebugFeatureItem(it, longValue = remoteConfigCore.getLong(it)) } +
            DebugFeatureItem.JsonArrayDebugFeatureItem(
                KEY_TIER_ORDER,
                listValue = remoteConfig.getProductOrderTiers(),
                selectionList = remoteConfig.getProductOrderTiers(),
            )

    /**
     * Adding a key to one of these lists adds a row of that type. No Double or Enum rows come from
     * here.
     */
    private companion object {
        const val KEY_TIER_ORDER = "android_config_product_order_tiers"
        val BOOLEAN_KEYS = listOf(
            "android_lock_premium_content",
            "android_config_create_nps_login",
            "android_config_admob_enabled",
            "android_config_house_ads",
        )
        val STRING_KEYS = listOf(
            "android_config_current_offering_id",
            "android_config_fi_offering_id",
            "location_code",
        )
        val LONG_KEYS = listOf("android_config_recent_tricks")
    }
}
