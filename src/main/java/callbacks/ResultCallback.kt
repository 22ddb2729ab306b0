package callbacks

/**
 * Receives the result of a request or a dialog: [onSuccess] with the value, or [onError] when
 * the request failed (ignored unless overridden).
 */
fun interface ResultCallback<T> {
    fun onSuccess(result: T)

    fun onError(statusCode: Int?, response: String?, throwable: Throwable?) {}
}
