// Stand-in for the result type of the video host's API client library (not served by a registry).
package Ib

import video.VideoErrors

/** The outcome of a request to the video host: the parsed [value], or an [Error] with its HTTP status. */
sealed class ApiResponse<out T> {
    data class Success<out T>(val value: T) : ApiResponse<T>()

    /** [statusCode] is -1 when no HTTP response arrived (network failure or an unreadable body). */
    data class Error(override val statusCode: Int, override val message: String) :
        ApiResponse<Nothing>(), VideoErrors.Error
}
