/*
 * Serves a trick details screen. It exposes the trick's code, name, favorite flag and
 * support-article URL from the trick item, and hands timer work to TrickTimerHelper. It sends
 * analytics events keyed by the trick's content id. A support tap emits supportEvent only when a
 * URL exists, and logs the open before the emit.
 */
package trick.details

import analytics.AnalyticsEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.library.tricks.TrickDetailsPlan
import app.dogo.com.dogo_android.support.SupportArticleRepository
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tricks.TrickRepository
import app.dogo.com.dogo_android.tricks.items.TrickItem
import app.dogo.com.dogo_android.util.TrickTimerHelper
import app.dogo.shared.models.event.AnalyticsEvent
import app.dogo.shared.models.event.ArticleParams
import livedata.SingleLiveEvent

/**
 * The trick item is read once from the plan at construction, and every getter and event below reads
 * it.
 */
class TrickDetailsViewModel(
    private val session: TrickDetailsPlan,
    private val tricksRepository: TrickRepository,
    private val tracker: AnalyticsTracker,
    private val supportArticleRepository: SupportArticleRepository,
    val trickTimerHelper: TrickTimerHelper
) : ViewModel() {

    private val trickItem: TrickItem = session.trickItem

    /**
     * Carries the support article URL and is set only in onSupportClicked.
     */
    val supportEvent = SingleLiveEvent<String>()

    /**
     * Sends the content id with the fixed source library_tab.
     */
    private fun logLibraryOpen() {
        val event = AnalyticsEvents.supportArticleOpened().withParameters(
            AnalyticsEvent() to trickItem.contentId,
            ArticleParams() to "library_tab"
        )
        tracker.track(event)
    }

    /**
     * Queried from the repository on each read. A null value makes onSupportClicked do nothing.
     */
    val supportArticleUrl: String? get() = supportArticleRepository.getArticleUrl(trickItem.contentId)

    val trickCode: String get() = trickItem.content.code

    /** The trick's display name. */
    val trickName: String get() = trickItem.content.name

    fun onSupportClicked() {
        // The URL is read once here, so the value that is logged and the value that is emitted
        // match. With no URL, nothing is logged or emitted.
        supportArticleUrl?.let { url ->
            logLibraryOpen()
            supportEvent.value = url
        }
    }

    /**
     * The user's favorite status as loaded with the trick item.
     */
    val isFavorite get() = trickItem.isFavorite

    fun onTimerStart() {
        trickTimerHelper.start()
    }

    fun observeTimer() {
        // viewModelScope is cancelled when this ViewModel is cleared.
        trickTimerHelper.observe(viewModelScope)
    }

    /**
     * Like trackLessonTap and trackTrickStarted, this sends only the content id.
     */
    fun trackPracticeTap() {
        val event = AnalyticsEvents.practiceTap().withParameters(AnalyticsEvent() to trickItem.contentId)
        tracker.track(event)
    }

    fun trackLessonTap() {
        val event = AnalyticsEvents.lessonTap().withParameters(AnalyticsEvent() to trickItem.contentId)
        tracker.track(event)
    }

    fun trackSourceOpened(source: String) {
        // Passes the content id and the caller's source by position, where logLibraryOpen uses
        // pairs and a fixed source.
        val event = AnalyticsEvents.sourceOpened()
            .withParameterValues(AnalyticsEvent(), trickItem.contentId, ArticleParams(), source)
        tracker.track(event)
    }

    fun trackTrickStarted() {
        val event = AnalyticsEvents.trickStarted().withParameters(AnalyticsEvent() to trickItem.contentId)
        tracker.track(event)
    }

}
