/*
 * Submits a dog's onboarding survey and applies the server response on the device. The response's
 * parent status goes to tracking. Its top recommended courses are started, and the earliest of
 * them sets the focused-course property. Partner details, when present, produce an insurance
 * event. After a forced config refresh, course setup, clearing of user and reminder caches, and
 * the insurance event run concurrently. Failures in that phase are reported and swallowed, while
 * failures of the submission or refresh reach the caller.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.analytics.InsuranceEvents
import app.dogo.com.dogo_android.courses.repository.CourseRepository
import app.dogo.com.dogo_android.courses.repository.RecommendedCourseRepository
import app.dogo.com.dogo_android.courses.repository.RecommendedCourses.CourseRecommendation
import app.dogo.com.dogo_android.courses.repository.TimerCommand
import app.dogo.com.dogo_android.feature.insurance.offer.domain.OfferType
import app.dogo.com.dogo_android.repository.local.ReminderRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.TrackingStatus
import app.dogo.shared.models.event.AnalyticsProperty
import app.dogo.shared.models.event.CurrencyKey
import app.dogo.shared.models.event.GenericValueParam
import app.dogo.shared.models.event.PartnerParam
import app.dogo.shared.models.event.ViewSourceParam
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import logging.ErrorReporter

class SubmitSurveyInteractor(
    private val recommendedCourseRepository: RecommendedCourseRepository,
    private val courseRepository: CourseRepository,
    private val remoteConfigService: RemoteConfigReader,
    private val userRepository: UserRepository,
    private val reminderRepository: ReminderRepository,
    private val tracker: AnalyticsTracker,
) {
    /**
     * A null or blank status is skipped, so no empty tracking property is written.
     */
    private fun recordParentStatus(dogParentStatus: String?) {
        if (!dogParentStatus.isNullOrBlank()) {
            tracker.trackProperty(TrackingStatus.DogParentStatus, dogParentStatus)
        }
    }

    private suspend fun updateRecommendedCourses(
        dogId: String,
        courseRecommendations: List<CourseRecommendation>,
    ) {
        // Only flagged courses count, capped by remote config in list order; for example, four
        // flagged with a limit of 2 keeps the first two.
        val recommendations =
            courseRecommendations
                .filter { it.isRecommended }
                .take(remoteConfigService.getNoCoursesRecommended())

        if (recommendations.isEmpty()) {
            return
        }

        // All kept courses are started in one call, keyed by id, so a repeated id yields one map
        // entry.
        courseRepository.updateCourseStatus(
            dogId = dogId,
            data = recommendations.associate { it.id to TimerCommand.START },
        )

        recommendations.forEach {
            tracker.trackCourseToggled(it.id, true, "course_card")
        }

        // Among the dog's shells for the started courses, the lowest sortOrder wins; if none
        // match, the property is left unchanged.
        val courseIds = recommendations.map { it.id }.toSet()
        val shells = courseRepository.getCourseShells(dogId)
        shells
            .filter { it.courseId in courseIds }
            .minByOrNull { it.sortOrder }
            ?.let {
                tracker.setUserProperty(AnalyticsProperty.FocusedCourseId, it.courseId)
            }
    }

    suspend fun submitSurveyAnswers(
        dogId: String,
        answers: Map<String, List<String>>,
    ) {
        coroutineScope {
            val response = recommendedCourseRepository.submitSurvey(dogId, answers)

            tracker.trackOnboardingSurvey(dogId, answers)
            recordParentStatus(response.dogParentStatus)

            // This refresh is called before updateRecommendedCourses reads the course limit from
            // the same reader.
            remoteConfigService.refreshConfig(true)
            runCatching {
                // If any task throws, this scope cancels its siblings and rethrows, so runCatching
                // sees the failure.
                coroutineScope { awaitAll(
                    async {
                        updateRecommendedCourses(
                            dogId = dogId,
                            courseRecommendations = response.recommendedCourses.courses,
                        )
                        // This runs in the same task after the status update, so it follows the
                        // courses being started.
                        courseRepository.getAllCourseItems(dogId)
                    },
                    async {
                        userRepository.clearUser()
                    },
                    async {
                        reminderRepository.clearCache()
                    },
                    async {
                        // The event is logged only when the response carries partner forwarding
                        // details.
                        response.partnerForwardingDetails?.let { details ->
                            tracker.logEvent(
                                InsuranceEvents.instance.insuranceDataSubmissionSuccess
                                    .withParams(
                                        GenericValueParam() to details.value,
                                        CurrencyKey() to details.currency,
                                        PartnerParam() to details.partnerId,
                                        ViewSourceParam() to OfferType.ONBOARDING.trackingValue,
                                    ),
                            )
                        }
                    },
                ) }

                // This runs only after every concurrent task has finished, so it follows the user
                // and reminder clears.
                courseRepository.getAllCourseItems(dogId)
            }.onFailure { ErrorReporter.report(it) }
        }
    }
}
