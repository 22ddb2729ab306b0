/*
 * Pairs a failure with a message string resource; the two subclasses carry identical data and
 * differ only by type, so a match on them picks toast or dialog.
 */
package app.dogo.com.dogo_android.subscription

sealed class ErrorMessageWrapper {
    abstract val originalError: Throwable
    abstract val messageStringRes: Int

    data class ToastError(
        override val originalError: Throwable,
        override val messageStringRes: Int
    ) : ErrorMessageWrapper()

    data class DialogError(
        override val originalError: Throwable,
        override val messageStringRes: Int,
    ) : ErrorMessageWrapper()
}
