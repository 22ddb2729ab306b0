package app.dogo.com.dogo_android.courses.dashboard

import app.dogo.com.dogo_android.courses.repository.CourseDetails
import app.dogo.com.dogo_android.courses.repository.CourseRepository
import app.dogo.com.dogo_android.feature.subscription.luckydraw.domain.usecase.LuckyWheelUseCase
import app.dogo.com.dogo_android.repository.interactor.IsHelplineLockedInteractor
import app.dogo.com.dogo_android.repository.interactor.RendatiaProgramCardInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.subscription.usecases.ActiveDiscountInteractor
import embark.insight.EmbarkUnitInsight
import logging.ErrorReporter

class CourseDashboardInteractor(
    private val courseRepository: CourseRepository,
    private val userRepository: UserRepository,
    private val activeDiscountInteractor: ActiveDiscountInteractor,
    private val isHelplineLockedInteractor: IsHelplineLockedInteractor,
    private val rendatiaProgramCardInteractor: RendatiaProgramCardInteractor,
    private val luckyWheelInteractor: LuckyWheelUseCase
) {

    private suspend fun getEmbarkUnitInsights(
        dogId: String,
        courseItems: List<CourseDetails>
    ): Map<String, EmbarkUnitInsight> {
        // Only the first course with an embark tag is queried; with no such course, no insights
        // are fetched.
        val embarkCourseId = courseItems.firstOrNull { it.course.hasEmbarkTag() }?.course?.courseId
            ?: return emptyMap()

        // A failed insight fetch is reported and replaced by an empty map, so the dashboard still
        // loads without insights.
        return runCatching {
            courseRepository.getEmbarkUnitInsights(dogId, embarkCourseId)
        }.onFailure(ErrorReporter::report).getOrDefault(emptyMap())
    }

    suspend fun getDashboardData(forceRemote: Boolean): CourseDashboardViewData {
        val dogId = userRepository.getCurrentDogId()
        // Inactive courses are dropped before insights are looked up, so an inactive embark course
        // yields no insights.
        val courseItems = courseRepository.getCourseDetails(dogId, forceRemote).filter {
            it.status.isActive()
        }

        val embarkUnitInsights = getEmbarkUnitInsights(
            dogId = dogId,
            courseItems = courseItems
        )

        return CourseDashboardViewData(
            dogId = dogId,
            courseItems = courseItems,
            unitInsights = embarkUnitInsights,
            shouldShowUnlockHelpline = isHelplineLockedInteractor.isLocked(),
            initialCourseId = courseRepository.getSelectedCourseId(dogId),
            couponDiscount = activeDiscountInteractor.getCouponObject(),
            rendatiaCardItem = rendatiaProgramCardInteractor.getRendatiaProgramCard(forceRemote),
            luckyWheelFabKey = runCatching {
                // A failed wheel lookup is reported and leaves luckyWheelId null instead of
                // failing the whole dashboard.
                luckyWheelInteractor.getWheel()
            }.onFailure(ErrorReporter::report).getOrNull()
        )
    }

    fun selectCourse(dogId: String, courseId: String) {
        courseRepository.openCourse(dogId, courseId)
    }
}
