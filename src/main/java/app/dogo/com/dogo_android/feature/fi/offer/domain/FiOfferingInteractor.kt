package app.dogo.com.dogo_android.feature.fi.offer.domain

import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.subscription.DebugPricePreset
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.subscription.PurchaseGrant
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.awaitOfferings
import app.dogo.com.dogo_android.util.extensionfunction.toSkuDetails
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases

/**
 * Resolves the annual plan from the offering with the given ID.
 */
class FiOfferingInteractor(
    private val purchases: Purchases,
    private val preferenceService: PreferenceService,
    private val tracker: AnalyticsTracker,
) {

    /**
     * The collar grant rides only on annual packages.
     */
    private fun buildCollarGrant(collarPrice: Double, availablePackage: Package): PurchaseGrant? =
        PurchaseGrant.FiCollar(collarPrice).takeIf {
            // Any other package type gets null, so it carries no collar grant.
            availablePackage.packageType == PackageType.ANNUAL
        }

    /**
     * Resolves the annual plan, or null when it cannot be. Every failure below is logged here, once, with the
     * offering ID attached.
     */
    suspend fun getAnnualPlan(offeringId: String, collarPrice: Double): DogoSkuDetails? {
        // A missing offering is logged and returns null before any package is converted.
        val offering = purchases.awaitOfferings().getOffering(offeringId)
        if (offering == null) {
            tracker.trackException(FiOfferExceptions.MissingOffering(offeringId))
            return null
        }

        // The collar grant is attached during conversion, so only the annual entry carries it; if
        // several annual entries exist, the first wins.
        val annual = offering.availablePackages
            .toSkuDetails(DebugPricePreset.activeOrNull(preferenceService)) { buildCollarGrant(collarPrice, it) }
            .firstOrNull { it.packageType == PackageType.ANNUAL }

        // Callers only see null, so this log is the only place the failing offering ID is
        // recorded.
        if (annual == null) tracker.trackException(FiOfferExceptions.MissingAnnualPlan(offeringId))
        return annual
    }
}
