package app.dogo.com.dogo_android.feature.embark.domain

import app.dogo.com.dogo_android.autologin.AutoLoginState
import app.dogo.com.dogo_android.courses.repository.CourseRepository
import app.dogo.com.dogo_android.repository.interactor.GetSurveyDogInteractor
import app.dogo.com.dogo_android.repository.local.AutoLoginRepository
import app.dogo.com.dogo_android.service.PreferenceService

/**
 * Requests an automatic re-login for the Embark welcome when it has not been seen yet,
 * no auto-login is already pending and the survey dog has at least one started course.
 * Failures while loading the dog or its courses skip the request.
 */
class EmbarkWelcomePopupInteractor(
    private val preferenceService: PreferenceService,
    private val autoLoginRepository: AutoLoginRepository,
    private val courseRepository: CourseRepository,
    private val getSurveyDogInteractor: GetSurveyDogInteractor
) {
    suspend fun reshowEmbarkWelcomeIfPending() {
        // Local checks run first, so the dog and course lookups only happen when a request could
        // still follow.
        if (preferenceService.hasSeenEmbarkWelcome()) return
        if (autoLoginRepository.hasPendingAutoLogin()) return

        // canCreateDog = true may create a dog here; a thrown error or null id ends without a
        // request.
        val dogId = runCatching { getSurveyDogInteractor.getId(shouldGetOnboardingDog = true) }.getOrNull() ?: return
        // A failed course load counts as no started course, so nothing is requested.
        val hasStartedCourse = runCatching {
            courseRepository.getCourseShells(dogId).any { courseRepository.getCourseItem(dogId, it.courseId).courseStatus.isStarted }
        }.getOrDefault(false)
        if (!hasStartedCourse) return

        autoLoginRepository.requestAutoLogin(AutoLoginState.AutoLoginReason.EMBARK_WELCOME)
    }
}
