package app.dogo.com.dogo_android.autologin

/**
 * What the onboarding screens do about a partner-link sign-in. Idle: nothing pending. A Login
 * state (Success) tells the user that the link signed them in; a Redirect state (an
 * AutoLoginReason) sends them to the screen that the reason asks for.
 */
sealed interface AutoLoginState {
    object Idle : AutoLoginState

    sealed interface Login : AutoLoginState

    sealed interface Redirect : AutoLoginState

    object Success : Login

    enum class AutoLoginReason : Redirect {
        EMBARK_WELCOME,
    }
}
