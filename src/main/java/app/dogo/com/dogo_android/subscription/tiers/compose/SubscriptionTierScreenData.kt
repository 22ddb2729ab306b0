/*
 * Keeps the state of a subscription tier paywall in Compose state. The selected tier and selected
 * SKU are mutable states. Plan style, plan cells, grant benefits and header are derived from them,
 * so they recompute whenever either selection changes. Construction picks a starting tier and SKU
 * from defaultSkuId, and the update methods change the selection afterwards, with each tier's last
 * chosen SKU restored when the user returns to it.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

import app.dogo.com.dogo_android.enums.ReminderPeriod
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.repository.domain.CustomerExperience
import app.dogo.com.dogo_android.repository.domain.SubscriptionTierOffers.SubscriptionTiers
import app.dogo.com.dogo_android.repository.domain.SubscriptionTierOffers.TierOffer
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.subscription.PurchaseGrant
import app.dogo.com.dogo_android.subscription.SubscriptionTierScreenType
import app.dogo.com.dogo_android.subscription.lifetime.WelcomeOfferStyle
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionBannerStyleType
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.PlanListCellData
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.SubscriptionTierParser
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.cellId
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.yieldsTiesToRegularPlans

class SubscriptionTierScreenData(
    val tierOfferings: List<TierOffer>,
    val mainOrder: List<SubscriptionTierComponentType>,
    val middleOrder: List<SubscriptionTierMiddleComponentType>,
    val experienceCardList: List<CustomerExperience>,
    val pricePerPeriodType: ReminderPeriod,
    val defaultSkuId: String,
    val isCloseButtonVisible: Boolean,
    val coupon: Coupon.TierCoupon?,
    val fakeOfferEndTimeMs: Long?,
    val planStyles: Map<SubscriptionTiers, SubscriptionBannerStyleType>,
    private val isRendatiaFocused: Boolean,
    private val isStubbornDogFocused: Boolean,
    private val testimonialItems: List<TestimonialCarouselItem>,
    val isDefaultPaywall: Boolean = true,
    val paywallWithTrialCtaStringKey: String,
    val dogName: String? = null,
) {
    private val defaultTier = getDefaultTier(tierOfferings, defaultSkuId)

    private val selectedTierState = mutableStateOf(defaultTier)
    /**
     * Falls back to the tier's first SKU when findDefaultPlan returns null, so a default tier with
     * no SKUs throws here.
     */
    private val selectedSkuState =
        mutableStateOf(defaultTier.findDefaultPlan(defaultSkuId) ?: defaultTier.skus.first())

    /**
     * Tiers with no entry in planStyles use BEST_VALUE.
     */
    private val selectedPlanStyleState = derivedStateOf {
        planStyles[selectedTier.tierId] ?: SubscriptionBannerStyleType.BEST_VALUE
    }

    /**
     * The seasonal coupon is passed on only when the coupon is seasonal; any other coupon becomes
     * null here.
     */
    private val planCellsState = derivedStateOf {
        SubscriptionTierParser.parse(
            skus = selectedTier.skus,
            styleType = selectedPlanStyle,
            pricePerPeriodType = pricePerPeriodType,
            screenType = SubscriptionTierScreenType.Regular,
            selectedCellId = selectedSku.cellId,
            seasonalCoupon = coupon?.takeIf { it.isSeasonalCoupon }
        )
    }

    val tierWithCoupon: TierOffer? = if (coupon != null) defaultTier else null
    /**
     * Null when only one tier is offered, otherwise the default tier.
     */
    val recommendedTier: TierOffer? = if (tierOfferings.size == 1) null else defaultTier

    /**
     * A plain map, not Compose state; it is read and written only by updateTierSelection.
     */
    private val lastSelectedSkuByTier = mutableMapOf<SubscriptionTiers, DogoSkuDetails>()

    /**
     * Sorting by benefit count first means distinctBy keeps the copy from the larger tier. If tier
     * A has 3 benefits and tier B has 5 and both share an id, B's entry survives.
     */
    val allBenefits = tierOfferings
        .sortedByDescending { it.benefits.size }
        .flatMap { it.benefits }
        .distinctBy { it.id }


    /**
     * Takes the first non-null grant, scanning tiers in offering order and each tier's SKUs in
     * order.
     */
    private val benefitGrant = tierOfferings
        .flatMap { it.skus }
        .firstNotNullOfOrNull { it.grant }

    /**
     * Null when no SKU carries a grant. isActive is true only while the selected SKU holds that
     * same grant.
     */
    private val grantBenefitsState = derivedStateOf {
        benefitGrant?.let { GrantBenefits(grant = it, isActive = selectedSku.grant == it) }
    }

    private val headerState = derivedStateOf {
        // Branch order sets priority. A non-seasonal coupon beats testimonials and focus headers,
        // while a seasonal coupon only applies after the rendatia and stubborn-dog checks.
        when {
            coupon != null && !coupon.isSeasonalCoupon -> Header.Welcome(
                type = WelcomeOfferStyle.forStyle(coupon.style) ?: WelcomeOfferStyle.LIFETIME
            )

            testimonialItems.isNotEmpty() -> Header.TestimonialsCarousel(items = testimonialItems)

            isRendatiaFocused -> Header.Rendatia
            isStubbornDogFocused -> Header.StubbornDog

            coupon != null && coupon.isSeasonalCoupon -> Header.DefaultWithStyle(
                selectedSku.freeTrialPeriodDays,
                coupon
            )

            benefitGrant != null && benefitGrant.claimsDogBannerHeader -> Header.DefaultWithDogBanner(
                freeTrialDays = selectedSku.freeTrialPeriodDays
            )

            else -> Header.Default(selectedSku.freeTrialPeriodDays)
        }
    }

    sealed class Header {
        data class Welcome(val type: WelcomeOfferStyle) : Header()
        object StubbornDog : Header()
        object Rendatia : Header()
        data class Default(val freeTrialDays: Int) : Header()
        data class DefaultWithDogBanner(val freeTrialDays: Int) : Header()
        data class DefaultWithStyle(val freeTrialDays: Int, val coupon: Coupon.TierCoupon) : Header()
        data class TestimonialsCarousel(val items: List<TestimonialCarouselItem>) : Header()

        /**
         * True only for Welcome and DefaultWithDogBanner.
         */
        val hasDogBanner: Boolean get() = this is Welcome || this is DefaultWithDogBanner
    }

    val selectedTier get() = selectedTierState.value
    val selectedSku get() = selectedSkuState.value
    val selectedPlanStyle get() = selectedPlanStyleState.value
    val planCells: List<PlanListCellData> get() = planCellsState.value
    val grantBenefits get() = grantBenefitsState.value
    val header get() = headerState.value

    /**
     * Searches every tier, not just the selected one, and returns null when no SKU has the cell
     * id.
     */
    fun getSkuDetails(cellId: String) = tierOfferings.flatMap { it.skus }.firstOrNull { cellId == it.cellId }

    private fun setSelectedSku(details: DogoSkuDetails) {
        selectedSkuState.value = details
    }

    private fun setSelectedTier(offer: TierOffer) {
        selectedTierState.value = offer
    }

    fun updatePlanSelection(dogoSkuDetails: DogoSkuDetails) {
        // Looks only in the selected tier, so a SKU from another tier throws
        // NoSuchElementException.
        setSelectedSku(selectedTier.skus.first { it.cellId == dogoSkuDetails.cellId })
    }

    fun updateTierSelection(tierId: SubscriptionTiers) {
        // Read before the tier changes, because selectedSku is replaced below.
        val packageType = selectedSku.packageType //get the selected plan packageType
        // selectedTier is still the old tier here; caching after setSelectedTier would file the
        // SKU under the new tier.
        lastSelectedSkuByTier[selectedTier.tierId] = selectedSku //cache last selected sku
        // Throws if tierId is not among the offerings.
        val tier = tierOfferings.first { it.tierId == tierId }
        // From here on, selectedTier is the new tier, which the fallback lookup relies on.
        setSelectedTier(tier)
        // A cached SKU wins. Otherwise the code looks for a plan of the same packageType, where
        // minByOrNull ranks regular plans (key 0) ahead of those with yieldsTiesToRegularPlans
        // (key 1). For example, an annual plan in tier A switched to tier B for the first time
        // picks B's regular annual plan, or else B's first SKU.
        setSelectedSku(
            lastSelectedSkuByTier[tierId] ?: selectedTier.skus
                .filter { it.packageType == packageType } //find the same plan type if possible
                .minByOrNull { if (it.yieldsTiesToRegularPlans) 1 else 0 } //prefer regular plans

                ?: selectedTier.skus
                    .first() //otherwise the first plan of the tier
        )
    }

    /**
     * Pairs the screen-wide grant with whether the selected SKU currently provides it.
     */
    data class GrantBenefits(
        val grant: PurchaseGrant,
        val isActive: Boolean
    )
}
