/*
 * Turns an error response body into ApiErrorData with Gson. Returns null when there is no body or
 * the JSON cannot be parsed, and logs the parse failure instead of throwing it.
 */
package app.dogo.android.network

import app.dogo.android.network.ApiError.ApiErrorData
import com.google.gson.Gson
import logging.AppLogger
import okhttp3.Response

object ApiErrorParser {
    fun parse(response: Response): ApiErrorData? {
        return parseBody(response)
    }

    private fun parseBody(response: Response): ApiErrorData? {
        // Reading the body sits outside the try, so an error while reading reaches the caller.
        val responseContent: String? = response.body?.string()

        return try {
            if (responseContent != null) {
                Gson().fromJson(responseContent, ApiErrorData::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
            null
        }
    }
}
