package app.dogo.com.dogo_android.subscription.tiers.compose.plan

import app.dogo.com.dogo_android.subscription.BaseDogoSkuDetails

/** The plan with the shortest period; plans without one (lifetime) are left out. */
internal fun List<BaseDogoSkuDetails>.findShortestLengthSku(): BaseDogoSkuDetails? =
    filter { it.periodInDays != null }.minByOrNull { it.periodInDays!! }

/** The plan with the lowest price per day; plans without a period are left out. */
internal fun List<BaseDogoSkuDetails>.findBestValueSku(): BaseDogoSkuDetails? =
    filter { it.pricePerDay != null }.minByOrNull { it.pricePerDay!! }

/**
 * What [sku]'s period would cost at [shortestPlan]'s daily price, less what [sku] costs for it;
 * null when either has no period or [sku] saves nothing.
 */
internal fun getValueDifference(sku: BaseDogoSkuDetails, shortestPlan: BaseDogoSkuDetails): Double? {
    val days = sku.periodInDays ?: return null
    val shortestPricePerDay = shortestPlan.pricePerDay ?: return null
    return (shortestPricePerDay * days - sku.fullPeriodPrice).takeIf { it > 0.0 }
}
