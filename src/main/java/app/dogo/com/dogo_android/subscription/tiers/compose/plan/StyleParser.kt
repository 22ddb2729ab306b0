/*
 * Picks the banner, cell and header look for each subscription plan cell. The choice depends on
 * the banner style type, the screen type, whether the plan's SKU is discounted and an optional
 * seasonal coupon. getPlanCellStyle maps each SKU through one of four private builders chosen by
 * the banner style type. Each builder picks a banner and a cell, then asks getHeaderStyle for the
 * header. Nothing is stored between calls. Banners test whether a coupon object exists, while
 * cells and headers test whether its style string names a known Coupon.TierCoupon.Style entry.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.plan

import app.dogo.com.dogo_android.repository.domain.Coupon
import app.dogo.com.dogo_android.subscription.BaseDogoSkuDetails
import app.dogo.com.dogo_android.subscription.SubscriptionTierScreenType
import app.dogo.com.dogo_android.subscription.lifetime.LifetimeScreen
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionBannerStyleType

object StyleParser {
    /**
     * A ready-made style with the regular best-value banner, the fixedBesideGrantPlan cell and the
     * magenta header; it does not vary with SKU, screen or coupon.
     */
    val fixedStyle = PlanCellData.Style(
        bannerStyle = PlanCellStylePresets.Banner.bestValueRegular,
        cellStyle = PlanCellStylePresets.Cell.fixedBesideGrantPlan,
        headerStyle = PlanCellStylePresets.Header.magenta
    )

    /**
     * Builds the style for plans shown with a highlighted free trial. On the Regular screen it
     * uses the horizontal banner and cell presets instead of the best-value ones.
     */
    private fun getBestValueFreeTrialHighlightedStyle(
        sku: BaseDogoSkuDetails,
        screenType: SubscriptionTierScreenType,
        seasonalCoupon: Coupon.TierCoupon?
    ): PlanCellData.Style {
        // On the lifetime dialog the discounted banner is chosen only when the SKU is discounted
        // and no coupon is passed. For example, a discounted SKU with any coupon gets
        // bestValueRegular.
        val bannerStyle = if (screenType is SubscriptionTierScreenType.LifetimeDialog) {
            if (sku.isDiscounted && seasonalCoupon == null) {
                PlanCellStylePresets.Banner.bestValueDiscounted
            } else {
                PlanCellStylePresets.Banner.bestValueRegular
            }
        } else {
            // The Regular screen follows the same discount-and-no-coupon rule, but with horizontal
            // banners.
            when (screenType) {
                SubscriptionTierScreenType.Regular -> {
                    if (sku.isDiscounted && seasonalCoupon == null) {
                        PlanCellStylePresets.Banner.horizontalBestValue
                    } else {
                        PlanCellStylePresets.Banner.horizontalRegular
                    }
                }
            }
        }
        // On the lifetime dialog the cell depends only on the dialog type; discount and coupon are
        // ignored.
        val cellStyle = if (screenType is SubscriptionTierScreenType.LifetimeDialog) {
            when (screenType.type) {
                LifetimeScreen.Type.REGULAR,
                LifetimeScreen.Type.FreeTrialWinBack -> {
                    PlanCellStylePresets.Cell.lifetimeDialog_bestValue
                }

                LifetimeScreen.Type.BlackFriday2026 -> {
                    PlanCellStylePresets.Cell.lifetimeDialog_blackFriday2026
                }
            }
        } else {
            when (screenType) {
                SubscriptionTierScreenType.Regular -> {
                    // Matches the coupon's style string to an enum name, ignoring case, so "BLACK"
                    // selects black. A missing coupon, a null style or an unknown name all give
                    // null, and null is handled like the black style.
                    val couponStyle = Coupon.TierCoupon.Style.entries.firstOrNull { it.name.equals(seasonalCoupon?.style, ignoreCase = true) }
                    if (sku.isDiscounted) {
                        when (couponStyle) {
                            Coupon.TierCoupon.Style.black,
                            null -> PlanCellStylePresets.Cell.horizontal_discounted

                            // Only a discounted SKU with the blackFriday2026 coupon style gets the
                            // extra selected border; a non-discounted SKU keeps the plain
                            // horizontal_regular cell.
                            Coupon.TierCoupon.Style.blackFriday2026 -> {
                                PlanCellStylePresets.Cell.horizontal_discounted.withBlackFriday2026SelectedBorder()
                            }
                        }
                    } else {
                        when (couponStyle) {
                            Coupon.TierCoupon.Style.black,
                            null -> PlanCellStylePresets.Cell.horizontal_regular

                            Coupon.TierCoupon.Style.blackFriday2026 -> {
                                PlanCellStylePresets.Cell.horizontal_regular
                            }
                        }
                    }
                }
            }
        }
        // The header comes from getHeaderStyle, which also handles both screen types.
        val headerStyle = getHeaderStyle(screenType, seasonalCoupon)
        return PlanCellData.Style(bannerStyle, cellStyle, headerStyle)
    }

    /**
     * Builds the best-value style. Its banner rule is the same on both screen types: discounted
     * only when the SKU is discounted and no coupon is given.
     */
    private fun getBestValueStyle(
        sku: BaseDogoSkuDetails,
        screenType: SubscriptionTierScreenType,
        seasonalCoupon: Coupon.TierCoupon?
    ): PlanCellData.Style {
        val bannerStyle = if (sku.isDiscounted && seasonalCoupon == null) {
            PlanCellStylePresets.Banner.bestValueDiscounted
        } else {
            PlanCellStylePresets.Banner.bestValueRegular
        }
        val cellStyle = if (screenType is SubscriptionTierScreenType.LifetimeDialog) {
            when (screenType.type) {
                LifetimeScreen.Type.REGULAR,
                LifetimeScreen.Type.FreeTrialWinBack -> {
                    PlanCellStylePresets.Cell.lifetimeDialog_bestValue
                }

                LifetimeScreen.Type.BlackFriday2026 -> {
                    PlanCellStylePresets.Cell.lifetimeDialog_blackFriday2026
                }
            }
        } else {
            when (screenType) {
                SubscriptionTierScreenType.Regular -> {
                    // Uses the same case-insensitive name match as the other builders. A coupon
                    // with an unrecognised style therefore gets the plain best-value cells here.
                    val couponStyle = Coupon.TierCoupon.Style.entries.firstOrNull { it.name.equals(seasonalCoupon?.style, ignoreCase = true) }
                    if (sku.isDiscounted) {
                        when (couponStyle) {
                            Coupon.TierCoupon.Style.black,
                            null -> PlanCellStylePresets.Cell.regular_bestValueDiscounted

                            // As in the free-trial builder, the blackFriday2026 style adds a
                            // selected border only to the discounted cell.
                            Coupon.TierCoupon.Style.blackFriday2026 -> {
                                PlanCellStylePresets.Cell.regular_bestValueDiscounted.withBlackFriday2026SelectedBorder()
                            }
                        }
                    } else {
                        when (couponStyle) {
                            Coupon.TierCoupon.Style.black,
                            null -> PlanCellStylePresets.Cell.regular_bestValue

                            Coupon.TierCoupon.Style.blackFriday2026 -> {
                                PlanCellStylePresets.Cell.regular_bestValue
                            }
                        }
                    }
                }
            }
        }
        val headerStyle = getHeaderStyle(screenType, seasonalCoupon)
        return PlanCellData.Style(bannerStyle, cellStyle, headerStyle)
    }

    /**
     * Picks the header colour. On the lifetime dialog it follows the dialog type; on the Regular
     * screen it follows the coupon's style name.
     */
    private fun getHeaderStyle(
        screenType: SubscriptionTierScreenType,
        seasonalCoupon: Coupon.TierCoupon?,
    ): PlanCellData.Style.HeaderStyle {
        return if (screenType is SubscriptionTierScreenType.LifetimeDialog) {
            when (screenType.type) {
                LifetimeScreen.Type.REGULAR,
                LifetimeScreen.Type.FreeTrialWinBack -> {
                    PlanCellStylePresets.Header.lightMagenta
                }

                LifetimeScreen.Type.BlackFriday2026 -> {
                    PlanCellStylePresets.Header.blackFriday2026
                }
            }
        } else {
            when (screenType) {
                SubscriptionTierScreenType.Regular -> {
                    val couponStyle = Coupon.TierCoupon.Style.entries.firstOrNull { it.name.equals(seasonalCoupon?.style, ignoreCase = true) }
                    // Both known coupon styles give the black header; no match gives magenta. For
                    // example, a coupon whose style is an unknown string still gets magenta, even
                    // though the banner builders treat it as a coupon being present.
                    when (couponStyle) {
                        Coupon.TierCoupon.Style.black,
                        Coupon.TierCoupon.Style.blackFriday2026 -> {
                            PlanCellStylePresets.Header.black
                        }

                        null -> {
                            PlanCellStylePresets.Header.magenta
                        }
                    }
                }
            }
        }
    }

    /**
     * Reuses the best-value banner and header but always swaps in the paid-trial cell, whatever
     * the screen type or coupon.
     */
    private fun getPaidTrialStyle(
        sku: BaseDogoSkuDetails,
        screenType: SubscriptionTierScreenType,
        seasonalCoupon: Coupon.TierCoupon?
    ): PlanCellData.Style {
        return getBestValueStyle(sku, screenType, seasonalCoupon)
            .copy(cellStyle = PlanCellStylePresets.Cell.regular_paidTrial)
    }

    private fun getSaveComparedStyle(
        sku: BaseDogoSkuDetails,
        screenType: SubscriptionTierScreenType,
        seasonalCoupon: Coupon.TierCoupon?
    ): PlanCellData.Style {
        // Computed once because both the banner override below and the cell choice need it.
        val seasonalCouponStyle = Coupon.TierCoupon.Style.entries.firstOrNull { it.name.equals(seasonalCoupon?.style, ignoreCase = true) }
        // Declared var so that the Regular-screen branch below can replace the banner after the
        // discount rule has chosen one.
        var bannerStyle = if (sku.isDiscounted && seasonalCoupon == null) {
            PlanCellStylePresets.Banner.compareValueDiscounted
        } else {
            PlanCellStylePresets.Banner.compareValueRegular
        }

        // Only the Black Friday coupon replaces the banner on the regular screen
        if (screenType !is SubscriptionTierScreenType.LifetimeDialog) {
            when (screenType) {
                SubscriptionTierScreenType.Regular -> {
                    when (seasonalCouponStyle) {
                        // The black style keeps the banner chosen above. Because a coupon is
                        // present, that banner is compareValueRegular.
                        Coupon.TierCoupon.Style.black -> {
                        }

                        Coupon.TierCoupon.Style.blackFriday2026 -> {
                            bannerStyle = PlanCellStylePresets.Banner.blackFriday2026
                        }

                        null -> {

                        }
                    }
                }
            }
        }

        // Lifetime dialog cells use the compared-value preset for the REGULAR and FreeTrialWinBack
        // types and the shared blackFriday2026 preset for BlackFriday2026.
        val cellStyle = if (screenType is SubscriptionTierScreenType.LifetimeDialog) {
            when (screenType.type) {
                LifetimeScreen.Type.REGULAR,
                LifetimeScreen.Type.FreeTrialWinBack -> {
                    PlanCellStylePresets.Cell.lifetimeDialog_comparedValue
                }

                LifetimeScreen.Type.BlackFriday2026 -> {
                    PlanCellStylePresets.Cell.lifetimeDialog_blackFriday2026
                }
            }
        } else {
            when (screenType) {
                SubscriptionTierScreenType.Regular -> {
                    if (sku.isDiscounted) {
                        when (seasonalCouponStyle) {
                            Coupon.TierCoupon.Style.black,
                            null -> PlanCellStylePresets.Cell.regular_comparedValueDiscounted

                            // Unlike the best-value builders, the blackFriday2026 style here
                            // replaces the compared-value cell with its own preset, one for
                            // discounted SKUs and one for regular ones.
                            Coupon.TierCoupon.Style.blackFriday2026 -> {
                                PlanCellStylePresets.Cell.blackFriday2026_discounted
                            }
                        }
                    } else {
                        when (seasonalCouponStyle) {
                            Coupon.TierCoupon.Style.black,
                            null -> PlanCellStylePresets.Cell.regular_comparedValue

                            Coupon.TierCoupon.Style.blackFriday2026 -> {
                                PlanCellStylePresets.Cell.blackFriday2026_regular
                            }
                        }
                    }
                }
            }
        }

        // The header does not depend on the banner override above; it uses the coupon style on its
        // own.
        val headerStyle = getHeaderStyle(screenType, seasonalCoupon)
        return PlanCellData.Style(bannerStyle, cellStyle, headerStyle)
    }

    /**
     * Returns one style per SKU, in input order, so an empty list gives an empty list. The same
     * style type, screen type and coupon apply to every SKU, and only each SKU's discount flag
     * varies.
     */
    fun getPlanCellStyle(
        skus: List<BaseDogoSkuDetails>,
        style: SubscriptionBannerStyleType,
        screenType: SubscriptionTierScreenType,
        seasonalCoupon: Coupon.TierCoupon? = null
    ): List<PlanCellData.Style> {
        return skus.map { sku ->
            when (style) {
                SubscriptionBannerStyleType.SAVE_COMPARED_TO_SHORTEST -> {
                    getSaveComparedStyle(sku = sku, screenType = screenType, seasonalCoupon = seasonalCoupon)
                }

                SubscriptionBannerStyleType.BEST_VALUE -> {
                    getBestValueStyle(sku = sku, screenType = screenType, seasonalCoupon = seasonalCoupon)
                }

                // Both free-trial-highlighted types share one builder, so they produce identical
                // styles.
                SubscriptionBannerStyleType.BEST_VALUE_FREE_TRIAL_HIGHLIGHTED,
                SubscriptionBannerStyleType.SAVE_COMPARED_TO_SHORTEST_FREE_TRIAL_HIGHLIGHTED -> {
                    getBestValueFreeTrialHighlightedStyle(sku = sku, screenType = screenType, seasonalCoupon = seasonalCoupon)
                }

                // The paid-trial type goes through getPaidTrialStyle, so its banner and header
                // follow the best-value rules.
                SubscriptionBannerStyleType.PAID_TRIAL -> {
                    getPaidTrialStyle(sku = sku, screenType = screenType, seasonalCoupon = seasonalCoupon)
                }
            }
        }
    }
}
