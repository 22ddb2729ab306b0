/*
 * Bridges RevenueCat's callback APIs to coroutines and reads entitlement and pricing data. Each
 * await function suspends until one of its two callbacks fires, then resumes with the value or
 * fails with SubscriptionExceptions.RevenueCatError. Purchases go through awaitPurchase, which
 * checks the returned CustomerInfo with the entitlement helpers before it succeeds. toSkuDetails
 * turns packages into DogoSkuDetails. savingsPercentVsCheapest and periodToDays derive comparison
 * numbers.
 */
package app.dogo.com.dogo_android.util.extensionfunction

import app.dogo.com.dogo_android.subscription.DebugPricePreset
import app.dogo.com.dogo_android.subscription.DogoCustomerInfo
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.subscription.PurchaseGrant
import app.dogo.com.dogo_android.subscription.hasSupportedInstalmentTerm
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.exceptions.SubscriptionExceptions

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.getProductsWith
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import com.revenuecat.purchases.syncPurchasesWith

import kotlin.coroutines.suspendCoroutine

import kotlin.math.roundToInt

/**
 * Compares against the highest price per day in the list, and a missing price counts as 0. With a
 * reference of 1.0 and a sku of 0.4 per day, the result is 60. Returns null when the rounded
 * saving is 0, or when both prices are 0, because 0/0 gives NaN.
 */
fun List<DogoSkuDetails>.savingsPercentVsCheapest(sku: DogoSkuDetails): Int? {
    val referenceSku = maxByOrNull { it.pricePerDay ?: 0.0 }
    val skuPricePerDay = sku.pricePerDay ?: 0.0
    val referenceSkuPricePerDay = referenceSku?.pricePerDay ?: 0.0

    val savingsPercent = 100.0 - (skuPricePerDay / referenceSkuPricePerDay * 100.0)
    return if (!savingsPercent.isNaN() && savingsPercent.roundToInt() != 0) savingsPercent.roundToInt() else null
}

/**
 * suspendCoroutine resumes on whichever callback is called, and the error is wrapped so callers
 * catch one exception type.
 */
suspend fun Purchases.awaitCustomerInfo(): CustomerInfo = suspendCoroutine { cont ->
    getCustomerInfoWith(
        { error -> cont.resumeWith(Result.failure(SubscriptionExceptions.RevenueCatError(error))) },
        { customerInfo -> cont.resumeWith(Result.success(customerInfo)) }
    )
}

/**
 * Months count as 30 days and years as 365, so a period of 3 months gives 90 and 1 year gives 365,
 * while UNKNOWN gives null.
 */
fun Period.periodToDays(): Int? {
    val days = when (this.unit) {
        Period.Unit.DAY -> 1
        Period.Unit.WEEK -> 7
        Period.Unit.MONTH -> 30
        Period.Unit.YEAR -> 365
        Period.Unit.UNKNOWN -> null
    } ?: return null
    return days * value
}

suspend fun Purchases.awaitOfferings(): Offerings = suspendCoroutine { cont ->
    getOfferingsWith(
        { error -> cont.resumeWith(Result.failure(SubscriptionExceptions.RevenueCatError(error))) },
        { offerings -> cont.resumeWith(Result.success(offerings)) }
    )
}

suspend fun Purchases.awaitProducts(productIds: List<String>): List<StoreProduct> =
    suspendCoroutine { cont ->
        getProductsWith(
            productIds,
            { error ->
                cont.resumeWith(Result.failure(SubscriptionExceptions.RevenueCatError(error)))
            },
            { storeProducts ->
                cont.resumeWith(Result.success(storeProducts))
            }
        )
    }

fun CustomerInfo.hasAnyActiveEntitlement(): Boolean =
    entitlements.all.values.any { it.isActive }

/**
 * Returns false when the identifier is absent from the entitlements map, as well as when that
 * entitlement is inactive.
 */
fun CustomerInfo.isEntitlementActive(identifier: String): Boolean =
    entitlements.all[identifier]?.isActive == true

fun CustomerInfo.hasNoActiveEntitlement(): Boolean = !hasAnyActiveEntitlement()

/**
 * UNKNOWN is skipped, so only the named SupportedEntitlements entries can make this true.
 */
fun CustomerInfo.hasAnySupportedEntitlement(): Boolean =
    DogoCustomerInfo.SupportedEntitlements.entries
        .filterNot { it == DogoCustomerInfo.SupportedEntitlements.UNKNOWN }
        .any { isEntitlementActive(it.identifier) }

suspend fun Purchases.awaitEntitlementPurchase(
    params: PurchaseParams,
    entitlementId: String,
): CustomerInfo = awaitPurchase(params) { it.isEntitlementActive(entitlementId) }

suspend fun Purchases.awaitPurchaseGrantedByActive(
    params: PurchaseParams,
): CustomerInfo = awaitPurchase(params) { it.hasAnyActiveEntitlement() }

/**
 * A store success whose CustomerInfo fails isPurchaseGranted resumes with FalsePositive instead of
 * the info. Errors carry the userCancelled flag, so a cancellation can be told apart from a
 * failure.
 */
private suspend fun Purchases.awaitPurchase(
    params: PurchaseParams,
    isPurchaseGranted: (CustomerInfo) -> Boolean,
): CustomerInfo = suspendCoroutine { continuation ->
    purchaseWith(
        params,
        { error, userCancelled ->
            continuation.resumeWith(
                Result.failure(SubscriptionExceptions.RevenueCatError(error, userCancelled))
            )
        },
        { _, customerInfo ->
            if (isPurchaseGranted(customerInfo)) {
                continuation.resumeWith(Result.success(customerInfo))
            } else {
                continuation.resumeWith(
                    Result.failure(SubscriptionExceptions.FalsePositive())
                )
            }
        },
    )
}

suspend fun Purchases.awaitRestorePurchases(): CustomerInfo = suspendCoroutine { cont ->
    restorePurchasesWith(
        { error -> cont.resumeWith(Result.failure(SubscriptionExceptions.RevenueCatError(error))) },
        { cont.resumeWith(Result.success(it)) }
    )
}

/**
 * Follows the same pattern as awaitRestorePurchases and resumes with the CustomerInfo returned by
 * the sync.
 */
suspend fun Purchases.awaitSyncPurchases(): CustomerInfo = suspendCoroutine { cont ->
    syncPurchasesWith(
        { error -> cont.resumeWith(Result.failure(SubscriptionExceptions.RevenueCatError(error))) },
        { cont.resumeWith(Result.success(it)) }
    )
}

// Packages whose instalment term is not supported are reported and left out.
fun List<Package>.toSkuDetails(
    debugPricePreset: DebugPricePreset? = null,
    grantFor: (Package) -> PurchaseGrant? = { null },
): List<DogoSkuDetails> {
    // grantFor is called once per package, and by default no grant is attached.
    return map { pkg ->
        DogoSkuDetails.from(pkg, debugPricePreset, grantFor(pkg))
    }.let { mapped ->
        val (supported, unsupported) = mapped.partition { it.hasSupportedInstalmentTerm() }
        // Each dropped sku is tracked with its payments count, or 0 when it has no instalment
        // plan.
        unsupported.forEach { sku ->
            AnalyticsTracker.trackError(
                SubscriptionExceptions.UnsupportedInstalmentTerm(
                    sku.sku,
                    sku.instalmentPlan?.paymentsCount ?: 0,
                )
            )
        }
        // partition keeps the original order, so the supported packages come back in input order.
        supported
    }
}
