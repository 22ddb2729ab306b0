/*
 * Records in-app feedback as an analytics event chosen by score band and, when a user id exists,
 * as a document added to the Firestore feedback collection. addFeedback logs the event before
 * checking the id, so signed-out users still produce an event even though nothing is stored. A
 * separate method records through TorteTroRepository that feedback was given for a dog's trick
 * submission.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.analytics.FeedbackEvents
import app.dogo.com.dogo_android.model.inapp.InAppFeedbackModel
import app.dogo.com.dogo_android.repository.domain.InAppFeedbackExtras
import app.dogo.com.dogo_android.repository.local.TorteTroRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.shared.models.event.CampaignIdParam
import app.dogo.shared.models.event.CampaignNameParam
import app.dogo.shared.models.event.ScoreParam
import com.google.firebase.firestore.FirebaseFirestore

class FeedbackInteractor(private val preferenceService: PreferenceService,
                         private val authService: AuthService,
                         private val userRepository: UserRepository,
                         private val firestore: FirebaseFirestore,
                         private val tracker: AnalyticsTracker,
                         private val torteTroRepository: TorteTroRepository
) {

    private fun trackFeedbackScore(score: Int, campaignId: String, campaignName: String) {
        // Scores 1 to 6 are negative, 7 to 8 neutral and 9 to 10 positive, so a 7 logs the neutral
        // event. A score outside 1 to 10, such as 0 or 11, matches no branch and logs nothing,
        // with no error.
        when (score) {
            in 1..6 -> {
                tracker.logEvent(
                    FeedbackEvents.feedbackScoreNegative.withParams(
                        ScoreParam() to score,
                        CampaignIdParam() to campaignId,
                        CampaignNameParam() to campaignName
                    )
                )
            }
            in 7..8 -> {
                tracker.logEvent(
                    FeedbackEvents.feedbackScoreNeutral.withParams(
                        ScoreParam() to score,
                        CampaignIdParam() to campaignId,
                        CampaignNameParam() to campaignName
                    )
                )
            }
            in 9..10 -> {
                tracker.logEvent(
                    FeedbackEvents.feedbackScorePositive.withParams(
                        ScoreParam() to score,
                        CampaignIdParam() to campaignId,
                        CampaignNameParam() to campaignName
                    )
                )
            }
        }
    }

    suspend fun addFeedback(
        score: Int,
        comment: String = "",
        campaignId: String,
        campaignName: String,
        extras: InAppFeedbackExtras
    ) {
        // The event is logged before the uid check, so analytics receive every score even when
        // nothing is written.
        trackFeedbackScore(score, campaignId, campaignName)

        val uid = authService.getUid()
        // A blank uid skips the write, and the call returns without signalling it.
        if (uid.isNotBlank()) {
            // add returns a Firestore Task that is not awaited, so this function returns before
            // the write finishes and write failures are not surfaced here. Firestore generates the
            // document id, and the dog id and locale are read at call time.
            firestore.collection("feedback").add(
                InAppFeedbackModel(
                    userId = uid,
                    dogId = userRepository.getCurrentDogId(),
                    campaignId = campaignId,
                    campaignName = campaignName,
                    score = score,
                    comment = comment,
                    locale = LocaleMapper.map(preferenceService.getLocale()),
                    extra = extras
                ).toMap()
            )
        }
    }

    /**
     * examId is passed on as the submissionId.
     */
    suspend fun markFeedbackSubmitted(
        dogId: String,
        trickId: String,
        examId: String
    ) {
        torteTroRepository.saveUsersTorteTroGiven(
            dogId = dogId,
            trickId = trickId,
            submissionId = examId
        )
    }

}
