/*
 * Works out whether locked content is offered with rewarded ads, a free trial or neither, and runs
 * the one-time remove-ads purchase with its restore fallback. loadPremiumData checks connectivity
 * and unlock status, publishes an AdAccessState into premiumData, and may start a fullscreen ad
 * load whose outcome goes through adLoads. purchaseRemoveAds and restoreRemoveAds turn store
 * results into a PurchaseResult and put failures the caller should see into errors.
 * onLockedContentClosed reads premiumData, so it depends on an earlier loadPremiumData having set
 * a state.
 */
package app.dogo.com.dogo_android.ads

import app.dogo.analytics.PurchaseEvents
import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdBlockReason
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTriggerPolicy
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTriggerTracker
import app.dogo.com.dogo_android.feature.subscription.removeads.domain.RemoveAdsOffer
import app.dogo.com.dogo_android.feature.subscription.removeads.domain.RemoveAdsOfferInteractor
import app.dogo.com.dogo_android.feature.subscription.removeads.domain.RemoveAdsPurchaseInteractor
import app.dogo.com.dogo_android.repository.interactor.BillingProduct
import app.dogo.com.dogo_android.repository.interactor.IsContentUnlockedForUserInteractor
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.subscription.PaywallTrialCta
import app.dogo.com.dogo_android.subscription.usecases.CombinedOfferingsInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.exceptions.SubscriptionExceptions
import app.dogo.com.dogo_android.util.extensionfunction.bindEvent
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import app.dogo.shared.models.event.ProductIdParam
import app.dogo.shared.models.event.ViewSourceParam
import com.google.firebase.perf.FirebasePerformance
import com.revenuecat.purchases.PurchasesErrorCode
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import livedata.Event
import logging.ErrorReporter
import resource.Resource

/**
 * Holds mutable UI-facing state, premiumData, adLoads, errors and the adTriggered flag, so one
 * instance serves one paywall flow; initialLockState false makes every loadPremiumData call end
 * Unlocked.
 */
class PaywallHelper(
    private val initialLockState: Boolean,
    private val combinedOfferingsInteractor: CombinedOfferingsInteractor,
    private val adsRepository: AdsManager,
    private val connectivityService: ConnectivityNetworkChecker,
    private val isContentUnlockedForUserInteractor: IsContentUnlockedForUserInteractor,
    private val firebasePerformance: FirebasePerformance,
    private val getContentAdUnlockInteractor: AdTypeResolver,
    private val remoteConfigService: RemoteConfigReader,
    private val removeAdsOfferInteractor: RemoveAdsOfferInteractor,
    private val removeAdsPurchaseInteractor: RemoveAdsPurchaseInteractor,
    private val subscribeInteractor: SubscribeInteractor,
    private val tracker: AnalyticsTracker,
    private val adBudgetInteractor: AdTriggerPolicy,
    private val adTriggerTracker: AdTriggerTracker,
) {

    /**
     * Makes sure the ad suppression is tracked only once for this helper instance.
     */
    private var adTriggered = false

    /**
     * Stays null until resetPremiumState or a loadPremiumData pass sets it.
     */
    val premiumData = MutableLiveData<AdAccessState>()
    val adLoads = MutableLiveData<Resource<LoadedAd>>()
    val errors = Event<Throwable>().bindEvent(adLoads)

    /**
     * Gives true only when the stored state reports isLocked(); a null state gives false.
     */
    fun isPremiumUnlocked() = premiumData.value?.isLocked() == true

    /**
     * Once this is set, a later loadPremiumData short-circuits to Unlocked without asking the
     * interactors again.
     */
    fun resetPremiumState() {
        premiumData.value = AdAccessState.Unlocked
    }

    fun loadPremiumData(
        coroutineScope: CoroutineScope,
    ) {
        coroutineScope.launch(
            CoroutineExceptionHandler { _, exception ->
                AnalyticsTracker.trackError(exception)
                errors.value = exception
            }
        ) {
            // The online check comes before every other branch, so an offline device reaches the
            // exception handler and errors even when the content would be unlocked.
            if (!connectivityService.isOnline()) {
                throw UnknownHostException()
            }

            if ((premiumData.value is AdAccessState.Unlocked) || initialLockState.not()) {
                premiumData.value = AdAccessState.Unlocked
                return@launch
            }

            // Content unlocked for the user skips the ad budget check, ad loading and free-trial
            // lookup.
            val isUnlockedForUser = isContentUnlockedForUserInteractor.isUnlocked()
            if (isUnlockedForUser) {
                premiumData.value = AdAccessState.Unlocked
                return@launch
            }

            // Any display mode other than UNAVAILABLE counts as onboarded; an UNAVAILABLE user
            // never has the budget consulted and gets areAdsAvailable false.
            val hasOnboardedUser = getContentAdUnlockInteractor.getDisplayMode() != AdLoadMode.UNAVAILABLE

            // A user with no rewarded-ad budget left is not offered the ad option.
            val suppressionReason = if (hasOnboardedUser) adBudgetInteractor.rewardedSuppressionReason() else null
            // Only a non-null reason is logged, and notifyAdTriggered lets the first one through
            // per instance.
            suppressionReason?.let(::notifyAdTriggered)
            val shouldShowAds = hasOnboardedUser && suppressionReason == null
            if (shouldShowAds) {
                // Runs as a separate coroutine, so premiumData below is published without waiting
                // for the ad to finish loading.
                reloadAds(coroutineScope)
            }
            val freeTrialSku = combinedOfferingsInteractor.getFreeTrialSku()
            val hasFreeTrial = freeTrialSku != null
            // With ads allowed and no free-trial SKU the result is Locked(areAdsAvailable = true,
            // isFreeTrialAvailable = false), and PaywallTrialCta.resolve gets a null sku.
            premiumData.value = AdAccessState.Locked(
                areAdsAvailable = shouldShowAds,
                isFreeTrialAvailable = hasFreeTrial,
                trialCta = PaywallTrialCta.resolve(
                    remoteConfigStringKey = remoteConfigService.isPaywallWithTrialCtaString(),
                    sku = freeTrialSku,
                ),
            )
        }
    }

    private fun reloadAds(
        coroutineScope: CoroutineScope,
    ) {
        // The block's ad or thrown exception is handed to launchWithResults together with adLoads.
        coroutineScope.launchWithResults(adLoads) {
            val trace = firebasePerformance.newTrace("ad_load").apply { start() }
            try {
                val ad = adsRepository.getFullscreenAd()
                // The trace is stopped on both the success and the failure path, so a failed load
                // still closes its "ad_load" trace before the exception is rethrown.
                trace.stop()
                ad
            } catch (e: Exception) {
                trace.stop()
                throw e
            }
        }
    }

    private fun notifyAdTriggered(reason: AdBlockReason) {
        if (adTriggered) return
        adTriggered = true
        adTriggerTracker.logSuppression(trigger = null, reason = reason)
    }

    /**
     * Returns null when isPremiumUnlocked() is false or no offer is available; the dialog view is
     * logged only when an offer is returned.
     */
    suspend fun onLockedContentClosed(viewSource: String): RemoveAdsOffer? {
        if (!isPremiumUnlocked()) return null
        val offer = removeAdsOfferInteractor.onLockedContentClosed() ?: return null

        tracker.logEvent(
            PurchaseEvents.viewRemovedAdsDialog.withParameter(
                ViewSourceParam() to viewSource,
            )
        )

        return offer
    }

    /**
     * Kotlin matches catch clauses in order, so RevenueCatError is handled before the broader
     * SubscriptionExceptions clause; exceptions of other types propagate to the caller.
     */
    suspend fun purchaseRemoveAds(activity: Activity, viewSource: String): PurchaseResult = try {
        removeAdsPurchaseInteractor.purchase(activity)

        // Logged only after purchase returns without throwing.
        tracker.logEvent(
            PurchaseEvents.nonSubscriptionPurchase.withParameters(
                ViewSourceParam() to viewSource,
                ProductIdParam() to "dogo.purchase.iap.remove.ads",
            )
        )

        PurchaseResult.PURCHASED
    } catch (purchaseError: SubscriptionExceptions.RevenueCatError) {
        when {
            // The user backed out of the store sheet; this is not reported as an error.
            purchaseError.isUserCancelled -> PurchaseResult.NOT_COMPLETED

            // The product is already owned, so try to restore it instead.
            purchaseError.error.code in CONFIRMED_ERROR_CODES -> restoreRemoveAds(purchaseError)

            // Any other failure is reported and surfaced.
            else -> {
                // A failure that is neither a cancellation nor an already-owned code is reported
                // and written to errors.
                ErrorReporter.e(purchaseError, "The remove-ads purchase failed")
                errors.value = purchaseError
                PurchaseResult.NOT_COMPLETED
            }
        }
    } catch (purchaseError: SubscriptionExceptions) {
        // The purchase resolved but the remove-ads entitlement was not granted.
        ErrorReporter.e(purchaseError, "The remove-ads purchase did not grant the entitlement")
        errors.value = purchaseError
        PurchaseResult.NOT_COMPLETED
    }

    /**
     * Either a false result or a thrown error from restorePurchases ends in NOT_COMPLETED, and the
     * original purchase error is what gets written to errors.
     */
    private suspend fun restoreRemoveAds(purchaseError: SubscriptionExceptions.RevenueCatError): PurchaseResult {
        val hasGrantedRemovedAds = runCatching {
            subscribeInteractor.restorePurchases(products = setOf(BillingProduct.REMOVE_ADS))
        }.getOrElse { error ->
            ErrorReporter.e(error, "The remove-ads restore failed")
            // A thrown restore failure is reported here and then treated like a restore that
            // granted nothing.
            false
        }

        return if (hasGrantedRemovedAds) {
            PurchaseResult.RESTORED
        } else {
            ErrorReporter.e(
                purchaseError,
                "The remove-ads purchase was already owned but could not be restored",
            )
            errors.value = purchaseError
            PurchaseResult.NOT_COMPLETED
        }
    }

    companion object {
        /** Purchase error codes meaning the product is already owned; these trigger a restore. */
        private val CONFIRMED_ERROR_CODES = setOf(
            PurchasesErrorCode.ProductAlreadyPurchasedError,
            PurchasesErrorCode.ReceiptAlreadyInUseError,
        )
    }
}
