/*
 * Backs the health-tracking insurance offer page. On creation it loads the offer table into a
 * PricingState flow, which moves from Loading to either Loaded or Unavailable. Button handlers
 * emit one-shot QuotePageState events that the view reacts to, such as opening a quote page,
 * showing an error or closing. Quote requests go through the partner-offer interactor. The last
 * successful result is kept so its correlation id can be attached when the partner offer is later
 * opened.
 */
package app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.presentation

import logging.ErrorReporter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.dogo.com.dogo_android.feature.insurance.offer.domain.DogPartnerOfferInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceMarketInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferConfigInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.OfferResult
import app.dogo.com.dogo_android.feature.insurance.offer.domain.OfferType
import app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.domain.HealthTrackingInsuranceOfferInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.domain.HealthTrackingOfferTableInteractor
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.util.exceptions.PartnerOfferException
import app.onboarding.InsuranceProvider
import insurance.offer.HealthEventType
import insurance.viewdata.formatPrice
import quote.PricingState
import quote.QuotePageState

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HealthTrackingInsuranceOfferViewModel(
    private val propertyBundle: PropertyBundle,
    private val healthTrackingOfferTableInteractor: HealthTrackingOfferTableInteractor,
    private val healthTrackingInsuranceOfferInteractor: HealthTrackingInsuranceOfferInteractor,
    private val preferenceService: PreferenceService,
    private val insuranceMarketInteractor: InsuranceMarketInteractor,
    private val insuranceOfferConfigInteractor: InsuranceOfferConfigInteractor,
    private val dogPartnerOfferInteractor: DogPartnerOfferInteractor,
) : ViewModel() {

    data class PropertyBundle(
        val partner: InsuranceProvider,
        val trigger: HealthEventType,
        val dogName: String?,
    )

    /**
     * Set only when requestWebQuote succeeds; until then onOpenPartnerOffer tracks with a null
     * correlation id.
     */
    private var lastQuote: OfferResult.OfferResultSuccess? = null

    private val mutableUiState = MutableStateFlow<PricingState>(PricingState.Loading)
    val uiState = mutableUiState.asStateFlow()

    /**
     * A buffer of one lets tryEmit from the non-suspending handlers succeed while a collector is
     * busy; with no replay, events emitted while nobody is collecting are not kept.
     */
    private val mutableEvents = MutableSharedFlow<QuotePageState>(extraBufferCapacity = 1)
    val events = mutableEvents.asSharedFlow()

    init {
        loadTable()
    }

    private fun loadTable() {
        viewModelScope.launch {
            // A failed load is reported and mapped to null, so the page shows Unavailable instead
            // of staying in Loading.
            val table = runCatching {
                healthTrackingOfferTableInteractor.getTable(propertyBundle.partner, propertyBundle.trigger)
            }.getOrElse { error ->
                ErrorReporter.e(error, "Could not load the insurance offer table for ${propertyBundle.trigger.id}")
                null
            }

            val newState = if (table != null) {
                PricingState.Loaded(
                    dogName = propertyBundle.dogName,
                    locale = LocaleMapper.DogBreedSourceCompanion.byIdOrDefault(preferenceService.getSourceLanguage()),
                    table = table,
                    formattedMonthlyPrice = insuranceMarketInteractor.resolveMarket().let { market ->
                        formatPrice(market.monthlyPrice, market.currencyCode)
                    },
                )
            } else {
                PricingState.Unavailable
            }
            mutableUiState.value = newState
        }
    }

    fun onQuoteClick() {
        // When the partner is not enabled, no web quote is requested and the Loaded state is not
        // needed; QuoteRequested is emitted straight away.
        if (!insuranceOfferConfigInteractor.isPartnerEnabled(propertyBundle.partner)) {
            mutableEvents.tryEmit(QuotePageState.QuoteRequested)
            return
        }
        // Quotes start only from the Loaded state, and the isRequestingQuote flag turns away
        // repeated taps while a request is in flight.
        val current = uiState.value as? PricingState.Loaded ?: return
        if (current.isRequestingQuote) return
        mutableUiState.value = current.copy(isRequestingQuote = true)

        viewModelScope.launch {
            val result = requestWebQuote()
            // The flag is cleared only if the state is still Loaded, leaving any other state as it
            // is, before the result event goes out.
            mutableUiState.update { (it as? PricingState.Loaded)?.copy(isRequestingQuote = false) ?: it }
            mutableEvents.tryEmit(result)
        }
    }

    fun onDismissError() {
        mutableEvents.tryEmit(QuotePageState.ClosedState)
    }

    /**
     * Unlike onDismissError, this also resets the offer interactor's state before closing.
     */
    fun onRetry() {
        healthTrackingInsuranceOfferInteractor.resetState()
        mutableEvents.tryEmit(QuotePageState.ClosedState)
    }

    fun onOpenPartnerOffer() {
        dogPartnerOfferInteractor.trackQuoteSubmitted(propertyBundle.partner, OfferType.HEALTH_TRACKING, lastQuote?.correlationId)
    }

    fun onNoThanks() {
        mutableEvents.tryEmit(QuotePageState.ClosedState)
    }

    /**
     * Maps the interactor result to a page event. OfferResultNone becomes QuoteRequested, and a
     * success is stored and opens its quote URL. Cancellation is rethrown so coroutine
     * cancellation still propagates. A PartnerOfferException becomes a rejection, and any other
     * exception becomes a generic quote error.
     */
    private suspend fun requestWebQuote(): QuotePageState {
        try {
            return when (
                val result = dogPartnerOfferInteractor.requestWebQuote(
                    partner = propertyBundle.partner,
                    answers = emptyMap(),
                    viewSource = OfferType.HEALTH_TRACKING,
                )
            ) {
                OfferResult.OfferResultNone -> QuotePageState.QuoteRequested
                is OfferResult.OfferResultSuccess -> {
                    lastQuote = result
                    QuotePageState.OpenQuotePage(result.quoteUrl)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: PartnerOfferException) {
            ErrorReporter.d(e)
            return QuotePageState.ShowQuoteRejection(e)
        } catch (e: Exception) {
            ErrorReporter.d(e)
            return QuotePageState.ShowQuoteError(e)
        }
    }
}
