/*
 * Retrofit service with one suspending POST that serializes a dynamic-link request into the body
 * and returns the parsed response, throwing on non-2xx replies.
 */
package app.dogo.android.network.endpoints

import app.dogo.externalmodel.model.utilities.ResolveDynamicLinkRequest
import app.dogo.externalmodel.model.utilities.ResolveDynamicLinkResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface UtilityApiEndpoints {

    /** Resolves a dynamic link. */
    @POST("resolveDynamicLink")
    suspend fun resolveDynamicLink(@Body request: ResolveDynamicLinkRequest): ResolveDynamicLinkResponse
}
