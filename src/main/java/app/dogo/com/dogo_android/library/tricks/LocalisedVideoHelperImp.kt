/*
 * Loads the video URL, image and ratio for a localised video id through GetTrickVideoInteractor
 * and logs start and end view events. getLocalisedVideoFile sets startTime once loading completes,
 * and trackViewDuration measures from that point. trackViewDuration therefore does nothing until a
 * video has loaded, and it reports at most once per instance.
 */
package app.dogo.com.dogo_android.library.tricks

import app.dogo.analytics.TrickEvents
import app.dogo.com.dogo_android.repository.interactor.GetTrickVideoInteractor
import app.dogo.com.dogo_android.service.DateUtils
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.BrandPageEvent
import app.dogo.shared.models.event.DurationParam

class LocalisedVideoHelperImp(
  private val bundle: LocalisedVideoHelper.PropertyBundle,
  private val getTrickVideoInteractor: GetTrickVideoInteractor,
  private val tracker: AnalyticsTracker
) : LocalisedVideoHelper {

  private var startTime: Long = 0
  // The view duration is reported at most once.
  private var durationTracked: Boolean = false

  override suspend fun getLocalisedVideoFile(localisedVideoId: Long): LocalisedVideoHelper.VideoData {
    val startTimeLoadingTimer = DateUtils.now()
    val vimeoVideoModel = getTrickVideoInteractor.getVimeoData(localisedVideoId)
    startTime = DateUtils.now()
    // The logged duration is how long loading took, divided by 1000 with integer division, so a
    // difference of 2500 gives 2.
    tracker.logEvent(
      TrickEvents.trickViewStart
        .withParams(
          ArticleParams() to "trick_details",
          DurationParam() to (startTime - startTimeLoadingTimer) / 1000,
          BrandPageEvent() to localisedVideoId
        )
    )
    return LocalisedVideoHelper.VideoData(
      vimeoVideoModel.videoUrl,
      vimeoVideoModel.imageUrl,
      vimeoVideoModel.ratio
    )
  }

  override fun trackViewDuration() {
    // A startTime of 0 means no video has loaded yet. durationTracked makes every call after the
    // first one a no-op.
    if (!durationTracked && startTime != 0L) {
      durationTracked = true
      val duration = (DateUtils.now() - startTime) / 1000
      tracker.logEvent(
        TrickEvents.trickViewEnd
          .withParams(
            ArticleParams() to "trick_details",
            DurationParam() to duration,
            BrandPageEvent() to bundle.trickId
          )
      )
    }
  }
}
