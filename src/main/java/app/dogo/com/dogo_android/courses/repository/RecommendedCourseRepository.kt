/*
 * Fetches and caches course recommendations for each dog, either by asking the API directly or by
 * submitting survey answers. Both paths ask the API for course shells only when courseShellCache
 * holds none for the dog, store any shells that come back, convert the response's courses, and
 * save the result in recommendationsCache under the dog id. getRecommendedCourses reads that cache
 * first, so after a survey is submitted, later reads return the submitted result.
 */
package app.dogo.com.dogo_android.courses.repository

import api.ApiService
import app.dogo.com.dogo_android.util.OwnedCache
import app.dogo.externalmodel.model.requests.OnboardingSurveyV2Request

class RecommendedCourseRepository(
    private val dogoApiClient: ApiService,
    private val courseShellCache: CourseShellList,
) {

    /**
     * Holds one RecommendedCourses per dog id.
     */
    private val recommendationsCache = OwnedCache<RecommendedCourses>()

    suspend fun getRecommendedCourses(dogId: String): RecommendedCourses {
        val cached = recommendationsCache.getOwned(dogId)
        // Any cached value, even one with an empty course list, skips the network call.
        if (cached != null) return cached
        val recommendedCourses = getRemoteRecommendations(dogId)
        recommendationsCache.setOwned(dogId, recommendedCourses)
        return recommendedCourses
    }

    private suspend fun getRemoteRecommendations(dogId: String): RecommendedCourses {
        val hasCourses = courseShellCache.getOwned(dogId) != null
        // Course shells are only requested when none are cached for this dog
        val courseShells = if (!hasCourses) true else null
        val rest = dogoApiClient.getRecommendedCourses(
            dogId,
            courseShells
        )
        // A null courseShells in the response leaves any cached shells untouched.
        rest.courseShells?.let { courses -> courseShellCache.setOwned(dogId, courses) }
        val recommendedCourses = RecommendedCourses(
            isSurveyAnswered = rest.isSurveyAnswered,
            courses = rest.courses.toCourseRecommendations()
        )
        recommendationsCache.setOwned(dogId, recommendedCourses)
        return recommendedCourses
    }

    suspend fun submitSurvey(dogId: String, answers: Map<String, List<String>>): SurveySubmissionResults {
        val hasCourses = courseShellCache.getOwned(dogId) != null
        // Course shells are only requested when none are cached for this dog
        val courseShells = if (!hasCourses) true else null
        val rest =
            dogoApiClient.submitSurvey(dogId, OnboardingSurveyV2Request(answers), courseShells)
        rest.courseShells?.let { courses -> courseShellCache.setOwned(dogId, courses) }
        val recommendedCourses = RecommendedCourses(
            isSurveyAnswered = rest.isSurveyAnswered,
            courses = rest.courses.toCourseRecommendations()
        )
        recommendationsCache.setOwned(dogId, recommendedCourses)
        return SurveySubmissionResults(
            recommendedCourses = recommendedCourses,
            partnerForwardingDetails = rest.partnerForwardingDetails,
            dogParentStatus = rest.user?.surveyAnswers?.dogParentStatus
        )
    }
}
