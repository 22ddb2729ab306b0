package state

/**
 * State of a load published as a flow: not started, loading, succeeded with a value, or failed.
 */
sealed class DataEvent<out T> {
    object Idle : DataEvent<Nothing>()

    object Loading : DataEvent<Nothing>()

    data class Success<out T>(val value: T) : DataEvent<T>()

    data class Error<out T>(val error: Throwable) : DataEvent<T>()
}
