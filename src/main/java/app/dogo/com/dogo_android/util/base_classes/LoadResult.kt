package app.dogo.com.dogo_android.util.base_classes

/**
 * State of a load shown by a composable: loading, loaded with [Success.data], or failed.
 */
sealed class LoadResult<out T> {
    object Loading : LoadResult<Nothing>()

    data class Success<out T>(val data: T) : LoadResult<T>()

    data class Error(val error: Throwable) : LoadResult<Nothing>()
}
