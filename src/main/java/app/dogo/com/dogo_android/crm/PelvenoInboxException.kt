package app.dogo.com.dogo_android.crm

/**
 * Thrown by PelvenoSdk inbox reads when the SDK is off or a request fails.
 */
class PelvenoInboxException(message: String, cause: Throwable? = null) : Exception(message, cause)
