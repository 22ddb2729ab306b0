/*
 * ViewModel that loads the tracking dashboard, shows it and drives a countdown. loadList runs the
 * fetch through launchWithResults, which writes into loadResults. latestItem is derived from
 * loadResults through mapTo, and onError is attached to the same LiveData. Each mapped value
 * points the countdown at that value's tracker and starts its timer. The countdown reads the time
 * from timeUtils, and the tap handlers only log analytics events.
 */
package app.dogo.com.dogo_android.feature.dashboard.tracking

import livedata.Event
import resource.Resource
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.analytics.AppEvents
import app.dogo.analytics.NavigationEvents
import app.dogo.analytics.ReminderEvents
import app.dogo.com.dogo_android.feature.dashboard.tracking.domain.TrackingDashboardInteractor
import app.dogo.com.dogo_android.repository.domain.RendatiaTracker
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.RendatiaCountdown
import app.dogo.com.dogo_android.util.extensionfunction.ValueWrapper
import app.dogo.com.dogo_android.util.extensionfunction.mapTo
import app.dogo.com.dogo_android.util.extensionfunction.attachEvent
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import app.dogo.shared.models.event.ActionParam
import app.dogo.shared.models.event.ViewSourceParam
import dashboard.TrackingDashboard
import java.net.UnknownHostException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay

class TrackingDashboardViewModel(
    private val trackingDashboardInteractor: TrackingDashboardInteractor,
    private val connectivityService: ConnectivityNetworkChecker,
    private val userRepository: UserRepository,
    private val timeUtils: Utilities,
    private val tracker: AnalyticsTracker,
    private val telnoVex: RendatiaCountdown = RendatiaCountdown(),
) : ViewModel() {

    val loadResults: MutableLiveData<Resource<TrackingDashboard>> = MutableLiveData()

    /**
     * On each mapped value, the countdown's tracker source is replaced before startTimers, so a
     * restarted timer reads the newest dashboard.
     */
    val latestItem =
        MediatorLiveData<TrackingDashboard>()
            .mapTo(loadResults) { wrapper ->
                telnoVex.setRendatiaTrackerSource { wrapper.extractRendatiaTracker() }
                startTimers()
                wrapper.value
            }

    val onError = Event<Throwable>().attachEvent(loadResults)

    val telnoVexText = telnoVex.countdownText

    init {
        // Sets the clock the countdown reads its current time from, in milliseconds.
        telnoVex.setCurrentTimeMsSource { timeUtils.getNowMillis() }
    }

    fun startTimers() {
        telnoVex.start(viewModelScope)
    }

    fun stopTimers() {
        telnoVex.stop()
    }

    fun openNavigationBar() {
        tracker.logEvent(AppEvents.contactUsTapped.withParameter(ViewSourceParam() to "tracking_navigation_bar"))
    }

    fun openDefault() {
        tracker.logEvent(NavigationEvents.mobileInboxTapped)
    }

    /**
     * Tracks rendatia tracker action tapped with given [action]
     */
    fun trackAction(action: String) {
        tracker.logEvent(ReminderEvents.rendatiaTrackerTapped.withParameter(ActionParam() to action))
    }

    /**
     * A completed load compares dog ids, so loaded "a" against "b" gives true. A failed load
     * always counts as different. Loading, any other state or no value yet gives false.
     */
    fun isDifferentDog(newDogId: String): Boolean {
        return when (val result = loadResults.value) {
            is Resource.Completed -> result.data.dogId != newDogId
            is Resource.LoadFailure -> true
            else -> false
        }
    }

    /**
     * Null until a dashboard has passed through latestItem.
     */
    fun getLatestFlag(): Boolean? {
        return latestItem.value?.shouldShowUnlockHelpline
    }

    val isLoading: Boolean get() = loadResults.value is Resource.Loading

    fun loadList(forceRemote: Boolean = false) {
        // Based on the previous result. On the first load latestItem is null, null never equals
        // NoBanner, so ads are not skipped.
        val skipAds = latestItem.value?.bannerAd == TrackingDashboard.BannerAd.NoBanner

        viewModelScope.launchWithResults(loadResults) {
            val loadingJob =
                async {
                    // Going offline raises a failure inside the async block, so neither the user
                    // refresh nor the dashboard fetch runs.
                    if (!connectivityService.isOnline()) {
                        throw UnknownHostException()
                    }
                    // The user is refreshed before the dashboard is requested.
                    userRepository.refreshUser()
                    trackingDashboardInteractor.getTrackingDashboard(skipAds, forceRemote)
                }
            // Keeps the loading state visible for at least a short moment
            val delayJob = async { delay(500L) }
            // Both jobs must finish. A 200 ms fetch returns after 500 ms and an 800 ms fetch after
            // 800 ms. If the fetch fails, awaitAll rethrows its exception.
            awaitAll(loadingJob, delayJob)
            loadingJob.await()
        }
    }

    private fun ValueWrapper<TrackingDashboard>.extractRendatiaTracker(): RendatiaTracker? {
        // The tracker may be null, and the countdown then gets null as its source value.
        return value.rendatiaTrackerCardItem.rendatiaTracker
    }

}
