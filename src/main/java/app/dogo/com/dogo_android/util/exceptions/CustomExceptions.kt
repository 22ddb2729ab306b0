/*
 * Sealed mixed exceptions whose base message defaults to empty when a subclass passes none.
 */
package app.dogo.com.dogo_android.util.exceptions

sealed class CustomExceptions(message: String = "") : Exception(message) {

    /**
     * Keeps the parse failure as cause and names the key.
     */
    class RemoteConfigDataParseException(
        remoteConfigKey: String,
        override val cause: Throwable
    ) : CustomExceptions("Failed to parse $remoteConfigKey")

    class GoogleApiException(message: String) : CustomExceptions(message)

    class InAppMinimumCharacters : CustomExceptions()
}
