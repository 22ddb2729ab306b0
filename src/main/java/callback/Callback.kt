package callback

/** Receives the outcome of one SDK request: its value, or what is known about its failure. */
interface Callback<T> {
    fun onSuccess(value: T)

    fun onError(statusCode: Int?, response: String?, throwable: Throwable?)
}
