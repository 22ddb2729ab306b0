package eventdetails

import app.dogo.com.dogo_android.streak.CareStreakCompletedData
import insurance.offer.HealthTrackingInsuranceOffer

/**
 * The outcome of a create, complete, edit or delete, emitted on EventEntryDetailsViewModel.resultFlow.
 * Every field defaults to null, so Completed() carries no streak data, insurance offer or ad id.
 */
sealed class ResultEvent {
    data class Completed(
        val careStreakData: CareStreakCompletedData? = null,
        val insuranceOffer: HealthTrackingInsuranceOffer? = null,
        val completionAdId: String? = null,
    ) : ResultEvent()
}
