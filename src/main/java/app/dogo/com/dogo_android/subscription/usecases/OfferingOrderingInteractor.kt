/*
 * Orders subscription products by a product sequence from remote config, falling back to price
 * order. sortOfferings picks the tiers or horizontal list, maps each name to a PackageType through
 * ProductOrderItem and sorts by position. An empty list or any unrecognized name is tracked and
 * falls back to ascending price.
 */
package app.dogo.com.dogo_android.subscription.usecases

import app.dogo.com.dogo_android.service.RemoteConfigService
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import com.revenuecat.purchases.PackageType

class OfferingOrderingInteractor(
    val remoteConfigService: RemoteConfigService,
    val tracker: AnalyticsTracker,
) {
    enum class SkuSortType {
        TIERS,
        HORIZONTAL_ORDER,
    }

    enum class ProductOrderItem(val identifier: String) {
        WEEKLY("weekly"),
        MONTHLY("monthly"),
        TWO_MONTH("bimonthly"),
        THREE_MONTH("quarterly"),
        SIX_MONTH("semiannual"),
        ANNUAL("annual"),
        LIFETIME("lifetime"),
        UNKNOWN("unknown"),
        ;

        companion object {
            /**
             * Matching is exact and case-sensitive, so null or any unlisted string, such as
             * "Annual", becomes UNKNOWN.
             */
            fun identifierToProductOrderItem(identifier: String?) = entries.find { it.identifier == identifier } ?: UNKNOWN
        }
    }

    private fun getSortingPackageOrder(sortType: SkuSortType) = when (sortType) {
        SkuSortType.TIERS -> mapProductsToType(remoteConfigService.getProductOrderTiers())
        SkuSortType.HORIZONTAL_ORDER -> mapProductsToType(remoteConfigService.getHorizontalProductsOrder())
    }

    /**
     * Keeps config order and duplicates, and leaves UNKNOWN in place so sortOfferings can detect
     * it.
     */
    private fun mapProductsToType(products: List<String>) = products.map {
        when (ProductOrderItem.identifierToProductOrderItem(it)) {
            ProductOrderItem.WEEKLY -> PackageType.WEEKLY
            ProductOrderItem.MONTHLY -> PackageType.MONTHLY
            ProductOrderItem.TWO_MONTH -> PackageType.TWO_MONTH
            ProductOrderItem.THREE_MONTH -> PackageType.THREE_MONTH
            ProductOrderItem.SIX_MONTH -> PackageType.SIX_MONTH
            ProductOrderItem.ANNUAL -> PackageType.ANNUAL
            ProductOrderItem.LIFETIME -> PackageType.LIFETIME
            ProductOrderItem.UNKNOWN -> PackageType.UNKNOWN
        }
    }

    private fun orderByPrice(skuList: List<DogoSkuDetails>): List<DogoSkuDetails> {
        // The sort is stable, so equal prices keep their input order.
        return skuList.sortedBy { it.price }
    }

    fun addPartnerPlan(
        skuList: List<DogoSkuDetails>,
        partnerPlan: DogoSkuDetails,
        sortType: SkuSortType,
    ): List<DogoSkuDetails> {
        // The partner plan always stays first and is never sorted.
        return listOf(partnerPlan) + sortOfferings(skuList, sortType)
    }

    fun sortOfferings(skuList: List<DogoSkuDetails>, sortType: SkuSortType): List<DogoSkuDetails> {
        val orderedProducts = getSortingPackageOrder(sortType)
        return if (orderedProducts.isEmpty()) {
            tracker.trackException(IllegalStateException("Product order remote config is empty"))
            orderByPrice(skuList)
        } else if (orderedProducts.contains(PackageType.UNKNOWN)) {
            tracker.trackException(IllegalStateException("Product order remote config has unsupported configs"))
            orderByPrice(skuList)
        } else {
            // indexOf gives -1 for an unconfigured type, so that product sorts first. Example:
            // config [annual, monthly] with products monthly, weekly, annual gives weekly, annual,
            // monthly.
            skuList.sortedBy { orderedProducts.indexOf(it.packageType) }
        }
    }
}
