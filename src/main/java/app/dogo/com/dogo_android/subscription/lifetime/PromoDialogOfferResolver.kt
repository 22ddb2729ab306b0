/*
 * Turns a requested screen type and tier offers into the coupon, the type actually shown, the
 * chosen plan and its rendered plan cell. resolve needs a coupon and gets a package type from the
 * coupon's style. It then walks a PromoDialogOfferRule chain and keeps the first rule whose
 * selection is non-null. Finally it renders the selected tier's skus with SubscriptionTierParser
 * and picks the cell for the selected sku. If any of these steps finds nothing, it throws a
 * PromoDialogException instead of returning partial data.
 */
package app.dogo.com.dogo_android.subscription.lifetime

import logging.AppLogger
import app.dogo.com.dogo_android.enums.ReminderPeriod
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.repository.domain.SubscriptionTierOffers
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.subscription.SubscriptionTierScreenType
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionBannerStyleType
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.PlanCellData
import app.dogo.com.dogo_android.subscription.tiers.compose.plan.SubscriptionTierParser
import app.dogo.com.dogo_android.util.exceptions.SubscriptionExceptions
import com.revenuecat.purchases.PackageType

object PromoDialogOfferResolver {

    /**
     * Result of resolve. renderedType may differ from the requested type when a fallback rule
     * matched.
     */
    data class Resolved(
        val coupon: Coupon.TierCoupon,
        val renderedType: LifetimeScreen.Type,
        val plan: DogoSkuDetails,
        val planCell: PlanCellData,
    )

    fun resolve(
        requestedType: LifetimeScreen.Type,
        tierOffers: SubscriptionTierOffers?,
        planStyleType: SubscriptionBannerStyleType,
        pricePerPeriodType: ReminderPeriod,
    ): Resolved {
        /**
         * A null tierOffers and a null coupon both end in MissingCoupon.
         */
        val coupon = tierOffers?.coupon ?: throw PromoDialogException.MissingCoupon()
        val couponType = welcomeOfferPackage(coupon)

        /**
         * Chain order matters: the first rule that yields a selection wins, and later rules act
         * only as fallbacks. If no rule selects anything, MissingPlanException is thrown.
         */
        val offer = PromoDialogOfferRule.chainFor(requestedType, couponType)
            .firstNotNullOfOrNull { rule -> rule.selectFrom(tierOffers)?.let { rule to it } }
            ?: throw missingPlan(couponType, coupon)

        val (rule, selection) = offer
        val renderedType = PromoDialogOfferRule.renderedType(requestedType, rule)
        /**
         * A mismatch is logged without being thrown, and the dialog goes on with the fallback
         * type.
         */
        if (renderedType != requestedType) {
            AppLogger.logException(SubscriptionExceptions.FreeTrialWinBackUnavailable(coupon.couponId))
        }

        /**
         * The screen type is built from renderedType, not requestedType, so the cells match what
         * is shown. The coupon is passed as a seasonal coupon only when it is flagged seasonal.
         */
        val parsed = SubscriptionTierParser.parse(
            skus = selection.tier.skus,
            styleType = planStyleType,
            pricePerPeriodType = pricePerPeriodType,
            screenType = SubscriptionTierScreenType.LifetimeDialog(renderedType),
            selectedCellId = selection.plan.sku,
            seasonalCoupon = if (coupon.isSeasonalCoupon) coupon else null,
        )

        /**
         * The parser output can hold items other than plan cells. If no plan cell matches the
         * selected sku, MissingPlanException is thrown.
         */
        val planCell = parsed.filterIsInstance<PlanCellData>().firstOrNull { it.skuId == selection.plan.sku }
            ?: throw missingPlan(couponType, coupon)

        return Resolved(
            coupon = coupon,
            renderedType = renderedType,
            plan = selection.plan,
            planCell = planCell,
        )
    }

    /**
     * A null package type is reported as UNKNOWN in the exception.
     */
    private fun missingPlan(type: PackageType?, coupon: Coupon.TierCoupon): PromoDialogException.MissingPlanException =
        PromoDialogException.MissingPlanException(type ?: PackageType.UNKNOWN, coupon.couponId)

    /**
     * A style that forStyle does not recognise is logged and treated as LIFETIME, so bad config
     * data still produces a package lookup instead of failing.
     */
    private fun welcomeOfferPackage(coupon: Coupon.TierCoupon): PackageType? =
        (WelcomeOfferStyle.forStyle(coupon.style)
            ?: run {
                AppLogger.logException(IllegalArgumentException("Invalid config data, style: ${coupon.style}, defaulting to lifetime"))
                WelcomeOfferStyle.LIFETIME
            }).getPackageType()
}
