/*
 * Retrofit service for onboarding: sending partner offer data, submitting a dog's survey and
 * reading recommended courses. A null includeCourseShells is left out of the query string.
 */
package app.dogo.android.network.endpoints.dog

import app.dogo.externalmodel.model.requests.OnboardingPartnerOfferRequest
import app.dogo.externalmodel.model.requests.OnboardingSurveyV2Request
import app.dogo.externalmodel.model.responses.OnboardingPartnerOfferResponse
import app.dogo.externalmodel.model.responses.RecommendedCoursesResponse
import app.dogo.externalmodel.model.responses.SurveyV2Response
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OnboardingSurveyEndpoints {

    /**
     * The relative path is appended to the base URL's path; wrapping the result in Response
     * returns a failing status to the caller instead of throwing.
     */
    @POST("onboarding/v2/partnerOffer")
    suspend fun sendPartnerOfferData(
        @Body request: OnboardingPartnerOfferRequest
    ): Response<OnboardingPartnerOfferResponse>

    @POST("/dogs/{dogId}/onboarding/v2/survey")
    suspend fun submitSurvey(
        @Path("dogId") dogId: String,
        @Body request: OnboardingSurveyV2Request,
        @Query("includeCourseShells") includeCourseShells: Boolean?,
    ): SurveyV2Response

    @GET("/dogs/{dogId}/recommendedCourses")
    suspend fun getRecommendedCourses(
        @Path("dogId") dogId: String,
        @Query("includeCourseShells") includeCourseShells: Boolean?,
    ): RecommendedCoursesResponse
}
