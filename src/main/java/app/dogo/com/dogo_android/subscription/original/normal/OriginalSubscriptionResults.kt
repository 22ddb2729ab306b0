/*
 * Pairs a subscription offer with the paywall's display settings and derives everything else from
 * the offer's SKU list: the best-value SKU, the pay-as-you-go SKU, the SKU to buy and whether any
 * trial exists.
 */
package app.dogo.com.dogo_android.subscription.original.normal

import app.dogo.com.dogo_android.enums.Period
import app.dogo.com.dogo_android.repository.domain.SubscriptionOffer
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.subscription.original.CouponWrapper

data class OriginalSubscriptionResults(
    val offer: SubscriptionOffer,
    val userLocale: String,
    val dogName: String,
    val pricePerPeriodType: Period,
    val isCustomersExperienceEnabled: Boolean,
    val isResubscribe: Boolean,
    val paywallWithTrialCtaStringKey: String
) {
    /**
     * Reads offer.list on every access instead of holding its own reference.
     */
    val skuList: List<DogoSkuDetails>
        get() = offer.list

    // SKU with the lowest price per day; SKUs without a daily price rank last
    fun getBestValueProduct(): DogoSkuDetails? {
        // When SKUs tie, the first in list order wins, and an empty list gives null.
        return offer.list.minByOrNull { it.pricePerDay ?: Double.MAX_VALUE }
    }

    fun getCouponWrapper(): CouponWrapper {
        return CouponWrapper(offer.coupon)
    }

    fun getPayAsYouGoSku(): DogoSkuDetails? {
        return offer.list.find { sku -> sku.isPayAsYouGo }
    }

    // A pay-as-you-go SKU, when offered, takes precedence over the selected position
    fun getSelectedSku(position: Int): DogoSkuDetails {
        // The position is used only when no pay-as-you-go SKU exists, so an out-of-range position
        // then throws IndexOutOfBoundsException.
        return getPayAsYouGoSku() ?: offer.list[position]
    }

    fun isFreeTrialAvailable(): Boolean {
        // A SKU counts as having a trial only with more than zero trial days, and an empty list
        // gives false.
        return skuList.any { it.freeTrialPeriodDays > 0 }
    }

    fun isPayAsYouGoVisible(): Boolean {
        return getPayAsYouGoSku() != null
    }
}
