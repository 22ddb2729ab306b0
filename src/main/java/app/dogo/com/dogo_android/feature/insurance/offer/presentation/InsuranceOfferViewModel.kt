package app.dogo.com.dogo_android.feature.insurance.offer.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.dogo.com.dogo_android.feature.insurance.offer.domain.DogPartnerOfferInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.OfferResult
import app.dogo.com.dogo_android.feature.insurance.offer.domain.OfferType
import app.dogo.com.dogo_android.survey_v2.repo.SurveyScreenComponentInteractor
import app.dogo.com.dogo_android.util.exceptions.PartnerOfferException
import app.dogo.com.dogo_android.util.extensionfunction.errorsIn
import app.dogo.com.dogo_android.util.extensionfunction.launchWithStateResults
import app.dogo.com.dogo_android.util.extensionfunction.successData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine

import app.onboarding.InsuranceProvider
import reporting.ErrorReporter
import state.DataEvent
import app.onboarding.survey.GenericSurveyScreenData

/**
 * Loads the insurance offer screen data and submits partner quote requests.
 */
class InsuranceOfferViewModel(
	private val propertyBundle: PropertyBundle,
	private val surveyScreenInteractor: SurveyScreenComponentInteractor,
	private val dogPartnerOfferInteractor: DogPartnerOfferInteractor,
) : ViewModel() {
	// Loading state of the survey screen data.
	private val dataResource = MutableStateFlow<DataEvent<GenericSurveyScreenData>>(DataEvent.Idle)
	val dataFlow: Flow<GenericSurveyScreenData> = dataResource.successData()
	val dataErrors: SharedFlow<Throwable> = dataResource.errorsIn(viewModelScope)

	// Quote submission state.
	private val quoteResource = MutableStateFlow<DataEvent<Unit>>(DataEvent.Idle)
	val quoteFlow: Flow<Unit> = quoteResource.successData()
	val quoteErrors: SharedFlow<Throwable> = quoteResource.errorsIn(viewModelScope)

	// MARK: Event effects
	// One-off effects observed by the host screen.
	private val effectChannel = MutableSharedFlow<ViewEffect>(extraBufferCapacity = 1)
	val effects: SharedFlow<ViewEffect> = effectChannel.asSharedFlow()

	sealed class ViewEffect {
		data class OpenQuotePage(
			// URL of the quote page to open.
			val url: String,
		) : ViewEffect()

		// Shown when the web quote request fails with a PartnerOfferException.
		data class ShowRejection(
			val error: Throwable,
		) : ViewEffect()

		// Asks the host to show the email screen.
		data object ShowEmailScreen : ViewEffect()
	}

	// MARK: Web quote state
	// Loading state shared across web quote request and retries.
	private val webQuoteResource = MutableStateFlow<DataEvent<Unit>>(DataEvent.Idle)
	val webQuoteErrors: SharedFlow<Throwable> = webQuoteResource.errorsIn(viewModelScope)

	// True while the screen data, the quote or the web quote is loading.
	val isLoading: Flow<Boolean> =
		combine(dataResource, quoteResource, webQuoteResource) { d, q, w ->
			d is DataEvent.Loading || q is DataEvent.Loading || w is DataEvent.Loading
		}

	data class PropertyBundle(
		val contentId: String,
		val dogName: String?,
		val breedId: String?,
	)

	// Stores the latest quote request so retries replay the same action.
	private data class QuoteRequest(
		val partner: InsuranceProvider,
		val answers: Map<String, List<String>>,
		val viewSource: OfferType,
	)

	// Last quote and web quote requests, kept for retries.
	private var pendingQuoteRequest: QuoteRequest? = null
	private var pendingWebQuoteRequest: QuoteRequest? = null
	private var quoteResult: OfferResult.OfferResultSuccess? = null

	init {
		// Loading starts on construction, so the screen gets data without calling loadData; later
		// calls act as retries.
		loadData()
	}

	// Sends the current quote request using the cached request data.
	private fun sendQuote() {
		// Nothing is sent until requestQuote has stored a request.
		val request = pendingQuoteRequest ?: return

		viewModelScope.launchWithStateResults(quoteResource) {
			dogPartnerOfferInteractor.requestEmailQuote(
				partner = request.partner,
				answers = request.answers,
				viewSource = request.viewSource,
			)
		}
	}

	private fun sendWebQuote() {
		val request = pendingWebQuoteRequest ?: return

		viewModelScope.launchWithStateResults(webQuoteResource) {
			val effect =
				try {
					when (
						val result =
							dogPartnerOfferInteractor.requestWebQuote(
								partner = request.partner,
								answers = request.answers,
								viewSource = request.viewSource,
							)
					) {
						is OfferResult.OfferResultSuccess -> {
							// Only a success result replaces this, so a later empty result or
							// rejection leaves the correlation id of an earlier success in place for
							// openQuotePage.
							quoteResult = result
							ViewEffect.OpenQuotePage(result.quoteUrl)
						}
						OfferResult.OfferResultNone -> ViewEffect.ShowEmailScreen
					}
				} catch (e: PartnerOfferException) {
					// Partner rejection: report it and show the rejection screen.
					ErrorReporter.report(e)
					ViewEffect.ShowRejection(e)
				}
			// The effect flow has no replay, so an effect emitted while nothing collects is lost.
			effectChannel.emit(effect)
		}
	}

	// Resends the pending quote request.
	fun submitPendingQuote() {
		// Unlike requestWebQuote, there is no loading check, so each call starts another
		// submission.
		sendQuote()
	}

	/**
	 * Retries the last stored web quote request; it does nothing before requestWebQuote has run.
	 */
	fun submitPendingWebQuote() {
		sendWebQuote()
	}

	fun loadData() {
		viewModelScope.launchWithStateResults(dataResource) {
			surveyScreenInteractor.getGenericScreen(
				contentId = propertyBundle.contentId,
				dogName = propertyBundle.dogName,
				breedId = propertyBundle.breedId,
			)
		}
	}

	/**
	 * Tells the host to open the email collection phase of the web quote flow.
	 */
	fun emitEmailScreen() {
		val request = pendingWebQuoteRequest ?: return
		dogPartnerOfferInteractor.trackQuoteOpened(
			partner = request.partner,
			viewSource = request.viewSource,
		)
		// tryEmit does not suspend; if the one-slot buffer is already full, this effect is
		// dropped.
		effectChannel.tryEmit(ViewEffect.ShowEmailScreen)
	}

	/**
	 * Reports the opened quote page for the current web quote request.
	 */
	fun openQuotePage() {
		// The correlation id stays null until a web quote request has returned a success.
		val request = pendingWebQuoteRequest ?: return
		dogPartnerOfferInteractor.trackQuoteSubmitted(
			partner = request.partner,
			viewSource = request.viewSource,
			correlationId = quoteResult?.correlationId,
		)
	}

	/**
	 * Stores the quote request and submits it right away.
	 */
	fun requestQuote(
		partner: InsuranceProvider,
		answers: Map<String, List<String>>,
		viewSource: OfferType,
	) {
		pendingQuoteRequest = QuoteRequest(partner = partner, answers = answers, viewSource = viewSource)
		sendQuote()
	}

	// Stores the web quote request and starts recommendation lookup.
	fun requestWebQuote(
		partner: InsuranceProvider,
		answers: Map<String, List<String>>,
		viewSource: OfferType,
	) {
		// A second call while a web quote is loading is dropped, and the stored request is kept,
		// so a repeated tap cannot start a parallel lookup.
		if (webQuoteResource.value is DataEvent.Loading) return
		pendingWebQuoteRequest = QuoteRequest(partner = partner, answers = answers, viewSource = viewSource)
		sendWebQuote()
	}
}
