/*
 * Attaches the stored tracking token to each request as a header, and fetches a token first when
 * none is stored. The fetch goes through the same chain as a GET to the tokens endpoint. A usable
 * result is saved to the repository, and then the original request is sent with it. Every send
 * goes through proceedDeletingTokenOnError, so a 401 on any of them clears the stored token and
 * the next request fetches a new one.
 */
package com.kustomer.core.network.interceptors

import com.kustomer.core.models.KusTrackingToken
import com.kustomer.core.repository.KusTrackingTokenRepository
import com.kustomer.core.utils.log.KusLog
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.net.HttpURLConnection

internal class KusTrackingTokenInterceptor(
    private val moshi: Moshi,
    private val baseUrl: String,
    private val trackingTokenRepository: KusTrackingTokenRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val existingToken = this.trackingTokenRepository.token?.token
        val request = chain.request()
        try {
            when {
                existingToken.isNullOrBlank() -> {
                    KusLog.kusLogDebug("TT is null, fetching in interceptor")
                    // newBuilder keeps the caller's headers but switches the method to GET and
                    // replaces the url.
                    val tokenRequest = request.newBuilder().get().url("${baseUrl}/c/v1/tracking/tokens/current").build()
                    val response = proceedDeletingTokenOnError(chain, tokenRequest)
                    if (response.isSuccessful) {
                        val trackingTokenResult =
                            moshi.adapter(KusTrackingToken::class.java).fromJson(response.body?.string().toString())
                        KusLog.kusLogDebug("TT Response $trackingTokenResult")
                        // The token is saved only when parsing succeeded and it is non-blank. The
                        // header below is still added, with an empty value when parsing gave null.
                        if (trackingTokenResult != null && !trackingTokenResult.token.isBlank()) {
                            this.trackingTokenRepository.saveTrackingToken(trackingTokenResult)
                        }
                        val authorizedRequest = request.newBuilder()
                            .addHeaders(trackingTokenResult?.token.orEmpty())
                            .build()
                        return proceedDeletingTokenOnError(chain, authorizedRequest)
                    }
                    // The unsuccessful token response is closed before the original request is
                    // sent without a token.
                    response.close()
                    return proceedDeletingTokenOnError(chain, request)
                }
                else -> {
                    val authorizedRequest = request.newBuilder()
                        .addHeaders(existingToken)
                        .build()
                    return proceedDeletingTokenOnError(chain, authorizedRequest)
                }
            }
        } catch (e: Exception) {
            KusLog.kusLogError("Error fetching TT in interceptor for url ${request.url}", e)
            // Any exception in the try block, including one thrown while proceeding, leads to one
            // more send of the unmodified request.
            return proceedDeletingTokenOnError(chain, request)
        }
    }

    private fun Request.Builder.addHeaders(token: String) = this
        .header("x-dranebex-tracking-token", token)

    private fun proceedDeletingTokenOnError(chain: Interceptor.Chain, request: Request): Response {
        val response = chain.proceed(request)
        // Only a 401 clears the token; other error codes keep it.
        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            trackingTokenRepository.clear()
        }
        return response
    }
}
