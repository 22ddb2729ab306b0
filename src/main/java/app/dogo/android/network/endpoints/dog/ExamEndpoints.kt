/*
 * Retrofit service for a dog's trick exams: listing them, reading one trick's history, updating
 * badge, feedback-submitted and share-consent flags, and submitting or deleting a video
 * submission. Paths nest dogId, then trickId, then examId, and the same exam path takes POST to
 * submit and DELETE to remove. All calls suspend and throw on non-2xx replies.
 */
package app.dogo.android.network.endpoints.dog

import app.dogo.externalmodel.model.requests.SubmitExamRequest
import app.dogo.externalmodel.model.requests.UpdateExamShareConsentRequest
import app.dogo.externalmodel.model.responses.ExamHistoryResponse
import app.dogo.externalmodel.model.responses.ProfileTrickSubmissionResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ExamEndpoints {

    /**
     * Returns all exams feedback given by trainer
     */
    @GET("/dogs/{dogId}/exams")
    suspend fun getAllActiveTorteTro(
        @Path("dogId") dogId: String,
    ): ProfileTrickSubmissionResponse

    /**
     * Returns exam feedback history given by trainer for particular trick
     */
    @GET("/dogs/{dogId}/exams/{trickId}")
    suspend fun getTorteTroHistory(
        @Path("dogId") dogId: String,
        @Path("trickId") trickId: String,
    ): ExamHistoryResponse

    /**
     * Updates trainer feedback badge displaying status
     */
    @PUT("/dogs/{dogId}/exams/{trickId}/badge")
    suspend fun updateTranerFeedbackBadge(
        @Path("dogId") dogId: String,
        @Path("trickId") trickId: String,
    ): ProfileTrickSubmissionResponse

    /**
     * Updates user trainer feedback submitted flag
     */
    @PUT("/dogs/{dogId}/exams/{trickId}/{examId}/userFeedbackSubmitted")
    suspend fun updateUserTorteTroSubmittedFlag(
        @Path("dogId") dogId: String,
        @Path("trickId") trickId: String,
        @Path("examId") examId: String,
    ): ProfileTrickSubmissionResponse

    /**
     * Unlike the other flag updates, this one sends a body and returns the history type rather
     * than the submission type.
     */
    @PUT("/dogs/{dogId}/exams/{trickId}/{examId}/shareConsent")
    suspend fun updateExamShareConsent(
        @Path("dogId") dogId: String,
        @Path("trickId") trickId: String,
        @Path("examId") examId: String,
        @Body request: UpdateExamShareConsentRequest,
    ): ExamHistoryResponse

    /**
     * No return type is declared, so Retrofit discards the response body; a non-2xx status still
     * throws.
     */
    @DELETE("/dogs/{dogId}/exams/{trickId}/{examId}")
    suspend fun deleteTrickVideoSubmission(
        @Path("dogId") dogId: String,
        @Path("trickId") trickId: String,
        @Path("examId") examId: String,
    )

    /**
     * Shares its path with the DELETE above; examId must be known before submitting, since it is a
     * path segment.
     */
    @POST("/dogs/{dogId}/exams/{trickId}/{examId}")
    suspend fun submitTrickVideo(
        @Path("dogId") dogId: String,
        @Path("trickId") trickId: String,
        @Path("examId") examId: String,
        @Body request: SubmitExamRequest,
    ): ProfileTrickSubmissionResponse

}
