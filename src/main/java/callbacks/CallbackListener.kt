package callbacks

/**
 * Receives the value a callback dialog was closed with.
 */
fun interface CallbackListener<T> {
    fun onCallback(value: T)
}
