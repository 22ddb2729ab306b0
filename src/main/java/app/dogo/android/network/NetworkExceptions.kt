/*
 * Network errors as IOException subtypes; BlankTokenException marks a missing or blank auth token.
 */
package app.dogo.android.network

import java.io.IOException

sealed class NetworkExceptions(
    message: String?,
    cause: Throwable?,
) : IOException(message, cause) {
    class BlankTokenException(
        message: String? = null,
        cause: Throwable? = null,
    ) : NetworkExceptions(message, cause)
}
