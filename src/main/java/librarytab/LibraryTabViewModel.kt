/*
 * Holds the trick taken from the session and exposes its name, category, favourite flag and
 * support article URL, each recomputed on every read. The fragment's button handlers call its
 * tracking methods, and each method logs one training event tagged with the trick id. Opening a
 * support article logs an event and posts the URL to openArticleId, which the fragment observes to
 * show the article. Timer control is delegated to trickTimerHelper, which the fragment starts on
 * resume and finishes on pause.
 */
package librarytab

import app.dogo.analytics.TrainingEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.library.tricks.TrickPlan
import app.dogo.com.dogo_android.support.SupportUrls
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tricks.TrickRepository
import app.dogo.com.dogo_android.util.TrickTimerViewModel
import app.dogo.shared.models.event.TrickIdParam
import app.dogo.shared.models.event.ViewSourceParam
import livedata.Event
import app.tricks.TrickItem

class LibraryTabViewModel(
    private val session: TrickPlan,
    private val tricksRepository: TrickRepository,
    private val tracker: AnalyticsTracker,
    private val supportArticleRepository: SupportUrls,
    val trickTimerHelper: TrickTimerViewModel,
) : ViewModel() {
    /**
     * Channel to the fragment, which opens whatever URL is posted here.
     */
    val openArticleId = Event<String>()

    /**
     * Fixed at construction; every property and event below refers to this trick.
     */
    private val currentTrick: TrickItem = session.trickItem
    val supportArticleUrl: String?
        get() = supportArticleRepository.getTrickUrl(currentTrick.contentId)

    val trickCategory: String
        get() = currentTrick.content.categoryId

    val trickName: String
        get() = currentTrick.content.name

    /**
     * True when the trick's content id appears in the repository's remote config trick id list.
     */
    val isTrickFavorite: Boolean
        get() = tricksRepository.getRemoteConfigTrickIds().contains(currentTrick.contentId)

    fun openSupportArticle() {
        // When there is no URL for this trick, nothing is logged or posted.
        supportArticleUrl?.let { articleUrl ->
            trackLibraryTabView()
            openArticleId.postValue(articleUrl)
        }
    }

    fun pauseTimer() {
        trickTimerHelper.finish()
    }

    fun resumeTimer() {
        // Passes viewModelScope, so work launched in that scope is cancelled when the view model
        // is cleared.
        trickTimerHelper.start(viewModelScope)
    }

    fun trackTrainingStarted() {
        tracker.logEvent(
            TrainingEvents.trickDetailsEndEarlyTapped
                .withParameters(TrickIdParam() to currentTrick.contentId),
        )
    }

    fun trackTrainingContinued() {
        tracker.logEvent(
            TrainingEvents.trickDetailsFinishTapped
                .withParameters(TrickIdParam() to currentTrick.contentId),
        )
    }

    fun trackSourceClick(source: String) {
        tracker.logEvent(
            TrainingEvents.goodExamplesTapped
                .withParameters(
                    TrickIdParam() to currentTrick.contentId,
                    ViewSourceParam() to source,
                ),
        )
    }

    fun trackTrickDetailsOpened() {
        tracker.logEvent(
            TrainingEvents.instructionsTapped
                .withParameters(TrickIdParam() to currentTrick.contentId),
        )
    }

    /**
     * Logs the troubleshooting event with the source fixed to library_tab; only openSupportArticle
     * calls it.
     */
    private fun trackLibraryTabView() {
        tracker.logEvent(
            TrainingEvents.troubleshootingTapped
                .withParameters(
                    TrickIdParam() to currentTrick.contentId,
                    ViewSourceParam() to "library_tab",
                ),
        )
    }
}
