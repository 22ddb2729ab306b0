/*
 * Sealed deferred-link errors: four cases with fixed messages that name a service status, and one
 * that wraps a parse failure as its cause.
 */
package app.dogo.com.dogo_android.util.exceptions

sealed class DeferredLinkExceptions(message: String = "", throwable: Throwable? = null) : Exception(message, throwable) {

    class DeveloperError : DeferredLinkExceptions(message = "encountered DEVELOPER_ERROR")

    class FeatureNotSupported : DeferredLinkExceptions(message = "encountered FEATURE_NOT_SUPPORTED")

    class ServiceDisconnected : DeferredLinkExceptions(message = "encountered SERVICE_DISCONNECTED")

    class ServiceUnavailable : DeferredLinkExceptions(message = "encountered SERVICE_UNAVAILABLE")

    /**
     * The only case with a cause, which the base passes on to Exception as its cause.
     */
    class FailedToParseLink(throwable: Throwable) : DeferredLinkExceptions(message = "Failed to parse link", throwable = throwable)
}
