/*
 * Backs the trick overview screen: it loads the screen data and the trick's media, saves the dog's
 * knowledge rating for the trick, and reports each step to analytics. Work starting in init runs
 * in viewModelScope through launchLoad, and each load writes into a Resource trigger from which
 * the public data and error streams are derived. Saving reads the knowledge currently held in
 * screenData, so it only goes through after loadData has delivered a value. TorteTro submissions
 * are written into that same screenData object when they are refreshed or submitted.
 */
package app.dogo.com.dogo_android.library.tricks.trickoverview

import app.dogo.analytics.TrainingEvents
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.ads.PaywallHelper
import app.dogo.com.dogo_android.courses.overview.TorteTroStateMapper
import app.dogo.com.dogo_android.courses.overview.TorteTroStateMapper.TorteTroState
import app.dogo.com.dogo_android.library.tricks.FavoriteHelper
import app.dogo.com.dogo_android.library.tricks.FavoriteHelperHost
import app.dogo.com.dogo_android.library.tricks.TrickPlan
import app.dogo.com.dogo_android.library.tricks.VideoPlayerData
import app.dogo.com.dogo_android.library.tricks.rate.TrickRateInteractor
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.RateAction
import app.dogo.com.dogo_android.library.tricks.trickoverview.compose.TrickOverviewScreenData
import app.dogo.com.dogo_android.repository.domain.GoodTrickExample
import app.dogo.com.dogo_android.repository.interactor.GetLatestTorteTroSubmissionInteractor
import app.dogo.com.dogo_android.repository.interactor.GetTrickVideoGoodExamplesInteractor
import app.dogo.com.dogo_android.repository.interactor.GetTrickVideoInteractor
import app.dogo.com.dogo_android.repository.interactor.DogPremiumInteractor
import app.dogo.com.dogo_android.repository.interactor.TorteTroReviewInteractor
import app.dogo.com.dogo_android.repository.local.TorteTroRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.streak.CareStreakCompletedData
import app.dogo.com.dogo_android.streak.CareStreakInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tortetro.TorteTroSubmissionResults
import app.dogo.com.dogo_android.tricks.TrickProgressRepository
import app.dogo.com.dogo_android.util.exceptions.VimeoExceptions
import app.dogo.com.dogo_android.util.extensionfunction.launchLoad
import app.dogo.com.dogo_android.util.extensionfunction.mapErrorTo
import app.dogo.com.dogo_android.util.extensionfunction.mapResourceTo
import app.dogo.resources.ResourceIds2
import app.dogo.shared.models.event.DurationParam
import app.dogo.shared.models.event.IdParam
import app.dogo.shared.models.event.StatusParam
import app.dogo.shared.models.event.TrickIdParam
import app.dogo.shared.models.event.ViewSourceParam
import app.dogo.trick.TorteTroItem
import app.tricks.TrickItem
import app.tricks.TrickKnowledge
import app.tricks.TrickStatus
import resource.Resource
import livedata.Event
import kotlinx.coroutines.launch
import java.net.UnknownHostException

class TrickOverviewViewModel(
    val propertyBundle: PropertyBundle,
    private val connectivityService: ConnectivityNetworkChecker,
    private val tracker: AnalyticsTracker,
    private val getTrickVideoInteractor: GetTrickVideoInteractor,
    private val userRepository: UserRepository,
    private val trickProgressRepository: TrickProgressRepository,
    private val goodExamplesInteractor: GetTrickVideoGoodExamplesInteractor,
    private val trickRateInteractor: TrickRateInteractor,
    private val torteTroRepository: TorteTroRepository,
    private val careStreakInteractor: CareStreakInteractor,
    private val preferenceService: PreferenceService,
    private val feedbackReviewInteractor: TorteTroReviewInteractor,
    private val getLatestTorteTroSubmissionInteractor: GetLatestTorteTroSubmissionInteractor,
    private val remoteConfigService: RemoteConfigReader,
    val paywallHelper: PaywallHelper,
    private val favoriteHelper: FavoriteHelper,
    private val isDogPremiumInteractor: DogPremiumInteractor,
) : ViewModel(), FavoriteHelperHost {

    /**
     * Read once at construction; the other methods read propertyBundle.trickId directly instead.
     */
    private val trickId = propertyBundle.trickId

    /**
     * One trigger feeds two streams: screenData carries the loaded value and onLoadError carries
     * failures from the same load.
     */
    private val screenDataTrigger = MutableLiveData<Resource<TrickOverviewScreenData>>()
    val screenData = MediatorLiveData<TrickOverviewScreenData>().mapResourceTo(screenDataTrigger)
    val onLoadError = Event<Throwable>().mapErrorTo(screenDataTrigger)

    private val mediaTrigger = MutableLiveData<Resource<TrickOverviewMediaState>>()
    val mediaState = MediatorLiveData<TrickOverviewMediaState>().mapResourceTo(mediaTrigger)
    val mediaError = Event<Throwable>().mapErrorTo(mediaTrigger)

    /**
     * Public, unlike the other triggers; both save overloads write into it, and saveResult and
     * saveError are derived from it.
     */
    val saveTrigger = MutableLiveData<Resource<SaveResult>>()
    val saveResult = Event<SaveResult>().mapResourceTo(saveTrigger)
    val saveError = Event<Throwable>().mapErrorTo(saveTrigger)

    /**
     * Guards trackTrickDetailsViewed so it logs at most once per view model instance.
     */
    private var trickDetailsTracked = false
    /**
     * Despite the name, trackMediaLoaded sets this when media finishes loading, and
     * trackTrickDetailsViewed measures its duration from that moment.
     */
    private var mediaLoadStartMs = 0L

    override val helper = favoriteHelper
    override val scope get() = viewModelScope

    /**
     * Returns Cancel without saving if screen data has not loaded yet or the selected knowledge is
     * not available. Otherwise it checks connectivity, logs the rating, stores it, may mark the
     * dog trained, and returns the care streak data. The caller's navigationAction is passed
     * through in both outcomes.
     */
    private suspend fun _saveStatus(navigationAction: NavigationAction): SaveResult {
        val screenData = screenData.value ?: return SaveResult.Cancel(navigationAction)
        val selectedStatus = screenData.knowledge
        if (!screenData.isKnowledgeAvailable) return SaveResult.Cancel(navigationAction)

        // Thrown before any tracking or writes, so an offline save changes nothing and logs no
        // rating event.
        if (!connectivityService.isOnline()) throw UnknownHostException()
        trackKnowledgeEvent(selectedStatus)
        val dogId = userRepository.getDogId()

        trickRateInteractor.updateTrickKnowledge(
            trick = propertyBundle.trickItem,
            dogId = dogId,
            source = "trick_overview",
            knowledge = selectedStatus
        )

        // Whether this is the first rating comes from the bundle's trick item, not from the
        // knowledge just selected.
        maybeMarkDogTrained(
            isFirstTrickRating = !propertyBundle.trickItem.trickKnowledge.hasStatus(),
            newKnowledge = selectedStatus,
            dogId = dogId
        )

        val careStreakData = careStreakInteractor.getStreakCompletedData()
        return SaveResult.Save(careStreakData, navigationAction)
    }

    private fun maybeMarkDogTrained(
        isFirstTrickRating: Boolean,
        newKnowledge: TrickKnowledge,
        dogId: String
    ) {
        // All three must hold. For example, an available trick rated MASTERED with no earlier
        // status marks the dog trained, while an IN_PROGRESS rating or an earlier status does not.
        if (propertyBundle.isAvailable && newKnowledge.isMastered() && isFirstTrickRating) {
            torteTroRepository.markDogTrained(dogId)
        }
    }

    private fun trackKnowledgeEvent(trickKnowledge: TrickKnowledge) {
        // A knowledge with no status returns early, so nothing is logged.
        val rateEventValue = when (trickKnowledge.trickStatus ?: return) {
            TrickStatus.MASTERED -> RateAction.DONE
            TrickStatus.SKIPPED -> RateAction.SKIP_IT
            TrickStatus.IN_PROGRESS -> RateAction.IN_PROGRESS
        }

        tracker.logEvent(
            TrainingEvents.trickRated.withValues(
                ViewSourceParam(), "trick_overview",
                TrickIdParam(), propertyBundle.trickId,
                StatusParam(), rateEventValue.tag
            )
        )
    }

    /**
     * Checked in order: an intro video wins; without one, good examples are fetched when any
     * example video ids exist; otherwise the result is EmptyState. The examples are requested by
     * the trick's contentId, not by those ids.
     */
    private suspend fun getMedia(trickItem: TrickItem): TrickOverviewMediaState {
        if (!trickItem.hasIntroVideo()) {
            if (trickItem.goodExampleVideoIds.isNotEmpty()) {
                val goodExamples = goodExamplesInteractor.getTrickVideos(trickItem.contentId)
                return TrickOverviewMediaState.GoodExamples(goodExamples)
            }

            return TrickOverviewMediaState.EmptyState
        }

        val videoData = getTrickVideoInteractor.getVimeoData(trickItem.content.introVideoId)
        return TrickOverviewMediaState.Video(
            VideoPlayerData(
                videoUrl = videoData.videoUrl,
                videoCoverTitleRes = null
            )
        )
    }

    /**
     * Public, so the screen can call it again to retry after a media error.
     */
    fun loadMedia() {
        viewModelScope.launchLoad(mediaTrigger) {
            try {
                val trickItem = propertyBundle.trickItem
                // Captured before getMedia so the logged duration covers the network fetch.
                val loadStartMs = Utilities.currentTimeMillis()
                val media = getMedia(trickItem)
                // Empty media is not reported as loaded.
                if (media !is TrickOverviewMediaState.EmptyState) {
                    trackMediaLoaded(trickItem, loadStartMs, media)
                }
                media
            } catch (error: VimeoExceptions.VideoDoesNotExist) {
                TrickOverviewMediaState.EmptyState
            }
        }
    }

    private fun trackMediaLoaded(
        trickItem: TrickItem,
        loadStartMs: Long,
        media: TrickOverviewMediaState,
    ) {
        mediaLoadStartMs = Utilities.currentTimeMillis()
        // Integer division truncates the duration, so 2500 ms is logged as 2 seconds.
        tracker.logEvent(
            TrainingEvents.videoLoaded.withParams(
                ViewSourceParam() to "trick_overview",
                // Load time in seconds
                DurationParam() to ((Utilities.currentTimeMillis() - loadStartMs) / 1000),
                IdParam() to when (media) {
                    is TrickOverviewMediaState.Video -> listOf(trickItem.content.introVideoId)
                    is TrickOverviewMediaState.GoodExamples -> media.goodExamples.map { it.contentId }
                    // Needed for the when to be exhaustive; loadMedia never passes EmptyState
                    // here.
                    TrickOverviewMediaState.EmptyState -> emptyList<String>()
                },
            )
        )
    }

    fun shouldShowPaywall(): Boolean {
        return paywallHelper.isPremiumUnlocked()
    }

    /**
     * Both the remote config flag and the trick's own summary are required; either one false gives
     * false.
     */
    fun canAccessTrick(): Boolean {
        return remoteConfigService.isTrickWithSummary() && propertyBundle.trickItem.hasSummary
    }

    fun isTorteTroEnabled(): Boolean {
        return preferenceService.isTorteTroEnabled()
    }

    fun showPaywall() {
        paywallHelper.loadPremiumData(viewModelScope)
    }

    /**
     * Does nothing for unavailable tricks. A failure is only reported to the error tracker, and a
     * result that arrives before screenData has a value is dropped.
     */
    fun refreshTorteTroSubmission() {
        if (!propertyBundle.isAvailable) return

        viewModelScope.launch {
            runCatching {
                val dogId = userRepository.getDogId()
                getLatestTorteTroSubmissionInteractor.getLatestSubmission(dogId, propertyBundle.trickId)
            }.onSuccess { latestSubmission ->
                screenData.value?.updateSubmission(latestSubmission)
            }.onFailure { error ->
                AnalyticsTracker.trackError(error)
            }
        }
    }

    /**
     * The TorteTro action carries both the mapped state and the item, so the save observer gets
     * them back inside the SaveResult.
     */
    fun saveStatus(item: TorteTroItem) {
        viewModelScope.launchLoad(saveTrigger) {
            // The paywall is shown to dogs without premium
            val state = TorteTroStateMapper.toState(item.status, !isDogPremiumInteractor.isDogPremium())
            _saveStatus(
                NavigationAction.TorteTro(
                    navigationAction = state,
                    item = item
                )
            )
        }
    }

    /**
     * Used for plain dismiss and close actions, which need no TorteTro state mapping.
     */
    fun saveStatus(navigationAction: NavigationAction) {
        viewModelScope.launchLoad(saveTrigger) {
            _saveStatus(navigationAction)
        }
    }

    fun reviewFeedback(item: TorteTroItem) {
        feedbackReviewInteractor.reviewItem(item)
    }

    /**
     * A result with no submission leaves the screen data untouched.
     */
    fun onTorteTroSubmitted(submissionResults: TorteTroSubmissionResults) {
        submissionResults.submission?.let { submission ->
            screenData.value?.updateSubmission(submission)
        }
    }

    fun dismissTorteTroPrompt() {
        preferenceService.setTorteTroPromptDismissed(true)
    }

    fun trackOverviewDismissed() {
        tracker.logEvent(
            TrainingEvents.viewTrickRating.withParams(
                TrickIdParam() to propertyBundle.trickId,
            )
        )
    }

    /**
     * Duration is counted from when media finished loading, in whole seconds.
     */
    fun trackTrickDetailsViewed() {
        if (!trickDetailsTracked) {
            trickDetailsTracked = true
            tracker.logEvent(
                TrainingEvents.videoReady.withParams(
                    ViewSourceParam() to "trick_details",
                    DurationParam() to ((Utilities.currentTimeMillis() - mediaLoadStartMs) / 1000),
                    IdParam() to propertyBundle.trickId,
                )
            )
        }
    }

    /**
     * Describes what the screen should do once a save completes; it travels unchanged through
     * SaveResult.
     */
    sealed class NavigationAction {
        object DismissAction : NavigationAction()
        object CloseAction : NavigationAction()
        data class TorteTro(val navigationAction: TorteTroState, val item: TorteTroItem) :
            NavigationAction()
    }

    /**
     * Cancel means nothing was stored; Save also carries the care streak data fetched after the
     * rating was stored.
     */
    sealed class SaveResult {
        abstract val navigationAction: NavigationAction

        data class Cancel(override val navigationAction: NavigationAction) : SaveResult()

        data class Save(
            val careStreakCompletedData: CareStreakCompletedData,
            override val navigationAction: NavigationAction
        ) : SaveResult()
    }

    /**
     * The getters read through session on every access, so they always reflect the session's
     * current trick item.
     */
    data class PropertyBundle(val session: TrickPlan, val initialLockState: Boolean) {
        val trickItem get() = session.trickItem
        val isAvailable get() = trickItem.content.isAvailable
        val trickId get() = trickItem.contentId
    }

    /**
     * Video and GoodExamples carry their payloads; EmptyState means there is nothing to play.
     */
    sealed class TrickOverviewMediaState {
        object EmptyState : TrickOverviewMediaState()
        data class Video(val videoPlayerData: VideoPlayerData) : TrickOverviewMediaState()
        data class GoodExamples(val goodExamples: List<GoodTrickExample>) : TrickOverviewMediaState()
    }

    /**
     * The data and media loads run as separate coroutines, so their results can arrive in either
     * order.
     */
    init {
        refreshState()
        loadData()
        loadMedia()
    }

    /**
     * Offline throws before anything is recorded. The trick view is saved before the screen data
     * is built, so a failure in saveTrickView reaches onLoadError and no screen data is delivered.
     */
    fun loadData() {
        viewModelScope.launchLoad(screenDataTrigger) {
            if (!connectivityService.isOnline()) throw UnknownHostException()
            val dogId = userRepository.getDogId()
            val trickItem = propertyBundle.trickItem

            trickProgressRepository.saveTrickView(dogId, trickItem.contentId)

            TrickOverviewScreenData(
                trickItem = trickItem,
                dogId = dogId,
            )
        }
    }
}
