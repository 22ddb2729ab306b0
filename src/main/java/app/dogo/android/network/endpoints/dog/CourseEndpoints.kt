/*
 * Retrofit service for a dog's course data: reading progress with streak, saving quiz answers,
 * changing course status, reading unit insights and starting certificate generation. Every call
 * suspends, is keyed by dogId in the path and throws on non-2xx replies, since none returns
 * Response. A null includeCourseShells is left out of the query string.
 */
package app.dogo.android.network.endpoints.dog

import app.dogo.externalmodel.model.requests.UpdateCourseStatusRequest
import app.dogo.externalmodel.model.responses.CourseUnitInsightsResponse
import app.dogo.externalmodel.model.responses.CoursesAndStreakResponse
import app.dogo.externalmodel.model.responses.CoursesCertificateTriggerResponse
import app.dogo.externalmodel.model.responses.CoursesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Path values bind by name, so saveQuizAnswer's argument order need not match the order in its URL
 * template.
 */
interface CourseEndpoints {

    /** Returns a dog's course progress and streak. */
    @GET("/dogs/{dogId}/courses")
    suspend fun getCourseProgress(
        @Path("dogId") dogId: String,
        @Query("includeCourseShells") includeCourseShells: Boolean?,
    ): CoursesAndStreakResponse

    /** Saves a quiz answer for a given quiz question. */
    @POST("/dogs/{dogId}/quiz/{quizId}/questions/{questionId}")
    suspend fun saveQuizAnswer(
        @Path("dogId") dogId: String,
        @Path("questionId") questionId: String,
        @Path("quizId") quizId: String,
    ): CoursesResponse

    /** Updates the course status for the dog. */
    @POST("/dogs/{dogId}/courses")
    suspend fun updateCourseStatus(
        @Path("dogId") dogId: String,
        @Body request: UpdateCourseStatusRequest,
        @Query("includeCourseShells") includeCourseShells: Boolean?,
    ): CoursesResponse

    /**
     * The leading slash resolves against the host root, so any path in the base URL is dropped.
     */
    @GET("/dogs/{dogId}/courses/{courseId}/unit-insights")
    suspend fun getCourseUnitInsights(
        @Path("dogId") dogId: String,
        @Path("courseId") courseId: String
    ): CourseUnitInsightsResponse

    /**
     * POST without a body: dogId and courseId in the path alone identify the request.
     */
    @POST("/dogs/{dogId}/courses/{courseId}/certificate")
    suspend fun triggerCertificateGeneration(
        @Path("dogId") dogId: String,
        @Path("courseId") courseId: String
    ): CoursesCertificateTriggerResponse
}
