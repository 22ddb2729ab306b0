// Stand-in for RevenueCat's offerings (purchases, not served): the packages a paywall can show.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

class Offerings(val current: Offering?, val all: Map<String, Offering>) {
    fun getOffering(identifier: String): Offering? = all[identifier]

    operator fun get(identifier: String): Offering? = all[identifier]
}

/**
 * Lacks RevenueCat's serverDescription and per-type getters like monthly.
 */
class Offering(val identifier: String, val metadata: Map<String, Any>, val availablePackages: List<Package>)

class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct)

enum class PackageType { UNKNOWN, CUSTOM, LIFETIME, ANNUAL, SIX_MONTH, THREE_MONTH, TWO_MONTH, MONTHLY, WEEKLY }

enum class ProductType { SUBS, INAPP }
