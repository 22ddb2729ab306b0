/*
 * Sends each request synchronously and loops until it gets a 2xx response or a failure that is not
 * worth repeating, or until it runs out of retries. The outcome goes to the callback once. send
 * opens one connection per try, sets the headers and body, reads the status and body, and always
 * disconnects. urlOf builds the address from the contract and the query. Errors thrown inside send
 * count as repeatable failures with no status code.
 */
package com.pelveno.core.data.remote.api

import callback.ResponseCallback
import com.pelveno.core.Config
import com.pelveno.core.data.local.config.RestConfig
import com.pelveno.core.internal.log.LogPrinter
import com.pelveno.core.internal.log.LogPriority
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Blocking [RestClient] on HttpURLConnection. Requests carry the access key and the device id;
 * a failure that may be repeated is tried again up to [RestClient.request]'s retry count.
 *
 * The base URL is the system property `dogo.backend.url` (plus `crm/`) while it is set, so runs
 * on this machine reach the local backend stand-in; else [DEFAULT_BASE_URL].
 */
internal class RestClientImpl(
    private val restConfig: RestConfig,
    private val config: () -> Config,
    private val logger: LogPrinter,
) : RestClient {

    override fun request(
        method: HttpMethod,
        contract: ApiContract,
        body: String?,
        headers: Map<String, String>?,
        queryParams: Map<String, String>?,
        retryCount: Int,
        callback: ResponseCallback,
    ) {
        // attempt counts retries, so retryCount 2 allows up to three sends, one right after
        // another with no pause; a negative count acts like 0.
        var attempt = 0
        while (true) {
            val outcome = runCatching { send(method, contract, body, headers, queryParams) }
            val response = outcome.getOrNull()
            // Thrown errors, 408, 429 and any 5xx are repeated: a 404 fails at once, while a 503
            // is tried again.
            val repeatable = response == null || response.code == 408 || response.code == 429 || response.code >= 500
            // Only 2xx succeeds; a 3xx the connection didn't follow is not repeatable and fails at
            // once.
            if (response != null && response.code in 200..299) {
                callback.onSuccess(response.headers, response.body)
                return
            }
            if (!repeatable || attempt >= retryCount) {
                val error = outcome.exceptionOrNull()
                if (logger.isEnabled()) {
                    logger.print(LogPriority.WARN, TAG, "$method ${contract.path} failed: ${response?.code ?: error}")
                }
                callback.onFailure(response?.code, response?.body, error)
                return
            }
            attempt++
        }
    }

    private fun send(
        method: HttpMethod,
        contract: ApiContract,
        body: String?,
        headers: Map<String, String>?,
        queryParams: Map<String, String>?,
    ): Response {
        val connection = URL(urlOf(contract, queryParams)).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method.name
            connection.connectTimeout = TIMEOUT_MILLIS
            connection.readTimeout = TIMEOUT_MILLIS
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            connection.setRequestProperty("X-Access-Key", config().accessKey)
            // A device id that can't be read just leaves its header out instead of failing the
            // request.
            runCatching { restConfig.deviceId }.getOrNull()?.let { connection.setRequestProperty("X-Device-Id", it) }
            // Caller headers go last, so one with the same name replaces the defaults set above.
            headers?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            if (body != null && method != HttpMethod.GET && method != HttpMethod.HEAD) {
                connection.doOutput = true
                connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            }
            val code = connection.responseCode
            // For codes of 400 and above the body is on errorStream, which may be null and then
            // gives an empty body.
            val stream = if (code >= 400) connection.errorStream else runCatching { connection.inputStream }.getOrNull()
            val text = try {
                stream?.bufferedReader()?.use { it.readText() } ?: ""
            } catch (e: IOException) {
                ""
            }
            // HttpURLConnection lists the status line under a null key, which is dropped here.
            val responseHeaders = connection.headerFields
                .filterKeys { it != null }
                .mapKeys { it.key!! }
            return Response(code, text, responseHeaders)
        } finally {
            connection.disconnect()
        }
    }

    private fun urlOf(contract: ApiContract, queryParams: Map<String, String>?): String {
        val base = if (contract.isAbsolute) contract.path else baseUrl() + contract.path
        if (queryParams.isNullOrEmpty()) return base
        val query = queryParams.entries.joinToString("&") { (name, value) ->
            URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
        }
        // Query entries are URL-encoded and joined onto any query the path already has: a path
        // ending in ?a=1, plus b mapped to "c d", ends in ?a=1&b=c+d.
        return base + (if (base.contains('?')) "&" else "?") + query
    }

    private class Response(val code: Int, val body: String, val headers: Map<String, List<String>>)

    companion object {
        private const val TAG = "RestClient"
        private const val TIMEOUT_MILLIS = 15_000
        const val DEFAULT_BASE_URL = "https://api.crm.example/"

        /**
         * Trailing slashes are trimmed before crm/ is added, so a property value with or without a
         * final slash gives the same base.
         */
        fun baseUrl(): String =
            System.getProperty("dogo.backend.url")?.let { it.trimEnd('/') + "/crm/" } ?: DEFAULT_BASE_URL
    }
}
