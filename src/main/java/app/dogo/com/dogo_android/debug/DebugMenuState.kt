/*
 * Holds the debug menu's screen state as one immutable tree: a root data class with a nested data
 * class per section (premium override, subscriptions, ads, ad triggers, image quality, Barkibu,
 * device data and Fi collar). A change is made by copying the root with one section replaced
 * through the generated copy(). Structural equality then lets old and new states be compared field
 * by field. Many sections pair a current value with a list of choices, such as storeName with
 * storeOptions. Nullable fields allow a value or a whole section to be absent.
 */
package app.dogo.com.dogo_android.debug

import app.dogo.com.dogo_android.debug.features.DebugFeature
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTrigger

/**
 * Immutable UI state for the debug menu.
 */
data class DebugMenuState(
    val debugOverridesSummary: String,
    val featureSearchQuery: String,
    val featureItems: List<DebugFeature>,
    val premiumOverrideData: PremiumOverrideData?,
    val subscriptionsData: SubscriptionsData,
    val adsData: AdsData,
    val adTriggersData: AdTriggersData,
    val imageQualityData: ImageQualityData,
    val barkibuData: BarkibuData,
    val deviceDataEntries: List<DeviceDataEntry>,
    val fiCollarData: FiCollarData,
) {
    /**
     * Nullable in the parent, so the whole premium section can be missing. storeName and
     * entitlementId are shown beside their option lists.
     */
    data class PremiumOverrideData(
        val isOverrideEnabled: Boolean,
        val isPremiumActive: Boolean,
        val willRenew: Boolean,
        val isLifetime: Boolean,
        val hasPurchaseHistory: Boolean,
        val isNonPromoSkuActive: Boolean,
        val hasRemoveAds: Boolean,
        val storeName: String,
        val storeOptions: List<String>,
        val entitlementId: String,
        val entitlementOptions: List<String>,
        val isDogPremium: Boolean,
    )

    /**
     * Each override flag sits next to the values it governs. The preset lists bundle those values
     * under one label.
     */
    data class SubscriptionsData(
        val isPricePresetOverrideActive: Boolean,
        val hasWelcomeOfferOverride: Boolean,
        val hasTierOfferingsOverride: Boolean,
        val welcomeOfferCouponId: String,
        val welcomeOfferStyleValue: String,
        val welcomeOfferStyleOptions: List<String>,
        val welcomeOfferPresets: List<WelcomeOfferPreset>,
        val tierOfferings: List<TierOffering>,
        val tierPresets: List<TierPreset>,
        val defaultPlanId: String,
        val pricePresetLabel: String,
        val pricePresetLabels: List<String>,
    ) {
        /**
         * Keeps a coupon id and a style value under one label, so a single choice carries both
         * welcome-offer fields.
         */
        data class WelcomeOfferPreset(
            val label: String,
            val couponId: String,
            val styleValue: String,
        )
        /**
         * One tier-to-offering mapping. TierPreset holds the same pairs as a map.
         */
        data class TierOffering(
            val tierId: String,
            val offeringId: String,
        )
        /**
         * The map mirrors TierOffering pairs: {"gold" to "o1"} matches TierOffering("gold", "o1").
         * Unlike the parent's, defaultPlanId is nullable, so a preset may omit it.
         */
        data class TierPreset(
            val label: String,
            val offeringIdByTierId: Map<String, String>,
            val defaultPlanId: String?,
        )
    }

    data class AdsData(
        val isTestAdUnitIdEnabled: Boolean,
        val adConfigTypeLabel: String,
        val adConfigTypeLabels: List<String>,
    )

    /**
     * Counters come paired with their limits, for example sessionAdCount with maxAdsPerSession and
     * cooldownRemainingSeconds with cooldownSeconds. isEligible is nullable, so it has three
     * states: true, false or absent.
     */
    data class AdTriggersData(
        val modeKey: String,
        val modeOptions: List<String>,
        val isAdsEnabled: Boolean,
        val isEligible: Boolean?,
        val interruptiveBlockingReason: String?,
        val sessionAdCount: Int,
        val maxAdsPerSession: Int,
        val dailyAdCount: Int,
        val maxAdsPerDay: Int,
        val cooldownRemainingSeconds: Long,
        val cooldownSeconds: Long,
        val dailyOnDemandCount: Int,
        val maxOnDemandPerDay: Int,
        val hasCapsOverride: Boolean,
        val hasTriggersOverride: Boolean,
        val triggers: List<TriggerData>,
    ) {
        /**
         * completionsBeforeFirst is nullable, so a trigger may have no value there.
         * sessionCompletionCount is always set.
         */
        data class TriggerData(
            val trigger: AdTrigger,
            val completionsBeforeFirst: Int?,
            val sessionCompletionCount: Int,
        )
    }

    data class ImageQualityData(
        val qualityPercent: Int,
        val maxResolution: Int,
    )

    data class BarkibuData(
        val partnerId: String,
        val partnerIdOptions: List<String>,
        val isArticleSurfaceEnabled: Boolean,
        val eligibility: Eligibility?,
        val taggedArticleIds: List<String>,
        val countryCode: String,
        val isCountryOverridden: Boolean,
        val isHealthTrackingSurfaceEnabled: Boolean,
        val isHealthTrackingOfferDismissed: Boolean,
        val insuranceMarketJson: String,
        val isWebQuoteEnabled: Boolean,
    ) {
        /**
         * Sealed, so a when over it needs only Answered and Failed to be exhaustive. A null in the
         * parent means neither case applies.
         */
        sealed class Eligibility {
            data class Answered(
                val partnerId: String,
                val dogId: String,
                val isEligible: Boolean,
                val debugMessage: String?,
            ) : Eligibility()

            /**
             * httpCode is nullable, so a failure can carry a message without any status code.
             */
            data class Failed(
                val partnerId: String,
                val dogId: String,
                val httpCode: Int?,
                val message: String,
            ) : Eligibility()
        }
    }

    /**
     * Plain label and value text. The list keeps entries in the order given.
     */
    data class DeviceDataEntry(val label: String, val value: String)

    /**
     * doesOfferResolve is a nullable Boolean, leaving a third state besides true and false.
     */
    data class FiCollarData(
        val isPilotEnabled: Boolean,
        val offeringId: String,
        val isInSubscriptionQueue: Boolean,
        val fiSetupOfferingId: String,
        val claimStateOverride: String,
        val doesOfferResolve: Boolean?,
    ) {
        /** True when the pilot is on, an offering id is set and the user is in the subscription queue. */
        val isAvailable: Boolean get() =
            isPilotEnabled && offeringId.isNotBlank() && isInSubscriptionQueue
    }
}
