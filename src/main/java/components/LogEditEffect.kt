/*
 * Defines the one-time effects the log-edit screen sends to the UI. Back, Cancel and Dismiss each
 * leave the screen. FinishFlow carries optional completion payloads. ShowImage opens an image
 * together with every attachment.
 */
package components

import app.dogo.com.dogo_android.rendatia.calendar.logedit.compose.ImageState
import app.dogo.com.dogo_android.streak.CareStreakCompletedData
import insurance.offer.HealthTrackingInsuranceOffer

/**
 * Used to communicate events to the UI layer that have a one-time effect
 */
internal sealed class LogEditEffect {
    object Back : LogEditEffect()
    /**
     * Every payload defaults to null, so FinishFlow() alone finishes without any streak, offer or
     * ad to show.
     */
    data class FinishFlow(
        val careStreakData: CareStreakCompletedData? = null,
        val insuranceOffer: HealthTrackingInsuranceOffer? = null,
        val completionAdId: String? = null,
    ) : LogEditEffect()

    object Cancel : LogEditEffect()
    object Dismiss : LogEditEffect()
    data class ShowImage(
        val isInEditMode: Boolean,
        val image: ImageState,
        val allImages: List<ImageState>,
        val eventId: String?,
    ) : LogEditEffect()
}
