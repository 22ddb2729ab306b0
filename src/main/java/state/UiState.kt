package state

/**
 * State of a screen's load: not started, loading, loaded with [Success.data], or failed with
 * [Error.throwable].
 */
sealed class UiState<out T> {
    object Idle : UiState<Nothing>()

    object Loading : UiState<Nothing>()

    data class Success<out T>(val data: T) : UiState<T>()

    data class Error(val throwable: Throwable) : UiState<Nothing>()
}
