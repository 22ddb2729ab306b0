/*
 * Login outcome: Idle until done, Success noting a returning user.
 */
package app.dogo.com.dogo_android.login_v2

sealed class LoginState {
    object Idle : LoginState()

    data class Success(val isReturningUser: Boolean) : LoginState()
}
