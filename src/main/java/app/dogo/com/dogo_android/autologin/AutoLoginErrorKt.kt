/*
 * Maps a throwable to an AutoLoginError by HTTP status and gives each error a fixed analytics
 * string.
 */
package app.dogo.com.dogo_android.autologin

import app.dogo.android.network.DogoHttpException

fun Throwable.toAutoLoginError(): AutoLoginError {
    // Any throwable that is not a DogoHttpException counts as Network.
    if (this !is DogoHttpException) return AutoLoginError.Network
    return when (code) {
        404 -> AutoLoginError.Expired
        410 -> AutoLoginError.AlreadyUsed
        // A 422 is treated as expired only when the detailed error's data name is exactly
        // TokenExpiredError; if the detail is missing, the result is Unknown.
        422 -> if (detailedError?.data?.name == "TokenExpiredError") AutoLoginError.Expired else AutoLoginError.Unknown
        in 500..599 -> AutoLoginError.Network
        else -> AutoLoginError.Unknown
    }
}

fun AutoLoginError.analyticsReason(): String = when (this) {
    AutoLoginError.Expired -> "token_expired"
    AutoLoginError.AlreadyUsed -> "token_already_used"
    AutoLoginError.Network -> "network"
    AutoLoginError.Unknown -> "unknown"
}
