package ib

/** The app's callback for one SDK request: [onSuccess] with its value, or [a] with its failure. */
interface a_2<T> {
    fun onSuccess(result: T)

    fun a(statusCode: Int?, response: String?, throwable: Throwable?)
}
