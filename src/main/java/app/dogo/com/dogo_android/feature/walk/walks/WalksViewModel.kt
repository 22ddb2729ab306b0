/*
 * Drives the walk map screen by turning location fixes and the walk session into WalkMapState
 * values on walkStateFlow. startWalkLocationTracking picks one of three paths: a static
 * country-centred map when fine-location permission is missing, a current-location map when no
 * session exists, or a combined session, timer and location stream while a walk is in progress.
 * One tracking coroutine at a time is kept in locationJob and cancelled by
 * stopWalkLocationTracking. Starting, pausing and dog selection go through WalkInteractor and
 * activeDogIds, while speed snackbar commands are passed straight through from
 * WalkingSpeedSnackbarInteractor.
 */
package app.dogo.com.dogo_android.feature.walk.walks

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.core.location.DefaultLocationClient
import app.dogo.com.dogo_android.core.location.GeolocationService
import app.dogo.com.dogo_android.core.utils.TimeUtils
import app.dogo.com.dogo_android.feature.walk.common.domain.SnackbarCommand
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkCardViewData
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkMapper
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkMapState
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkMetricsViewData
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkSession
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkingSpeedSnackbarInteractor
import app.dogo.com.dogo_android.repository.interactor.WalkInteractor
import app.dogo.com.dogo_android.repository.local.DeviceUnitPreferenceRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchCatching
import app.walk.route.WalkCoordinate
import app.walk.route.WalkRouteState
import app.walk.summary.EvneNexFactory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.ErrorReporter

class WalksViewModel(
    private val userPreference: PreferenceService,
    private val userRepository: UserRepository,
    private val locationClient: DefaultLocationClient,
    private val walkSessionInteractor: WalkInteractor,
    private val geoLocationService: GeolocationService,
    private val deviceUnitPreferenceRepository: DeviceUnitPreferenceRepository,
    private val walkingSpeedSnackbarInteractor: WalkingSpeedSnackbarInteractor
) : ViewModel() {

    /**
     * Null until the first state is emitted, so observers should read null as no map yet; every
     * tracking path writes here.
     */
    val walkStateFlow: MutableStateFlow<WalkMapState?> = MutableStateFlow(null)
    /**
     * Checked before starting tracking so a second collector is never started while this one is
     * alive.
     */
    private var locationJob: Job? = null

    fun shouldShowOnboarding(): Boolean = !userPreference.hasSeenWalkOnboarding()

    companion object

    /**
     * With default settings there is no replay or buffer, so dog ids emitted while nothing
     * collects are dropped.
     */
    val activeDogIds = MutableSharedFlow<List<String>>()

    val speedSnackbarFlow: Flow<SnackbarCommand> = walkingSpeedSnackbarInteractor.commands

    private fun hasLocationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private suspend fun collectLocationUpdates() {
        // This collect suspends for as long as the location flow runs, which is why the caller
        // returns right after it.
        locationClient.getLocationUpdates(10000L).collect { location ->
            val currentLocation = WalkCoordinate(
                latitude = location.latitude,
                longitude = location.longitude
            )
            val walkMapState = buildLocationState(currentLocation)
            walkStateFlow.emit(walkMapState)
        }
    }

    fun dismissSpeedSnackbar() {
        walkingSpeedSnackbarInteractor.markShown()
    }

    fun pauseWalk() {
        viewModelScope.launchCatching {
            walkSessionInteractor.stopWalkSession()
        }
    }

    fun startActiveWalkFlow(dogIds: List<String>? = null) {
        // Set before the coroutine starts, so the flag is on even when no dog ids end up being
        // emitted.
        userPreference.setWalkFlowActive(true)
        viewModelScope.launchCatching {
            // Explicit ids win; otherwise the current dog profile is used, e.g. with current dog
            // "a" the call emits ["a"], and with no profile nothing is emitted.
            if (dogIds != null) {
                activeDogIds.emit(dogIds)
                return@launchCatching
            }

            val currentDogId = userRepository.getCurrentDogProfile()?.id ?: return@launchCatching
            activeDogIds.emit(listOf(currentDogId))
        }
    }

    /**
     * Sessions in any state other than ongoing are left untouched here.
     */
    private suspend fun handleWalkSession(walkSession: WalkSession) {
        //Start the walk based on the existing state of the walk session
        if (walkSession.state is WalkSession.WalkState.OngoingState) {
            walkSessionInteractor.startWalkSession(walkSession.dogIds)
        }
    }

    fun startWalk(dogIds: List<String>) {
        viewModelScope.launchCatching {
            walkSessionInteractor.startWalkSession(dogIds)
        }
    }

    fun startWalkLocationTracking(context: Context) {
        // Repeat calls while the job runs are ignored; after cancellation isActive is false and a
        // new job can start.
        if (locationJob?.isActive == true) return
        locationJob = viewModelScope.launch {
            try {
                if (!hasLocationPermission(context)) {
                    emitStaticLocation()
                    return@launch
                }

                // Only the current snapshot picks the path; later session changes reach the screen
                // through getActiveWalkFlow.
                val walkInProgress = walkSessionInteractor.activeSessionFlow.first()
                if (walkInProgress != null) {
                    handleWalkSession(walkInProgress)
                } else {
                    // No walk in progress: only follow the current location
                    collectLocationUpdates()
                    return@launch
                }
                // Reached only when a session existed at start; null may be emitted if that
                // session later ends, since getActiveWalkFlow maps a missing session to null.
                getActiveWalkFlow().collect { walkMapState ->
                    walkStateFlow.emit(walkMapState)
                }
            } catch (e: Exception) {
                // Rethrowing cancellation lets stopWalkLocationTracking end the job without it
                // being tracked as an error.
                if (e is CancellationException) throw e
                AnalyticsTracker.trackError(e)
            }
        }
    }

    fun stopWalkLocationTracking() {
        locationJob?.cancel()
    }

    private suspend fun emitStaticLocation() {
        val countryCode = userPreference.countryCode()
        val geocodeResult = geoLocationService.geocodeCountry(countryCode)
        // Fall back to fixed coordinates when the country can't be geocoded
        val center =
            geocodeResult?.let { WalkCoordinate(latitude = it.latitude, longitude = it.longitude, 0f) }
                ?: WalkCoordinate(35.85, 14.48, 0f)
        // Emitted once; the job then finishes, so a later call to startWalkLocationTracking checks
        // permission again.
        walkStateFlow.emit(buildLocationState(center))
    }

    private fun getActiveWalkFlow(): Flow<WalkMapState?> {
        // combine waits for every source to emit once, so nothing appears before the first
        // location fix; after that each 1000 ms tick rebuilds the state from the latest session
        // and fix. Errors are reported in catch and the flow completes instead of throwing.
        return combine(
            walkSessionInteractor.activeSessionFlow,
            TimeUtils.fixedRateTimerFlow(1000L),
            locationClient.getLocationUpdates(10000L)
        ) { walkSession, _, location ->
            if (walkSession != null) {
                val currentLocation = WalkCoordinate(location.latitude, location.longitude)
                buildWalkState(walkSession, currentLocation)
            } else {
                null
            }
        }.catch { e -> ErrorReporter.e(e, "Error in location flow") }
    }

    /**
     * The card reads the distance unit at build time, so a unit change shows up on the next tick.
     */
    private fun buildWalkState(
        walkSession: WalkSession,
        currentLocation: WalkCoordinate
    ) = WalkMapState.Active(
        map = WalkMapper.buildWalkMap(
            walkSession,
            currentLocation,
        ),
        card = WalkCardViewData(
            metrics = EvneNexFactory.createEvneNex(
                durationMs = walkSession.totalDurationMs,
                meters = walkSession.totalDistance,
                durationType = WalkMetricsViewData.Duration.DurationType.LONG,
                distanceUnit = deviceUnitPreferenceRepository.getDistanceUnit()
            ),
            dogIds = walkSession.dogIds,
            status = WalkSession.toWalkStatus(walkSession)
        )
    )

    /**
     * Shared by the static fallback and the live no-session path, both of which carry only a
     * position.
     */
    private fun buildLocationState(currentLocation: WalkCoordinate) = WalkMapState.Inactive(
        map = WalkRouteState.Inactive(
            currentLocation = currentLocation
        )
    )
}
