package resource

import app.dogo.com.dogo_android.util.extensionfunction.ValueWrapper

/**
 * State of a load or an action as a view model publishes it: loading, completed with data, failed,
 * or a one-off outcome (navigate with data, show a message for an error).
 */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>()

    data class Completed<out T>(val data: T) : Resource<T>(), ValueWrapper<T> {
        override val value: T
            get() = data
    }

    data class LoadFailure(val error: Throwable) : Resource<Nothing>() {
        val exception: Throwable
            get() = error
    }

    data class NavigateEvent<out T>(val data: T) : Resource<T>()

    data class ShowMessageEvent<out T>(val error: Throwable) : Resource<T>()
}
