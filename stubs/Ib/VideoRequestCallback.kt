// Stand-in for the callback type of the video host's API client library (not served by a registry).
package Ib

/** Receives the result of one [ConfigSource] request. */
interface VideoRequestCallback<T> {
    fun onSuccess(response: ApiResponse.Success<T>)

    fun onError(error: ApiResponse.Error)
}
