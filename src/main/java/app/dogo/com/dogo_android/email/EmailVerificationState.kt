package app.dogo.com.dogo_android.email

/**
 * The confirmation screen's state under the name the view bindings use.
 */
typealias EmailVerificationState = ConfirmationStatus
