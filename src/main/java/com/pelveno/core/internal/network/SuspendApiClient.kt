package com.pelveno.core.internal.network

import callback.ResponseCallback
import com.pelveno.core.data.remote.api.ApiContract
import com.pelveno.core.data.remote.api.HttpMethod
import com.pelveno.core.data.remote.api.RestClient
import com.pelveno.core.internal.coroutine.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspending wrapper over [RestClient]: [request] runs the call on the I/O dispatcher and returns
 * the outcome delivered to the callback as an [ApiResult]. A non-success is returned as an
 * [ApiResult.Failure] rather than thrown.
 */
class SuspendApiClient(
    private val restClient: RestClient,
    private val dispatchers: Dispatchers,
) {

    /**
     * Runs a single call on the I/O dispatcher, collecting the outcome delivered by the
     * underlying callback rather than throwing.
     *
     * @param method The HTTP method to use.
     * @param contract The API contract describing the request.
     * @param body The request body, or `null` for none.
     * @param headers Additional request headers, or `null` for none.
     * @param queryParams Query parameters, or `null` for none.
     * @param retryCount The retry count passed to the client.
     * @return The [ApiResult] captured from the callback.
     * @throws kotlinx.coroutines.CancellationException If the coroutine is cancelled mid-flight.
     */
    suspend fun request(
        method: HttpMethod,
        contract: ApiContract,
        body: String? = null,
        headers: Map<String, String>? = null,
        queryParams: Map<String, String>? = null,
        retryCount: Int = 0,
    ): ApiResult = withContext(dispatchers.io) {
        // Each call gets its own collector, so outcomes from concurrent requests never mix.
        val collector = ResponseCollector()
        // The result is read as soon as this returns, so only an outcome delivered before then is
        // captured. A callback that fires later is never seen.
        restClient.request(method, contract, body, headers, queryParams, retryCount, collector)
        // With no callback there is no status and no body, so this failure is labelled "no
        // response" for tracing.
        collector.result ?: ApiResult.Failure(
            null,
            null,
            IllegalStateException("RestClient returned without invoking the response callback"),
        )
    }

    // Captures the single outcome delivered by the underlying client's callback.
    private class ResponseCollector : ResponseCallback {
        /**
         * Holds the last outcome delivered. If both callbacks fire, or one fires twice, the later
         * call overwrites the earlier.
         */
        var result: ApiResult? = null
            private set

        override fun onSuccess(headers: Map<String, List<String>>, response: String) {
            result = ApiResult.Success(response, headers)
        }

        override fun onFailure(statusCode: Int?, response: String?, throwable: Throwable?) {
            result = ApiResult.Failure(statusCode, response, throwable)
        }
    }
}
