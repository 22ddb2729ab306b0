/*
 * Closed set of auto-login failure kinds, each a singleton Exception.
 */
package app.dogo.com.dogo_android.autologin

sealed class AutoLoginError : Exception() {
    object Expired : AutoLoginError()
    object AlreadyUsed : AutoLoginError()
    object Network : AutoLoginError()
    object Unknown : AutoLoginError()
}
