/*
 * Turns a list of store SKUs into the cell models shown in a subscription plan picker. parse first
 * decides whether any SKU forces the fixed design. If one does, every cell gets fixed content and
 * StyleParser.fixedStyle. Otherwise ContentParser.parseContent and StyleParser.getPlanCellStyle
 * build each SKU's content and style from the banner style, the price-per-period unit, the screen
 * type and an optional seasonal coupon. Both content paths first pick a best-value SKU and the
 * shortest SKU, then compare each SKU against them to choose banners, headers, struck-through
 * prices and instalment breakdowns. The resulting lists are matched to the SKUs by index, so they
 * must keep the SKU order and size.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.plan

import app.dogo.com.dogo_android.enums.ReminderPeriod
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiOfferPricing
import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.subscription.BaseDogoSkuDetails
import app.dogo.com.dogo_android.subscription.PurchaseGrant
import app.dogo.com.dogo_android.subscription.SubscriptionTierScreenType
import app.dogo.com.dogo_android.subscription.lifetime.LifetimeScreen
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionBannerStyleType
import app.resources.ResourceIds
import com.revenuecat.purchases.PackageType

/**
 * Holds no state of its own; every result depends only on the arguments and the SKU properties, so
 * calls can be made in any order.
 */
object SubscriptionTierParser {

    /**
     * Builds one cell per SKU, in input order. A SKU whose grant is a Fi collar becomes an
     * FiPlanCellData whose anchor price comes from FiOfferPricing with the collar price, and it
     * ignores the computed style and content. A SKU with no grant becomes a PlanCellData that
     * takes the style and content at its own index.
     */
    fun parse(
        skus: List<BaseDogoSkuDetails>,
        styleType: SubscriptionBannerStyleType,
        pricePerPeriodType: ReminderPeriod,
        screenType: SubscriptionTierScreenType,
        selectedCellId: String? = null,
        seasonalCoupon: Coupon.TierCoupon? = null
    ): List<PlanListCellData> {
        // One SKU with fixesRegularCellDesign switches the whole list to the fixed content and
        // style, not just that SKU's cell.
        val isFixedDesign = skus.any { it.fixesRegularCellDesign }
        val content = if (isFixedDesign) ContentParser.parseFixedContent(skus)
        else ContentParser.parseContent(skus, styleType, pricePerPeriodType, screenType, seasonalCoupon)
        val cellStyles = if (isFixedDesign) skus.map { StyleParser.fixedStyle }
        else StyleParser.getPlanCellStyle(skus, styleType, screenType, seasonalCoupon)

        // With no selectedCellId, the first cell is selected. With an id that matches no cell,
        // indexOfFirst gives -1, so no cell is selected. When ids are duplicated, only the first
        // match is selected.
        val selectedIndex = selectedCellId?.let { id ->
            skus.indexOfFirst { it.cellId == id }
        } ?: 0
        return skus.mapIndexed { index, sku ->
            val isSelected = index == selectedIndex
            sku.grant.let { grant ->
                when (grant) {
                    is PurchaseGrant.FiCollar -> FiPlanCellData(
                        cellId = sku.cellId,
                        offerPrice = sku.formattedPrice,
                        anchorPrice = FiOfferPricing(sku, grant.collarPrice).formattedTotalPrice,
                        isSelected = isSelected
                    )
                    // content and cellStyles are read by the SKU's position, so they must hold
                    // exactly one entry per SKU in the same order.
                    null ->  PlanCellData(
                        skuId = sku.sku,
                        state = PlanCellData.State(isSelected = isSelected),
                        style = cellStyles[index],
                        content = content[index]
                    )
                }
            }
        }
    }

    /**
     * Gives the billing-cadence label shown under the price. UNKNOWN and CUSTOM packages get null,
     * so planLengthText is empty wherever this helper is used.
     */
    private fun getPeriodLengthText(packageType: PackageType): PlanCellData.TextWrapper? {
        return when (packageType) {
            PackageType.WEEKLY -> PlanCellData.TextWrapper.from(ResourceIds.subscription_plan_packageType_weeklyPlan)
            PackageType.MONTHLY ->
                PlanCellData.TextWrapper.from(ResourceIds.subscription_plan_controls_billedMonthly)

            PackageType.TWO_MONTH ->
                PlanCellData.TextWrapper.from(ResourceIds.subscription_plan_controls_billed2Months)

            PackageType.THREE_MONTH ->
                PlanCellData.TextWrapper.from(ResourceIds.subscription_plan_controls_billed3Months)

            PackageType.SIX_MONTH ->
                PlanCellData.TextWrapper.from(ResourceIds.subscription_plan_controls_billed6Months)

            PackageType.ANNUAL ->
                PlanCellData.TextWrapper.from(ResourceIds.subscription_plan_controls_billedYearly)

            PackageType.LIFETIME ->
                PlanCellData.TextWrapper.from(ResourceIds.subscription_plan_controls_lifetimePlan)

            PackageType.UNKNOWN, PackageType.CUSTOM -> null
        }
    }

    /**
     * Gives a nominal length for display only: a month counts as 30 days and a year as 365, so
     * SIX_MONTH gives 180. Lifetime, unknown and custom packages have no length and return null,
     * and the paid-trial price then has no plan length text.
     */
    internal fun getDisplayDurationInDays(packageType: PackageType): Int? {
        return when (packageType) {
            PackageType.WEEKLY -> 7
            PackageType.MONTHLY -> 30
            PackageType.TWO_MONTH -> 60
            PackageType.THREE_MONTH -> 90
            PackageType.SIX_MONTH -> 180
            PackageType.ANNUAL -> 365
            PackageType.LIFETIME -> null
            PackageType.UNKNOWN -> null
            PackageType.CUSTOM -> null
        }
    }

    /**
     * Builds the text content of each regular cell. Both public builders return one Content per
     * SKU, or an empty list when no shortest SKU is found.
     */
    object ContentParser {

        fun parseContent(
            skus: List<BaseDogoSkuDetails>,
            style: SubscriptionBannerStyleType,
            pricePerPeriodType: ReminderPeriod,
            screenType: SubscriptionTierScreenType,
            seasonalCoupon: Coupon.TierCoupon? = null
        ): List<PlanCellData.Content> {
            // The best-value SKU is compared to each SKU by equality, so only cells equal to it
            // are treated as best value.
            val bestValueSku = skus.findBestValueSku()
            // Without a shortest SKU there is no baseline for the comparisons, so no content is
            // built at all.
            val shortSku = skus.findShortestLengthSku() ?: return emptyList()
            return skus.map { sku ->
                getPlanContent(
                    sku = sku,
                    isBestValue = bestValueSku == sku,
                    shortestPlan = shortSku,
                    style = style,
                    pricePerPeriodType = pricePerPeriodType,
                    screenType = screenType,
                    seasonalCoupon = seasonalCoupon
                )
            }
        }

        /**
         * Builds fixed-design content: price, plan length, instalment label, breakdown and trial
         * badge. There is never a banner, header or per-period price, whatever the banner style.
         */
        fun parseFixedContent(skus: List<BaseDogoSkuDetails>): List<PlanCellData.Content> {
            val bestValueSku = skus.findBestValueSku()
            val shortSku = skus.findShortestLengthSku() ?: return emptyList()
            return skus.map { sku ->

                val isDiscounted = sku == bestValueSku && sku != shortSku
                PlanCellData.Content(
                    banner = null,
                    price = PlanCellData.Content.Price(
                        formattedPrice = PlanCellData.TextWrapper.from(sku.formattedPrice),
                        formattedOriginalPrice = if (isDiscounted)
                            PlanCellData.TextWrapper.fromNullableString(
                                getPriceComparedToShortest(
                                    sku,
                                    shortSku
                                )
                            )
                        else null,
                        planLengthText = getPeriodLengthText(
                            sku.packageType
                        )
                    ),
                    pricePerPeriod = null,
                    header = null,
                    billingCadenceLabel = if (sku.instalmentPlan != null) PlanCellData.TextWrapper.from(
                        ResourceIds.subscription_plan_labels_instalment
                    ) else null,
                    priceBreakdown = getPriceBreakdown(sku),
                    trialBadge = if (sku.freeTrialDays > 0) PlanCellData.TextWrapper.from(
                        ResourceIds.subscription_tier_free_trial_coupon_note, sku.freeTrialDays
                    ) else null
                )
            }
        }

        private fun getPlanContent(
            sku: BaseDogoSkuDetails,
            isBestValue: Boolean,
            shortestPlan: BaseDogoSkuDetails,
            style: SubscriptionBannerStyleType,
            pricePerPeriodType: ReminderPeriod,
            screenType: SubscriptionTierScreenType,
            seasonalCoupon: Coupon.TierCoupon? = null
        ): PlanCellData.Content {
            // The paid-trial flag is checked once and reused below to drop four of the fields.
            val isPaidTrial = style == SubscriptionBannerStyleType.PAID_TRIAL
            // Black Friday wording applies only to the annual SKU on a LifetimeDialog screen of
            // type BlackFriday2026. For example, the monthly SKU on that same screen keeps its
            // normal length text and its normal header label.
            val isBlackFriday =
                sku.packageType == PackageType.ANNUAL &&
                        (screenType is SubscriptionTierScreenType.LifetimeDialog &&
                                screenType.type == LifetimeScreen.Type.BlackFriday2026)
            return PlanCellData.Content(
                banner = getBannerTextDefault(sku, isBestValue, shortestPlan, style, seasonalCoupon),
                price = getPrice(sku, shortestPlan, style).run {
                    // Only the plan length text of the style-based price is replaced; the price
                    // fields are kept.
                    if (isBlackFriday) {
                        copy(planLengthText = PlanCellData.TextWrapper.from(ResourceIds.discountSummerOfferHeadline))
                    } else {
                        this
                    }
                },
                pricePerPeriod = if (isPaidTrial) null else getPricePerPeriod(
                    sku,
                    pricePerPeriodType
                ),
                header = if (isPaidTrial) null else getHeader(sku, isBestValue, seasonalCoupon, isBlackFriday),
                billingCadenceLabel = if (isPaidTrial || sku.instalmentPlan == null) null else
                    PlanCellData.TextWrapper.from(
                        ResourceIds.subscription_plan_labels_instalment
                    ),
                priceBreakdown = if (isPaidTrial) null else getPriceBreakdown(sku),
            )
        }

        /**
         * Builds two breakdown lines for instalment SKUs: the per-payment price with the payment
         * count, and the total for the commitment period. Returns null for a SKU without an
         * instalment plan, or for a payment count that has no commitment name, such as 4. The
         * discounted and original prices are filled in only for discounted SKUs. The original
         * total comes from formatTotalOf applied to originalPrice.
         */
        private fun getPriceBreakdown(sku: BaseDogoSkuDetails): PlanCellData.Content.PriceBreakdown? {
            val instalmentPlan = sku.instalmentPlan ?: return null
            val commitmentPeriodRes = getCommitmentPeriodNameRes(instalmentPlan.paymentsCount) ?: return null
            return PlanCellData.Content.PriceBreakdown(
                paymentsText = PlanCellData.Content.BreakdownText(
                    text = PlanCellData.TextWrapper.from(
                        ResourceIds.subscription_plan_priceBreakdown_priceTmpl,
                        instalmentPlan.formattedPricePerPayment,
                        instalmentPlan.paymentsCount,
                    ),
                    discountedPrice = instalmentPlan.formattedPricePerPayment
                        .takeIf { sku.isDiscounted },
                    originalPrice =
                        sku.originalFormattedPrice().takeIf { sku.isDiscounted },
                ),
                totalPriceText = PlanCellData.Content.BreakdownText(
                    text = PlanCellData.TextWrapper.from(
                        ResourceIds.subscription_plan_priceBreakdown_totalOfForComitment,
                        instalmentPlan.formattedTotalPrice,
                        PlanCellData.TextWrapper.Res((commitmentPeriodRes)),
                    ),
                    discountedPrice = instalmentPlan.formattedTotalPrice
                        .takeIf { sku.isDiscounted },
                    originalPrice =
                        instalmentPlan.formatTotalOf(sku.originalPrice)
                            .takeIf { sku.isDiscounted },
                )
            )
        }

        /**
         * Maps the number of monthly payments to a commitment period name. Only 2, 3, 6 and 12 are
         * named, so 12 payments reads as the annual period and any other count returns null.
         */
        internal fun getCommitmentPeriodNameRes(monthlyPaymentsCount: Int): Int? = when (monthlyPaymentsCount) {
            2 -> ResourceIds.subscription_plan_instalment_bimonthly
            3 -> ResourceIds.subscription_plan_instalment_quarterly
            6 -> ResourceIds.subscription_plan_instalment_biannualy
            12 -> ResourceIds.subscription_plan_instalment_annualy
            else -> null
        }

        /**
         * Chooses the main price line for the banner style. Every branch except PAID_TRIAL uses
         * the package's billing-cadence label as its plan length text.
         */
        private fun getPrice(
            sku: BaseDogoSkuDetails,
            shortestPlan: BaseDogoSkuDetails,
            style: SubscriptionBannerStyleType
        ): PlanCellData.Content.Price {
            return when (style) {
                // Shows the original price only for discounted SKUs.
                SubscriptionBannerStyleType.BEST_VALUE -> PlanCellData.Content.Price(
                    formattedPrice = PlanCellData.TextWrapper.from(sku.formattedPrice),
                    formattedOriginalPrice = if (sku.isDiscounted) PlanCellData.TextWrapper.from(sku.originalFormattedPrice()) else null,
                    planLengthText = getPeriodLengthText(sku.packageType)
                )

                // Always tries to show a struck-through price, using getPriceComparedToShortest.
                // That gives the SKU's own original price when it is discounted; otherwise it
                // gives the full-period price plus the value difference from the shortest plan.
                SubscriptionBannerStyleType.SAVE_COMPARED_TO_SHORTEST -> PlanCellData.Content.Price(
                    formattedPrice = PlanCellData.TextWrapper.from(sku.formattedPrice),
                    formattedOriginalPrice = PlanCellData.TextWrapper.fromNullableString(
                        getPriceComparedToShortest(
                            sku,
                            shortestPlan
                        )
                    ),
                    planLengthText = getPeriodLengthText(sku.packageType)
                )

                // A SKU with a free trial shows its trial day count in place of the price. The
                // original price still appears when the SKU is discounted.
                SubscriptionBannerStyleType.BEST_VALUE_FREE_TRIAL_HIGHLIGHTED,
                SubscriptionBannerStyleType.SAVE_COMPARED_TO_SHORTEST_FREE_TRIAL_HIGHLIGHTED -> PlanCellData.Content.Price(
                    formattedPrice =
                        if (sku.freeTrialDays > 0)
                            PlanCellData.TextWrapper.from(ResourceIds.subscription_plan_controls_dayTrial, sku.freeTrialDays)
                        else PlanCellData.TextWrapper.from(sku.formattedPrice),
                    formattedOriginalPrice = if (sku.isDiscounted) PlanCellData.TextWrapper.from(sku.originalFormattedPrice()) else null,
                    planLengthText = getPeriodLengthText(sku.packageType)
                )

                // With a trial, the price slot shows the trial day count, the length slot shows
                // the then-every text, and there is never a struck-through price. Without a trial,
                // the slot shows the price with the nominal length in days. For example, an ANNUAL
                // SKU shows 365 days, and a LIFETIME SKU has no length text.
                SubscriptionBannerStyleType.PAID_TRIAL -> PlanCellData.Content.Price(
                    formattedPrice =
                        if (sku.freeTrialDays > 0)
                            PlanCellData.TextWrapper.from(
                                ResourceIds.subscription_plan_controls_daysCount,
                                sku.freeTrialDays
                            )
                        else PlanCellData.TextWrapper.from(sku.formattedPrice),
                    formattedOriginalPrice = null,
                    planLengthText = if (sku.freeTrialDays > 0)
                        PlanCellData.TextWrapper.from(ResourceIds.subscription_plan_controls_thenEveryLengthPrice)
                    else getDisplayDurationInDays(sku.packageType)?.let {
                        PlanCellData.TextWrapper.from(
                            ResourceIds.subscription_plan_controls_daysCount,
                            it
                        )
                    }
                )
            }
        }

        /**
         * Returns the price for a struck-through line. For a non-discounted SKU, the value
         * difference is added to fullPeriodPrice and formatted with the SKU's own formatter. For
         * example, a full-period price of 50 with a difference of 10 is formatted as 60. Returns
         * null when getValueDifference yields null.
         */
        private fun getPriceComparedToShortest(
            sku: BaseDogoSkuDetails,
            shortestPlan: BaseDogoSkuDetails
        ): String? {
            return if (sku.isDiscounted) sku.originalFormattedPrice()
            else getValueDifference(sku, shortestPlan)?.let {
                sku.formatter.format(sku.fullPeriodPrice + it)
            }
        }

        private fun getPricePerPeriod(
            sku: BaseDogoSkuDetails,
            pricePerPeriodType: ReminderPeriod
        ): PlanCellData.Content.PricePerPeriod {
            // Lifetime plans have no per-period price: the price is null and only the consultation
            // label is shown.
            if (sku.packageType == PackageType.LIFETIME) {
                return PlanCellData.Content.PricePerPeriod(
                    formattedPrice = null,
                    periodText = PlanCellData.TextWrapper.from(ResourceIds.subscription_plan_labels_atConsultation)
                )
            } else {
                // Each unit label takes an empty string as its argument; the amount itself goes
                // into formattedPrice.
                val period = when (pricePerPeriodType) {
                    ReminderPeriod.DAY -> PlanCellData.TextWrapper.from(ResourceIds.subscription_plan_labels_perDayNoSpaces, "")
                    ReminderPeriod.WEEK -> PlanCellData.TextWrapper.from(ResourceIds.subscription_plan_labels_perWeek, "")
                    ReminderPeriod.MONTH -> PlanCellData.TextWrapper.from(ResourceIds.subscription_plan_labels_perMonth, "")
                }
                // The amount comes from getFormattedPricePerDay with the chosen period's days, so
                // the same SKU shows a different amount for DAY, WEEK and MONTH.
                return PlanCellData.Content.PricePerPeriod(
                    formattedPrice = PlanCellData.TextWrapper.fromNullableString(
                        sku.getFormattedPricePerDay(
                            pricePerPeriodType.days
                        )
                    ),
                    periodText = period
                )
            }
        }

        /**
         * Returns a discount header only for the best-value SKU, and only when it is discounted;
         * every other case returns null. The header text carries discountPercent and uses the
         * Black Friday label when isBlackFridayPromoYearly is set.
         */
        private fun getHeader(
            sku: BaseDogoSkuDetails,
            isBestValue: Boolean,
            seasonalCoupon: Coupon.TierCoupon?,
            isBlackFridayPromoYearly: Boolean
        ): PlanCellData.Content.Header? {
            return if (isBestValue) {
                var title: PlanCellData.Content.Header? = null
                if (sku.isDiscounted) {
                    title = PlanCellData.Content.Header(
                        headerText = PlanCellData.TextWrapper.from(
                            if (isBlackFridayPromoYearly) ResourceIds.subscription_plan_labels_blckfridayDiscount
                            else ResourceIds.subscription_plan_labels_promotionalDiscount,
                            sku.discountPercent,
                        ),
                        isBadgeVisible =
                            seasonalCoupon?.let {
                                // isBadgeVisible is true only with a seasonal coupon whose style is
                                // not "blackFriday2026", compared ignoring case; without a coupon
                                // it is false.
                                !it.style.equals(
                                    "blackFriday2026",
                                    ignoreCase = true
                                )
                            } ?: false,
                    )
                }
                title
            } else null
        }

        /**
         * Picks the banner text for the style and wraps it in a Banner. Returns null when the
         * style yields no text.
         */
        private fun getBannerTextDefault(
            sku: BaseDogoSkuDetails,
            isBestValue: Boolean,
            shortestPlan: BaseDogoSkuDetails,
            style: SubscriptionBannerStyleType,
            seasonalCoupon: Coupon.TierCoupon? = null
        ): PlanCellData.Content.Banner? {
            val text = when (style) {
                SubscriptionBannerStyleType.SAVE_COMPARED_TO_SHORTEST -> {
                    // A discounted SKU shows its own savings only when no seasonal coupon is
                    // active. With a coupon, it falls through to the next checks: the shortest
                    // plan gets no banner, and other SKUs show the value difference formatted with
                    // their own formatter.
                    if (sku.isDiscounted && seasonalCoupon == null) PlanCellData.TextWrapper.from(
                        ResourceIds.subscription_plan_labels_saveLine,
                        "\n${sku.formattedSavings}"
                    )
                    else if (sku == shortestPlan) null
                    else getValueDifference(sku, shortestPlan)?.let {
                        PlanCellData.TextWrapper.from(
                            ResourceIds.subscription_plan_labels_saveLine,
                            sku.formatter.format(it)
                        )
                    }
                }

                // Only the best-value SKU gets a banner here: its savings when it is discounted,
                // otherwise the best-value label.
                SubscriptionBannerStyleType.BEST_VALUE ->
                    if (isBestValue) {
                        if (sku.isDiscounted) PlanCellData.TextWrapper.from(
                            ResourceIds.subscription_plan_labels_saveLine,
                            "\n${sku.formattedSavings}"
                        )
                        else PlanCellData.TextWrapper.from(ResourceIds.subscription_plan_labels_bestValue)
                    } else {
                        null
                    }

                SubscriptionBannerStyleType.BEST_VALUE_FREE_TRIAL_HIGHLIGHTED,
                SubscriptionBannerStyleType.SAVE_COMPARED_TO_SHORTEST_FREE_TRIAL_HIGHLIGHTED -> {
                    // A free trial takes priority over best value, so a trial SKU shows the trial
                    // label even when it is the discounted best-value SKU.
                    if (sku.freeTrialDays > 0) {
                        PlanCellData.TextWrapper.from(ResourceIds.subscription_plan_labels_itHasFreeCouponTrial)
                    } else if (isBestValue) {
                        if (sku.isDiscounted) PlanCellData.TextWrapper.from(
                            ResourceIds.subscription_plan_labels_saveLine,
                            "\n${sku.formattedSavings}"
                        )
                        else PlanCellData.TextWrapper.from(ResourceIds.subscription_plan_labels_bestValue)
                    } else {
                        null
                    }
                }

                // Paid-trial cells never have a banner.
                SubscriptionBannerStyleType.PAID_TRIAL -> null
            }
            return text?.let {
                PlanCellData.Content.Banner(
                    bannerText = it
                )
            }
        }
    }
}
