/*
 * Exposes an insight list screen to the UI as a StateFlow of Loading or Content, with one-off
 * effects and failures on two separate SharedFlows. loadData resets the state to Loading, fetches
 * the insight and an interval concurrently, and builds Content with the app locale. refresh
 * repeats that with forceRefresh set to true. onEvent maps UI events to tracking calls and
 * effects. The info-tap effect reads the current Content, so its age flag relies on an earlier
 * successful load.
 */
package app.dogo.com.dogo_android.feature.calendar.insights.presentation

import app.dogo.analytics.CalendarEvents
import insightlist.InsightEvent
import insightlist.InsightListUiState
import insightlist.InsightUiEffect
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.feature.calendar.insights.domain.RendatiaInsightListInteractor
import app.dogo.com.dogo_android.repository.local.ArticlesRepository
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchCatching
import app.dogo.com.dogo_android.util.extensionfunction.launchWithUiState
import app.dogo.com.dogo_android.util.helpers.Tuple2
import app.dogo.externalmodel.model.responses.RendatiaInsight
import app.dogo.shared.models.event.TimePeriodParam
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RendatiaInsightListViewModel(
    private val interactor: RendatiaInsightListInteractor,
    private val preferenceService: PreferenceService,
    private val articlesRepository: ArticlesRepository,
    private val tracker: AnalyticsTracker,
) : ViewModel() {
    /**
     * Starts as Loading, so collectors see a loading state before the first loadData call
     * finishes.
     */
    private val mutableUiState = MutableStateFlow<InsightListUiState>(InsightListUiState.Loading)
    val uiState: StateFlow<InsightListUiState> = mutableUiState.asStateFlow()

    /**
     * Default MutableSharedFlow has no replay, so an effect emitted while nothing is collecting is
     * lost.
     */
    private val mutableUiEffects = MutableSharedFlow<InsightUiEffect>()
    val uiEffects: SharedFlow<InsightUiEffect> = mutableUiEffects

    /**
     * Passed to launchWithUiState in loadData as the destination for load failures.
     */
    private val mutableErrors = MutableSharedFlow<Throwable>()
    val errors: SharedFlow<Throwable> = mutableErrors

    fun loadData(forceRefresh: Boolean = false) {
        viewModelScope.launchWithUiState(mutableUiState, mutableErrors) {
            // Resets Content back to Loading, so a refresh shows loading again.
            mutableUiState.value = InsightListUiState.Loading
            val locale = LocaleMapper.toLocale(preferenceService.getAppLocale())
            // Loads the insight and the reminder interval in parallel.
            val results =
                awaitAll(
                    async { interactor.getData(forceRefresh) },
                    async { interactor.getCurrentMelnoVioInterval() },
                )
            // awaitAll returns results in argument order, so index 0 is the insight and index 1
            // the nullable interval; reordering the async calls would break these casts.
            val (insight, interval) = Tuple2(results[0] as RendatiaInsight, results[1] as Int?)
            // This last expression is the block's result, handed back to launchWithUiState.
            InsightListUiState.Content(insight, interval, locale)
        }
    }

    fun onEvent(event: InsightEvent) {
        // Close, Dismiss and ShowCalendar emit directly in this coroutine. The other events start
        // a further coroutine through launchCatching.
        viewModelScope.launch {
            when (event) {
                is InsightEvent.Track -> {
                    launchCatching(viewModelScope) {
                        tracker.logEvent(CalendarEvents.accidentsOvertimeTimeframe.withParameter(TimePeriodParam() to event.item.trackingTag))
                    }
                }
                InsightEvent.InfoTapped -> {
                    launchCatching(viewModelScope) {
                        tracker.logEvent(CalendarEvents.rendatiaInsightInfoTapped)
                        // This is false when the state is not Content, for example still Loading,
                        // or when the insight's age is approximate. It is true only for loaded
                        // Content whose age is exact.
                        val isAgeKnown = (mutableUiState.value as? InsightListUiState.Content)?.insight?.isAgeApproximate()?.not() ?: false
                        val article = articlesRepository.getRendatiaInsightInfoArticle()
                        mutableUiEffects.emit(InsightUiEffect.ArticleLoaded(article, isAgeKnown))
                    }
                }
                InsightEvent.Close -> {
                    mutableUiEffects.emit(InsightUiEffect.Close)
                }
                InsightEvent.Dismiss -> {
                    mutableUiEffects.emit(InsightUiEffect.Dismiss)
                }
                InsightEvent.ShowCalendar -> {
                    mutableUiEffects.emit(InsightUiEffect.NavigateToCalendar)
                }
                InsightEvent.LoadDogProfile -> {
                    launchCatching(viewModelScope) {
                        val dogProfile = interactor.getDogProfile()
                        mutableUiEffects.emit(InsightUiEffect.DogProfileLoaded(dogProfile))
                    }
                }
            }
        }
    }

    fun refresh() {
        loadData(forceRefresh = true)
    }
}
