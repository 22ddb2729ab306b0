package callback

/** Receives the outcome of one REST call. */
interface ResponseCallback {
    fun onSuccess(headers: Map<String, List<String>>, response: String)

    fun onFailure(statusCode: Int?, response: String?, throwable: Throwable?)
}
