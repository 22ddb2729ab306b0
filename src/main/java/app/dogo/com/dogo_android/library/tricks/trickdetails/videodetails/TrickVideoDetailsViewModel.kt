/*
 * Loads the player data for a trick's localised video and times how long the user trains on this
 * screen. onScreenShown starts the timer, logs screen-opened once per view model and raises
 * loadedSignal. retry runs loadData, which writes its outcome into result; resultLiveData and
 * onError are both derived from result. closeVideo restarts the timer and stopTimer finishes it.
 * LocalisedVideoHelper is delegated to the injected helper, which supplies getLocalisedVideoFile
 * inside loadData.
 */
package app.dogo.com.dogo_android.library.tricks.trickdetails.videodetails

import app.dogo.analytics.TrickEvents
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.library.tricks.LocalisedVideoHelper
import app.dogo.com.dogo_android.library.tricks.VideoPlayerData
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.support.SupportArticleRepository
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tricks.TrickProgressRepository
import app.dogo.com.dogo_android.tricks.TrickRepository
import app.dogo.com.dogo_android.tricks.items.TrickItem
import app.dogo.com.dogo_android.tricks.items.TrickSteps
import app.dogo.com.dogo_android.util.TrickTimerViewModel
import app.dogo.com.dogo_android.util.extensionfunction.launchLoad
import app.dogo.com.dogo_android.util.extensionfunction.mapLiveData
import app.dogo.com.dogo_android.util.extensionfunction.singleEventLiveData
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.DurationParam
import java.net.UnknownHostException
import livedata.SingleLiveEvent
import app.resources.ResourceIds
import resource.Resource

class TrickVideoDetailsViewModel(
    val trick: TrickItem,
    private val connectivityService: ConnectivityService,
    private val trickProgressRepository: TrickProgressRepository,
    private val tricksRepository: TrickRepository,
    private val supportArticleRepository: SupportArticleRepository,
    private val tracker: AnalyticsTracker,
    private val userRepository: UserRepository,
    private val localisedVideoHelper: LocalisedVideoHelper,
    val trickTimerHelper: TrickTimerViewModel,
) : ViewModel(),
    LocalisedVideoHelper by localisedVideoHelper {

    /**
     * Guards trackScreenOpened so screen-opened is logged only on the first onScreenShown call,
     * while the timer start and loadedSignal still happen on every call.
     */
    private var started = false

    /**
     * The only value loadData writes; the two fields below are built from it by the extension
     * functions, so they follow each new load.
     */
    val result = MutableLiveData<Resource<VideoPlayerData>>()
    val resultLiveData: MediatorLiveData<VideoPlayerData> = MediatorLiveData<VideoPlayerData>().mapLiveData(result)
    val onError: SingleLiveEvent<Throwable> = SingleLiveEvent<Throwable>().singleEventLiveData(result)
    val snackbarMessage = SingleLiveEvent<String>()
    val loadedSignal = SingleLiveEvent<Boolean>()

    /**
     * Read again from the repository on each access; null when it has no article for this trick's
     * contentId.
     */
    val supportArticleUrl: String?
        get() = supportArticleRepository.getArticleUrl(trick.contentId)

    private fun loadData() {
        // Being offline is reported by throwing UnknownHostException, the same way a missing
        // localised video id is, so both go through launchLoad with result.
        viewModelScope.launchLoad(result) {
            if (connectivityService.isConnected()) {
                // Only TrickSteps.Localised carries a video id; any other step type, or a null id,
                // throws here before any network or save work.
                val localisedVideoId = (trick.trickSteps as? TrickSteps.Localised)?.localisedVideoId
                    ?: throw IllegalArgumentException("Missing localisedVideoId")

                val videoUrl = getLocalisedVideoFile(localisedVideoId).videoUrl

                // The user id is passed as dogId; the view is saved before VideoPlayerData is
                // built, so if saveTrickView throws, no player data is produced.
                val userId = userRepository.getUserId()
                trickProgressRepository.saveTrickView(
                    dogId = userId,
                    trickId = trick.contentId,
                )

                // The steps are known to be Localised here because of the earlier throw, and
                // orEmpty turns a null stepPointMs into an empty list.
                val steps = (trick.trickSteps as? TrickSteps.Localised)?.stepPointMs.orEmpty()
                VideoPlayerData(videoUrl, ResourceIds.videoPlayerResource, steps)
            } else {
                throw UnknownHostException()
            }
        }
    }

    /**
     * The duration parameter is the timer's elapsed milliseconds as a string, for example 4500 ms
     * becomes "4500".
     */
    private fun trackScreenOpened() {
        tracker.logEvent(
            TrickEvents.screenOpened
                .withParams(DurationParam() to trickTimerHelper.getElapsedMillis().toString()),
        )
    }

    fun trackTrickSelected() {
        tracker.logEvent(TrickEvents.trickSelected.withParams(ArticleParams() to trick.contentId))
    }

    fun retry() {
        loadData()
    }

    /**
     * True only when this trick's contentId is in the remote config id list.
     */
    fun isTrickSaved(): Boolean {
        return tricksRepository.getRemoteConfigTrickIds().contains(trick.contentId)
    }

    /**
     * Returns null when there is no article URL, and Unit after the URL is posted to
     * snackbarMessage.
     */
    fun showSupportArticle(): Unit? {
        return supportArticleUrl?.let { snackbarMessage.value = it }
    }

    fun stopTimer() {
        trickTimerHelper.finish()
    }

    /** The video was closed: training goes on, so the timer runs again. */
    fun closeVideo() {
        trickTimerHelper.start(viewModelScope)
    }

    fun onScreenShown() {
        if (!started) {
            started = true
            trackScreenOpened()
        }
        trickTimerHelper.start(viewModelScope)
        loadedSignal.value = true
    }
}
