package app.dogo.externalmodel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Subscription tiers configuration: the tier offerings and an optional default plan id.
 */
@Parcelize
data class SubscriptionTiersConfig(
    val offerings: List<TierOfferings>,
    val default_plan_id: String? = null
) : Parcelable {
    
    /**
     * Tier Offerings - Configuration for a specific tier's offering
     */
    @Parcelize
    data class TierOfferings(
        val offering_id: String,
        val tier_id: String,
        val translation_key: String,
        val slogan_translation_key: String,
        val benefits: List<Benefit> = emptyList()
    ) : Parcelable
    
    /**
     * Benefit - Individual benefit configuration
     */
    @Parcelize
    data class Benefit(
        val id: String,
        val translation_key: String
    ) : Parcelable
}
