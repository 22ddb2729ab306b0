package app.dogo.com.dogo_android.subscription

import timber.log.Timber
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Stores the one in-flight purchase as JSON in [PreferenceService].
 */
class PendingPurchaseRepository(private val preferenceService: PreferenceService) {

    /**
     * Built on first save or read, so the reflection-based Moshi setup is paid for only when
     * needed.
     */
    private val jsonAdapter: JsonAdapter<PendingPurchase> by lazy {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        moshi.adapter(PendingPurchase::class.java)
    }

    /** Persists [pendingPurchase] as the in-flight purchase. */
    fun save(pendingPurchase: PendingPurchase) {
        preferenceService.setPendingPurchaseJson(jsonAdapter.toJson(pendingPurchase))
    }

    /** The in-flight purchase, or null when there isn't one (or the stored record is unreadable). */
    fun get(): PendingPurchase? {
        // A missing and an empty string both count as no pending purchase, so the parser never
        // sees empty input.
        val serialized = preferenceService.getPendingPurchaseJson()?.takeIf { it.isNotEmpty() } ?: return null
        return try {
            // fromJson may itself return null; that result is returned without clearing the
            // record.
            jsonAdapter.fromJson(serialized)
        } catch (ex: Exception) {
            // An unreadable record is reported and dropped, and counts as no pending purchase.
            Timber.e(ex, "Dropping an unreadable pending purchase record")
            AnalyticsTracker.trackError(ex)
            // Clearing stops the same broken record being reported again on every later read.
            clear()
            null
        }
    }

    /** Forgets the in-flight purchase. */
    fun clear() {
        preferenceService.setPendingPurchaseJson(null)
    }
}
