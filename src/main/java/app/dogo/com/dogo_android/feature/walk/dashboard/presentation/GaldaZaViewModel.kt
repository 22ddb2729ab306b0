/*
 * Drives a walk dashboard screen that shows a league card and a live walk card, and holds all of
 * that screen's state in one StateFlow. loadData (or refreshData) fetches the current LeagueState
 * and turns it into a card through fetchUIData, producing a Result with the walk card still marked
 * as loading. startWalkLocationTracking then fills or clears the walk card fields of that Result,
 * so it only has an effect once a Result is present. User actions arrive through onEvent and the
 * walk methods, and one-off outcomes leave through the errors, navigation, dog id and entry event
 * flows.
 */
package app.dogo.com.dogo_android.feature.walk.dashboard.presentation

import logging.ErrorReporter
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.core.utils.TimeUtils
import app.dogo.com.dogo_android.feature.fi.walktab.domain.FiWalkTabOfferGateInteractor
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkCardViewData
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkMetricsViewData
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkSession
import app.dogo.com.dogo_android.feature.walk.common.domain.SnackbarCommand
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkingSpeedSnackbarInteractor
import app.leaderboard.state.LeagueEvent
import app.leaderboard.state.LeagueNavigationEvent
import app.leaderboard.state.LeagueUiState as GaldaZaUIState
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeagueMapper as LeaderboardCardMapper
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeagueInteractor as LeaderboardInteractor
import app.dogo.com.dogo_android.repository.interactor.WalkInteractor
import app.dogo.com.dogo_android.repository.local.DeviceUnitPreferenceRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchCatching
import app.dogo.com.dogo_android.util.extensionfunction.launchWithUiState
import app.dogo.shared.models.event.TypeParam
import app.walk.summary.EvneNexFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import league.LeagueState

class GaldaZaViewModel(
    private val interactor: LeaderboardInteractor,
    private val userRepository: UserRepository,
    private val tracker: AnalyticsTracker,
    private val sessionInteractor: WalkInteractor,
    private val preferenceService: PreferenceService,
    private val deviceUnitPreferenceRepository: DeviceUnitPreferenceRepository,
    private val walkingSpeedSnackbarInteractor: WalkingSpeedSnackbarInteractor,
    private val fiWalkTabOfferGateInteractor: FiWalkTabOfferGateInteractor,
) : ViewModel() {
    companion object
    /**
     * Tracked so that startWalkLocationTracking runs at most one collector at a time;
     * stopWalkLocationTracking cancels it.
     */
    private var locationJob: Job? = null

    /**
     * Starts at EmptyState; loadData and refreshData reset it to EmptyState before each load, and
     * the walk tracking code only writes to it while it holds a Result.
     */
    private val _uiState = MutableStateFlow<GaldaZaUIState>(GaldaZaUIState.EmptyState)
    val uiStateFlow: StateFlow<GaldaZaUIState> = _uiState.asStateFlow()

    private val _errorsFlow = MutableSharedFlow<Throwable?>()
    val errorsFlow: SharedFlow<Throwable?> = _errorsFlow

    /**
     * With no replay, a navigation event emitted while nothing collects is dropped rather than
     * kept for a later collector.
     */
    private val _navigationFlow = MutableSharedFlow<LeagueNavigationEvent>()
    val navigationFlow: SharedFlow<LeagueNavigationEvent> = _navigationFlow

    val snackbarState: Flow<SnackbarCommand> = walkingSpeedSnackbarInteractor.commands

    /**
     * Receives the dog ids chosen by startActiveWalkFlow; emits go only to collectors present at
     * the time.
     */
    val dogIdsFlow = MutableSharedFlow<List<String>>()

    // Emits once when the offer should appear on this entry
    private val _entryEvents = Channel<Unit>(Channel.BUFFERED)
    /**
     * The buffered channel lets send return without a collector until the buffer fills, and
     * receiveAsFlow hands each Unit to one collector only.
     */
    val entryEvents: Flow<Unit> = _entryEvents.receiveAsFlow()

    private var entryJob: Job? = null

    fun hasUnseenOnboarding(): Boolean = !preferenceService.hasSeenOnboarding()

    /**
     * A null session yields a null card, which is how the walk card is cleared once the active
     * session ends.
     */
    private fun mapWalkSession(walkSession: WalkSession?): WalkCardViewData? {
        return walkSession?.let { walkSession ->
            WalkCardViewData(
                metrics =
                    EvneNexFactory.createEvneNex(
                        durationMs = walkSession.totalDurationMs,
                        meters = walkSession.totalDistance,
                        durationType = WalkMetricsViewData.Duration.DurationType.LONG,
                        distanceUnit = deviceUnitPreferenceRepository.getDistanceUnit(),
                    ),
                dogIds = walkSession.dogIds,
                status = WalkSession.toWalkStatus(walkSession),
            )
        }
    }

    /**
     * Ongoing and Summary are mapped straight from the state without fetching; Congratulations
     * loads content for previousLeagueId, as the promoted league for PROMOTION or the same league
     * for STAYED.
     */
    private suspend fun fetchUIData(currentLeagueState: LeagueState): GaldaZaUIState.Result.LeagueCardUiData {
        return when (currentLeagueState) {
            is LeagueState.Congratulations -> {
                val leagueContent =
                    when (currentLeagueState.outcome) {
                        LeagueState.Congratulations.Outcome.PROMOTION ->
                            interactor.fetchPromotedLeague(currentLeagueState.previousLeagueId)
                        LeagueState.Congratulations.Outcome.STAYED ->
                            interactor.getLeagueContent(currentLeagueState.previousLeagueId)
                    }
                val cardPO =
                    LeaderboardCardMapper.toLeagueState(
                        currentLeagueState = currentLeagueState,
                        content = leagueContent,
                    )
                GaldaZaUIState.Result.LeagueCardUiData.CongratulationsCard(cardPO)
            }
            is LeagueState.Empty -> {
                // Each step here passes null along: with no stored league id there is no content
                // and no statuses, and the mapper receives two nulls for the locked card.
                val previousLeagueId = interactor.getUserLeagueId()
                val leagueContent = previousLeagueId?.let { interactor.getLeagueContent(it) }
                val leagueMembers = leagueContent?.leagueId?.let { interactor.getLeagueStatuses(it) }
                val cardPO =
                    LeaderboardCardMapper.toLeagueStatusData(
                        content = leagueContent,
                        leagueStatuses = leagueMembers,
                    )
                GaldaZaUIState.Result.LeagueCardUiData.LockedCard(cardPO)
            }
            is LeagueState.Ongoing -> {
                val cardPO =
                    LeaderboardCardMapper.toLeagueScreen(
                        screenResults = currentLeagueState,
                    )
                GaldaZaUIState.Result.LeagueCardUiData.OngoingCard(cardPO)
            }
            is LeagueState.Summary -> {
                val cardPO =
                    LeaderboardCardMapper.toSummaryScreen(
                        screenResults = currentLeagueState,
                    )
                GaldaZaUIState.Result.LeagueCardUiData.SummaryCard(cardPO)
            }
        }
    }

    /**
     * Summary and Congratulations take over the screen; onUserInitiatedEntry waits for the other
     * two states, and isWalkStartAllowed blocks walking in exactly the two states that return true
     * here.
     */
    private fun isLeagueScreenVisible(leagueState: LeagueState): Boolean =
        when (leagueState) {
            is LeagueState.Summary,
            is LeagueState.Congratulations,
            -> true
            is LeagueState.Ongoing,
            LeagueState.Empty,
            -> false
        }

    private fun hasLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * The pending flag is set synchronously, before the coroutine runs, so it stays set even when
     * no dog profile is found and nothing is emitted.
     */
    fun startActiveWalkFlow(dogIds: List<String>? = null) {
        preferenceService.setStartWalkPending(true)
        viewModelScope.launchCatching {
            // Ids passed in are emitted as given, even an empty list; only a null argument falls
            // back to the first dog profile.
            if (dogIds != null) {
                dogIdsFlow.emit(dogIds)
                return@launchCatching
            }
            val firstDogProfile = userRepository.fetchFirstDogProfile() ?: return@launchCatching
            dogIdsFlow.emit(listOf(firstDogProfile.id))
        }
    }

    /**
     * Only an ongoing session is handed back to startWalkSession with its own dog ids; sessions in
     * any other state are left untouched.
     */
    private suspend fun syncWalkSession(walkSession: WalkSession) {
        if (walkSession.state is WalkSession.WalkState.OngoingState) {
            sessionInteractor.startWalkSession(walkSession.dogIds)
        }
    }

    /**
     * The timer value is ignored; each timer emission re-runs mapWalkSession on the latest
     * session, so the duration shown keeps advancing even when the session itself does not change.
     */
    private fun buildActiveWalkFlow(): Flow<WalkCardViewData?> =
        combine(sessionInteractor.activeSessionFlow, TimeUtils.fixedRateTimerFlow(1000L)) { walkSession, _ ->
            mapWalkSession(walkSession)
        }

    fun trackLeagueScreenView(currentLeagueState: LeagueState) {
        when (currentLeagueState) {
            is LeagueState.Congratulations ->
                tracker.trackScreenView(
                    AnalyticsEvents.leaderboardCongratulations.withParams(
                        TypeParam() to currentLeagueState.getOutcomeLabel(),
                    ),
                )
            // No screen view is tracked for the empty state.
            LeagueState.Empty -> Unit
            is LeagueState.Ongoing -> tracker.trackScreenView(AnalyticsEvents.leaderboardOngoing.noParams())
            is LeagueState.Summary -> tracker.trackScreenView(AnalyticsEvents.leaderboardRankSummary.noParams())
        }
    }

    /**
     * The block returns a Result whose walk card is still marked as loading;
     * startWalkLocationTracking clears that flag or supplies the card later.
     */
    fun loadData(forceRemote: Boolean) {
        viewModelScope.launchWithUiState(
            _uiState,
            _errorsFlow,
        ) {
            _uiState.value = GaldaZaUIState.EmptyState
            val currentLeagueState = interactor.getCurrentLeagueState(forceRemote)
            val cardPO = fetchUIData(currentLeagueState)
            // Tracking happens only after fetchUIData returns, so a failed fetch tracks no screen
            // view.
            trackLeagueScreenView(currentLeagueState)
            GaldaZaUIState.Result(currentLeagueState, cardPO, isWalkCardDataLoading = true)
        }
    }

    /**
     * Nulling the reference lets a later onUserInitiatedEntry start a fresh job.
     */
    fun cancelEntryJob() {
        entryJob?.cancel()
        entryJob = null
    }

    fun onEvent(event: LeagueEvent) {
        when (event) {
            is LeagueEvent.ContinueClicked -> {
                // Only Congratulations and Summary lead to a next state; for Ongoing and Empty the
                // click does nothing because of the early return below.
                val nextScreenType: LeagueState? =
                    when (val currentScreenType = event.currentLeagueState) {
                        is LeagueState.Congratulations -> {
                            currentScreenType.toLeagueState()
                        }
                        is LeagueState.Summary -> {
                            // Runs in its own coroutine and is not awaited, so the next card loads
                            // whether or not marking the summary succeeds.
                            saveSummaryViewed()
                            currentScreenType.toLeagueState()
                        }
                        is LeagueState.Ongoing, is LeagueState.Empty -> null
                    }
                if (nextScreenType == null) return
                viewModelScope.launchWithUiState(_uiState, _errorsFlow) {
                    // Copying the current Result keeps its walk card fields, so only the league
                    // state and card change.
                    val stateLoaded = _uiState.value as GaldaZaUIState.Result
                    val newUiData = fetchUIData(nextScreenType)
                    val newUiState =
                        stateLoaded.copy(
                            currentLeagueState = nextScreenType,
                            uiData = newUiData,
                        )
                    newUiState
                }
            }
            // Reloads from the remote source, so the dismissed screen is not rebuilt from cached
            // state.
            LeagueEvent.DismissClicked -> refreshData()
            LeagueEvent.InfoClicked -> {
                viewModelScope.launchCatching {
                    val walkSession = sessionInteractor.activeSessionFlow.firstOrNull()
                    // Uses the dogs of the active session when one exists, otherwise every dog of
                    // the user.
                    val dogIds = walkSession?.dogIds ?: userRepository.fetchDogIds()
                    _navigationFlow.emit(LeagueNavigationEvent.NavigateToActiveWalk(dogIds))
                }
            }
            LeagueEvent.RetryClicked -> {
                viewModelScope.launchCatching {
                    val walkSession = sessionInteractor.activeSessionFlow.firstOrNull()
                    val dogIds = walkSession?.dogIds ?: userRepository.fetchDogIds()
                    // Starts a session only when none is active, then navigates up in both cases.
                    if (walkSession == null) {
                        sessionInteractor.startWalkSession(dogIds)
                    }
                    _navigationFlow.emit(LeagueNavigationEvent.NavigateUp)
                }
            }
        }
    }

    // Waits for a loaded state where the league screen is not shown, then signals the offer if the gate allows it
    fun onUserInitiatedEntry() {
        // first suspends until a Result appears whose league state is Ongoing or Empty; if that
        // never happens, the job waits until cancelled.
        entryJob =
            viewModelScope.launch {
                try {
                    _uiState
                        .filterIsInstance<GaldaZaUIState.Result>()
                        .first { !isLeagueScreenVisible(it.currentLeagueState) }

                    if (fiWalkTabOfferGateInteractor.shouldOpenOffer()) {
                        // The offer is recorded as shown before the event is sent, so the gate
                        // sees it as shown even if no collector takes the event.
                        fiWalkTabOfferGateInteractor.recordOfferShown()
                        _entryEvents.send(Unit)
                    }
                } catch (e: CancellationException) {
                    // Rethrown so that cancelling entryJob still stops the coroutine instead of
                    // being logged as a failure by the catch below.
                    throw e
                } catch (e: Exception) {
                    ErrorReporter.logError(e, "Fi Walk-tab offer: could not decide on entry")
                }
            }
    }

    fun hideWalkingSpeedSnackbar() {
        // Marks the snackbar as shown through the interactor; later commands on snackbarState
        // depend on what it does with that mark.
        walkingSpeedSnackbarInteractor.markShown()
    }

    fun pauseWalk() {
        viewModelScope.launchCatching {
            sessionInteractor.stopWalkSession()
        }
    }

    /**
     * loadData launches its own coroutine, so this one ends right after the reset and the reload
     * runs separately.
     */
    fun refreshData() {
        viewModelScope.launchCatching {
            _uiState.emit(GaldaZaUIState.EmptyState)
            loadData(
                forceRemote = true,
            )
        }
    }

    fun saveSummaryViewed() {
        viewModelScope.launchCatching {
            // The failure is tracked and sent to errorsFlow here instead of being left to
            // launchCatching.
            try {
                interactor.markSummaryViewed()
            } catch (e: Exception) {
                tracker.trackException(e)
                _errorsFlow.emit(e)
            }
        }
    }

    /**
     * Before any Result exists, in EmptyState or InitialState, starting a walk is allowed.
     */
    fun isWalkStartAllowed(): Boolean =
        when (val uiState = _uiState.value) {
            is GaldaZaUIState.Result -> {
                uiState.currentLeagueState.run {
                    when (this) {
                        is LeagueState.Congratulations,
                        is LeagueState.Summary,
                        -> false
                        is LeagueState.Ongoing,
                        is LeagueState.Empty,
                        -> true
                    }
                }
            }
            GaldaZaUIState.EmptyState,
            GaldaZaUIState.InitialState,
            -> true
        }

    fun startWalk(dogIds: List<String>) {
        viewModelScope.launchCatching {
            sessionInteractor.startWalkSession(dogIds)
        }
    }

    fun startWalkLocationTracking(context: Context) {
        // A second call while a collector is still active is ignored; a finished or cancelled job
        // lets a new one start.
        if (locationJob?.isActive == true) return
        locationJob =
            viewModelScope.launch {
                try {
                    // Without fine location permission only the loading flag is cleared; any
                    // existing walk card data is kept.
                    if (!hasLocationPermission(context)) {
                        _uiState.value
                            .apply {
                                // The apply block leaves the whole coroutine when no Result is
                                // loaded yet, so the copy in also only runs on a Result.
                                if (this !is GaldaZaUIState.Result) {
                                    return@launch
                                }
                            }.also {
                                val leagueLoaded = it as GaldaZaUIState.Result
                                _uiState.emit(
                                    leagueLoaded.copy(
                                        isWalkCardDataLoading = false,
                                    ),
                                )
                            }
                        return@launch
                    }
                    val walkSession = sessionInteractor.activeSessionFlow.firstOrNull()
                    // With no active session the walk card is set to null and loading ends, so the
                    // card shows no walk.
                    if (walkSession == null) {
                        _uiState.value
                            .apply {
                                if (this !is GaldaZaUIState.Result) {
                                    return@launch
                                }
                            }.also {
                                val leagueLoaded = it as GaldaZaUIState.Result
                                _uiState.emit(
                                    leagueLoaded.copy(
                                        walkCardViewData = null,
                                        isWalkCardDataLoading = false,
                                    ),
                                )
                            }
                        return@launch
                    }
                    syncWalkSession(walkSession)
                    // Collection does not finish on its own; it runs until locationJob is
                    // cancelled or an error reaches the catch below. Ticks that arrive while the
                    // state is not a Result are skipped.
                    buildActiveWalkFlow().collect { walkCardViewData ->
                        val leagueLoaded = _uiState.value as? GaldaZaUIState.Result ?: return@collect
                        _uiState.emit(
                            leagueLoaded.copy(
                                walkCardViewData = walkCardViewData,
                                isWalkCardDataLoading = false,
                            ),
                        )
                    }
                } catch (e: CancellationException) {
                    // Rethrown so that stopWalkLocationTracking can end the collector; catching it
                    // as an Exception would leave the loading state changed after a normal stop.
                    throw e
                } catch (e: Exception) {
                    // After logging, the loading flag is cleared so the walk card does not stay in
                    // a loading state after a failure.
                    ErrorReporter.logError(e)
                    _uiState.value
                        .apply {
                            if (this !is GaldaZaUIState.Result) {
                                return@launch
                            }
                        }.also {
                            val leagueLoaded = it as GaldaZaUIState.Result
                            _uiState.emit(
                                leagueLoaded.copy(
                                    isWalkCardDataLoading = false,
                                ),
                            )
                        }
                }
            }
    }

    fun stopWalkLocationTracking() {
        // The job reference is kept, but the isActive check in startWalkLocationTracking treats a
        // cancelled job as finished, so tracking can be started again.
        locationJob?.cancel()
    }
}
