/*
 * Retrofit service for video manifests: a GET for one video by id and a POST that fetches several
 * at once; both suspend and throw on non-2xx replies.
 */
package app.dogo.android.network.endpoints

import app.dogo.externalmodel.model.requests.BatchVideoManifestsRequest
import app.dogo.externalmodel.model.responses.BatchVideoManifestsResponse
import app.dogo.externalmodel.model.responses.VideoManifestResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface VideoEndpoints {

    /**
     * The videoId is URL-encoded into the path, and the relative path is appended to the base
     * URL's path.
     */
    @GET("videos/{videoId}")
    suspend fun getVideoManifest(@Path("videoId") videoId: String): VideoManifestResponse

    /**
     * Returns manifests for several videos in one request.
     */
    @POST("videos/batch")
    suspend fun getVideoManifestsBatch(
        @Body body: BatchVideoManifestsRequest,
    ): BatchVideoManifestsResponse
}
