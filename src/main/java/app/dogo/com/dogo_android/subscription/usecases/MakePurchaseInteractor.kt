/*
 * Runs a RevenueCat purchase and makes its local side effects survive an interrupted flow.
 * makePurchase picks an optional Google Play replacement for the current plan and saves a
 * PendingPurchase before asking the store. It then awaits the result and hands it to
 * completePurchase. recoverPendingPurchase later reads the same saved record, syncs with the
 * store, and either completes it, expires it after an hour, or leaves it pending. completePurchase
 * applies the grant and post-purchase effects and clears the record as its final step, so that
 * record is the state both paths share.
 */
package app.dogo.com.dogo_android.subscription.usecases

import app.dogo.analytics.PurchaseEvents
import android.app.Activity
import app.dogo.com.dogo_android.repository.domain.SubscriptionTierOffers
import app.dogo.com.dogo_android.repository.interactor.CouponNotificationInteractor
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.subscription.DiscountRepository
import app.dogo.com.dogo_android.subscription.DogoCustomerInfo
import app.dogo.com.dogo_android.subscription.DogoSkuDetails
import app.dogo.com.dogo_android.subscription.PendingPurchase
import app.dogo.com.dogo_android.subscription.PendingPurchaseRecovery
import app.dogo.com.dogo_android.subscription.PendingPurchaseRepository
import app.dogo.com.dogo_android.subscription.PurchaseGrant
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.exceptions.SubscriptionExceptions
import app.dogo.com.dogo_android.util.extensionfunction.awaitPurchaseGrantedByActive
import app.dogo.com.dogo_android.util.extensionfunction.awaitSyncPurchases
import app.dogo.com.dogo_android.util.extensionfunction.hasAnySupportedEntitlement
import app.dogo.com.dogo_android.util.extensionfunction.hasNoActiveEntitlement
import app.dogo.shared.models.event.AffiliateSourceParam
import app.dogo.shared.models.event.ErrorCodeParam
import app.dogo.shared.models.event.ErrorTextParam
import app.dogo.shared.models.event.ViewSourceParam
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.models.GoogleReplacementMode
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.ErrorReporter

class MakePurchaseInteractor(
    private val tracker: AnalyticsTracker,
    private val preferenceService: PreferenceService,
    private val discountRepository: DiscountRepository,
    private val purchases: Purchases,
    private val customerLifetimeValueInteractor: CustomerLifetimeValueInteractor,
    private val purchaseGrantInteractor: PurchaseGrantInteractor,
    private val timeUtils: Utilities,
    private val pendingPurchaseRepository: PendingPurchaseRepository,
    private val couponNotificationInteractor: CouponNotificationInteractor,
) {

    /**
     * Serializes recovery attempts so overlapping calls don't sync the store and apply a grant twice.
     */
    private val recoveryMutex = Mutex()

    /**
     * Check if user has a canceled subscription that can be upgraded.
     */
    private fun cancelledPlanUpgradeInfo(customerInfo: DogoCustomerInfo): DogoUpgradeInfo? {
        // With no active product id there is no plan to replace, so the purchase goes through as a
        // plain new purchase.
        val syncedPlanProductId = customerInfo.activeProductId ?: return null

        // Replacement is offered only for a Play Store plan the user has already canceled. An
        // active, renewing Play plan or a plan from another store yields null.
        val canReplacePlan = customerInfo.activeEntitlementSource ==
            DogoCustomerInfo.Entitlement.EntitlementSource.GOOGLE_PLAY_STORE
        val isReplacementAllowed = customerInfo.isSubscriptionCanceled()

        return if (canReplacePlan && isReplacementAllowed) {
            DogoUpgradeInfo(syncedPlanProductId, GoogleReplacementMode.WITHOUT_PRORATION)
        } else {
            null
        }
    }

    /**
     * Full-price replacement of the active premium entitlement.
     * Returns null whenever the active entitlement is not an expiring Google Play one.
     */
    private fun fullPriceUpgradeInfo(customerInfo: DogoCustomerInfo): DogoUpgradeInfo? {
        // Both the entitlement and its product id must be present; either being null yields no
        // replacement.
        val active = customerInfo.activePremiumEntitlement ?: return null
        val productId = active.productIdentifier ?: return null

        // A Play entitlement that cannot expire is never replaced.
        val isReplaceable = active.store == DogoCustomerInfo.Entitlement.EntitlementSource.GOOGLE_PLAY_STORE &&
            active.canExpire

        return if (isReplaceable) {
            DogoUpgradeInfo(productId, GoogleReplacementMode.CHARGE_FULL_PRICE)
        } else {
            null
        }
    }

    /**
     * Reports a saved record regardless of its age; expiry is only decided inside
     * recoverPendingPurchase.
     */
    fun hasPendingPurchase(): Boolean = pendingPurchaseRepository.get() != null

    /**
     * Resumes a purchase that [makePurchase] left pending: syncs with the store, completes it locally
     * once it is confirmed, and expires it after [PENDING_PURCHASE_TTL_MS].
     */
    suspend fun recoverPendingPurchase(): PendingPurchaseRecovery {
        // withLock is inline, so the early returns inside it leave this function and still release
        // the lock. A second caller waits behind the first and then finds the record cleared,
        // returning None.
        return recoveryMutex.withLock {
            val pendingPurchase = pendingPurchaseRepository.get()
                ?: return PendingPurchaseRecovery.None

            val syncedCustomerInfo = try {
                purchases.awaitSyncPurchases()
            } catch (cause: CancellationException) {
                // Cancellation must propagate to keep structured concurrency intact.
                throw cause
            } catch (cause: Exception) {
                // A failed sync keeps the record and returns StillPending so a later trigger
                // retries. The TTL is not checked on this path, so the record is kept until a sync
                // succeeds.
                ErrorReporter.e(cause, "Could not sync the pending purchase with the store, will retry on the next trigger")
                AnalyticsTracker.trackError(cause)
                return PendingPurchaseRecovery.StillPending
            }

            when {
                // Confirmation is checked before the TTL, so a purchase that the store confirms
                // three hours later still completes.
                syncedCustomerInfo.isConfirmedBy(pendingPurchase) -> {
                    // Completion runs under NonCancellable so a cancelled caller cannot stop it
                    // between applying the grant and clearing the record. Stopping there would let
                    // the next recovery apply the grant again.
                    withContext(NonCancellable) {
                        completePurchase(
                            customerInfo = syncedCustomerInfo,
                            pendingPurchase = pendingPurchase,
                            isRecovered = true,
                        )
                    }
                    // grant() may be null; the result carries whatever it returns.
                    PendingPurchaseRecovery.Recovered(pendingPurchase.grant())
                }

                // Unconfirmed purchases older than the TTL are dropped.
                timeUtils.getNowMillis() - pendingPurchase.startedAtMs > PENDING_PURCHASE_TTL_MS -> {
                    pendingPurchaseRepository.clear()
                    PendingPurchaseRecovery.Expired
                }

                else -> PendingPurchaseRecovery.StillPending
            }
        }
    }

    /**
     * Applies the one-shot consequences of a successful purchase and clears the pending purchase.
     */
    suspend fun completePurchase(
        customerInfo: CustomerInfo,
        pendingPurchase: PendingPurchase,
        isRecovered: Boolean = false,
    ) {
        // Only purchases that carry a grant apply one.
        pendingPurchase.grant()?.let { purchaseGrantInteractor.apply(it) }
        startPostPurchaseGracePeriod(customerInfo)
        couponNotificationInteractor.onPurchaseCompleted()
        discountRepository.invalidateActiveDiscount()

        // The saved request is reused with isRecovered set, so lifetime-value tracking can tell a
        // recovered purchase from a direct one.
        customerLifetimeValueInteractor.trackPurchaseCompleteInBackground(
            pendingPurchase.lifetimeValueRequest.copy(
                isRecovered = isRecovered,
            ),
        )

        // Starts an asynchronous fetch whose callback runs later; completePurchase does not wait
        // for it.
        validatePremiumCache()

        // A single active entitlement that is in trial means this purchase started the trial.
        if (customerInfo.entitlements.active.values.size == 1 &&
            customerInfo.entitlements.active.values.any { it.periodType == PeriodType.TRIAL }
        ) {
            trackTrialStarted(pendingPurchase.packageType())
        }

        // Cleared last, so if an earlier step throws, the record stays and recovery will run the
        // whole sequence again.
        pendingPurchaseRepository.clear()
    }

    /**
     * A supported entitlement is required. When none was active at start, any supported
     * entitlement confirms the purchase. Otherwise the old plan would also pass the first check,
     * so the purchased product ids must match the pending product.
     */
    private fun CustomerInfo.isConfirmedBy(pendingPurchase: PendingPurchase): Boolean {
        if (!hasAnySupportedEntitlement()) return false
        if (!pendingPurchase.hadActiveSubscriptionAtStart) return true

        // Compare product ids without their base plan suffix (after ':').
        val targetTier = pendingPurchase.productId.substringBefore(':')
        // Example: a pending product "x:yearly" becomes "x", which matches a purchased id of "x"
        // or "x:monthly".
        return allPurchasedProductIds.any { it.substringBefore(':') == targetTier }
    }

    private fun startPostPurchaseGracePeriod(customerInfo: CustomerInfo) {
        // Premium means at least one active entitlement key maps to a supported entitlement other
        // than UNKNOWN.
        val hasPremium = customerInfo.entitlements.active.keys.any { entitlementId ->
            DogoCustomerInfo.SupportedEntitlements.fromString(entitlementId) !=
                DogoCustomerInfo.SupportedEntitlements.UNKNOWN
        }

        if (!hasPremium) return

        // The grace period start is stored as the current time in milliseconds.
        preferenceService.setPostPurchaseGracePeriodStart(timeUtils.getNowMillis())
    }

    /**
     * Logs the store's error code description and its underlying message along with the view and
     * affiliate sources.
     */
    private fun trackFailure(viewSource: String, exception: SubscriptionExceptions.RevenueCatError) {
        tracker.logEvent(
            event = PurchaseEvents.purchaseFailed.withParameters(
                AffiliateSourceParam() to preferenceService.getAffiliateSource(),
                ViewSourceParam() to viewSource,
                ErrorCodeParam() to exception.error.code.description,
                ErrorTextParam() to exception.error.underlyingErrorMessage,
            ),
        )
    }

    private fun trackTrialStarted(packageType: PackageType) {
        // Monthly, three-month and annual packages get a specific event; other package types get
        // only the generic one below.
        val specificTrialEvent = when (packageType) {
            PackageType.MONTHLY -> PurchaseEvents.oneMonthTrialStarted
            PackageType.THREE_MONTH -> PurchaseEvents.threeMonthTrialStarted
            PackageType.ANNUAL -> PurchaseEvents.twelveMonthTrialStarted
            else -> null
        }

        specificTrialEvent?.let { tracker.logEvent(it) }
        // The generic trial event is logged for every package type.
        tracker.logEvent(
            PurchaseEvents.trialStarted.withoutParameters(),
            trackToIterable = false,
        )
    }

    private fun validatePremiumCache() {
        purchases.getCustomerInfoWith(
            onSuccess = { info ->
                if (info.hasNoActiveEntitlement()) {
                    tracker.trackEvent(PurchaseEvents.revenueCatCacheCleared)
                    purchases.invalidateCustomerInfoCache()
                }
            },
        )
    }

    /**
     * Completes once the purchase has been completed locally.
     * Throws [SubscriptionExceptions.RevenueCatError] if the purchase fails.
     */
    suspend fun makePurchase(
        activity: Activity,
        skuDetails: DogoSkuDetails,
        tier: SubscriptionTierOffers.SubscriptionTiers?,
        dogoCustomerInfo: DogoCustomerInfo,
        viewSource: String,
        isResubscribe: Boolean,
    ) {
        val purchaseParamsBuilder = PurchaseParams.Builder(activity, skuDetails.toStoreProduct())

        val upgradeInfo = setupUpgradeInfo(dogoCustomerInfo, skuDetails)

        // Replacement parameters are applied only to subscriptions; a one-time product is bought
        // plainly even when upgrade info exists.
        if (skuDetails.isSubscription && upgradeInfo != null) {
            purchaseParamsBuilder.oldProductId(upgradeInfo.oldProductId)
            purchaseParamsBuilder.googleReplacementMode(upgradeInfo.prorationMode)
        }

        // Saved before the store is asked, so a purchase interrupted by a process kill can be recovered.
        val pendingPurchase = PendingPurchase(
            startedAtMs = timeUtils.getNowMillis(),
            productId = skuDetails.sku,
            packageTypeName = skuDetails.packageType.name,
            hadActiveSubscriptionAtStart = dogoCustomerInfo.isEntitlementActive(),
            lifetimeValueRequest = customerLifetimeValueInteractor.buildRequestProperties(
                viewSource = viewSource,
                skuDetails = skuDetails,
                tier = tier,
                isResubscribe = isResubscribe,
            ),
            fiCollarPrice = (skuDetails.grant as? PurchaseGrant.FiCollar)?.collarPrice,
        )
        pendingPurchaseRepository.save(pendingPurchase)

        val customerInfo = try {
            // Only RevenueCatError is handled here. Any other exception propagates untracked and
            // leaves the saved record for recovery.
            purchases.awaitPurchaseGrantedByActive(purchaseParamsBuilder.build())
        } catch (exception: SubscriptionExceptions.RevenueCatError) {
            // A retryable failure keeps the pending purchase so recovery can still pick it up.
            if (!exception.isRetryable()) {
                pendingPurchaseRepository.clear()
            }
            trackFailure(viewSource, exception)
            // Rethrown after tracking so callers see the failure described in the KDoc.
            throw exception
        }

        // NonCancellable keeps the grant, tracking and the final clear together even if the caller
        // is cancelled after the store has succeeded.
        withContext(NonCancellable) {
            completePurchase(
                customerInfo = customerInfo,
                pendingPurchase = pendingPurchase,
            )
        }
    }

    /**
     * A purchase with a grant replaces any expiring Play entitlement at full price. Any other
     * purchase replaces only a canceled Play plan, without proration.
     */
    private fun setupUpgradeInfo(customerInfo: DogoCustomerInfo, offering: DogoSkuDetails): DogoUpgradeInfo? {
        return if (offering.grant != null) {
            fullPriceUpgradeInfo(customerInfo)
        } else {
            cancelledPlanUpgradeInfo(customerInfo)
        }
    }

    private data class DogoUpgradeInfo(val oldProductId: String, val prorationMode: GoogleReplacementMode)

    companion object {
        /**
         * How long a pending purchase may stay unconfirmed before recovery expires it.
         */
        val PENDING_PURCHASE_TTL_MS: Long = TimeUnit.HOURS.toMillis(1)
    }
}
