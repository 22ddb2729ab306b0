/*
 * Runs the subscription landing screen. On creation it first tries to recover a pending purchase,
 * and it loads offers only if nothing was recovered. Offer loading feeds loadResults, which both
 * resultData and onError are built from. If the coupon fails, onCouponError is posted and the
 * offers are fetched again without a coupon.
 */
package app.dogo.com.dogo_android.subscription.landing

import resource.Resource
import livedata.Event
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.subscription.CombinedOfferResponse
import app.dogo.com.dogo_android.subscription.CouponToken
import app.dogo.com.dogo_android.subscription.PendingPurchaseRecovery
import app.dogo.com.dogo_android.subscription.usecases.CombinedOfferingsInteractor
import app.dogo.com.dogo_android.subscription.usecases.MakePurchaseInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.exceptions.CouponExceptions
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import app.dogo.com.dogo_android.util.extensionfunction.mapResults
import app.dogo.com.dogo_android.util.extensionfunction.toEvent
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class SubscriptionLandingViewModel(
    private val parameterBundle: ParameterBundle,
    private val interactor: CombinedOfferingsInteractor,
    private val makePurchaseInteractor: MakePurchaseInteractor,
    private val tracker: AnalyticsTracker
) : ViewModel() {

    /**
     * loadOffers fills this through launchWithResults, and resultData and onError both read from
     * it.
     */
    private val loadResults = MutableLiveData<Resource<CombinedOfferResponse.SubscriptionResults>>()
    val resultData = MediatorLiveData<CombinedOfferResponse.SubscriptionResults>().mapResults(loadResults)

    val onError: Event<Throwable> = Event<Throwable>().toEvent(loadResults)
    val onCouponError = Event<Throwable>()
    val onPurchaseRecovered = Event<Unit>()

    init {
        continueFlow()
    }

    private fun continueFlow() {
        viewModelScope.launch {
            // Recovery is checked first, so a recovered purchase skips loading offers entirely.
            if (isPendingPurchaseRecovered()) {
                onPurchaseRecovered.postValue(Unit)
            } else {
                loadOffers()
            }
        }
    }

    private suspend fun isPendingPurchaseRecovered(): Boolean {
        return try {
            makePurchaseInteractor.recoverPendingPurchase() is PendingPurchaseRecovery.Recovered
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            tracker.trackException(e)
            false
        }
    }

    private fun loadOffers() {
        viewModelScope.launchWithResults(loadResults) {
            val result = try {
                interactor.getOffers(
                    forceRemote = true,
                    couponToken = parameterBundle.couponToken
                )
            } catch (exceptions: CouponExceptions) {
                tracker.trackException(exceptions, false)
                onCouponError.postValue(exceptions)
                // Coupon could not be applied: load the offers without it
                interactor.getOffers(
                    forceRemote = true,
                    couponToken = null
                )
            }
            // The destination comes from whichever response was obtained, with or without the
            // coupon.
            result.determineSubscriptionDestination()
        }
    }

    /**
     * A null couponToken makes the first request without a coupon.
     */
    data class ParameterBundle(
        val couponToken: CouponToken?
    )

}
