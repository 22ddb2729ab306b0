/*
 * Posts the inverse of the auth service's logged-in check, so loggedIn carries true when no user
 * is logged in.
 */
package loginflow

import androidx.lifecycle.ViewModel
import app.dogo.com.dogo_android.service.AuthService
import livedata.SingleLiveEvent

class LoginTransitionViewModel(private val authService: AuthService) : ViewModel() {

    val loggedIn = SingleLiveEvent<Boolean>()

    fun refreshLoggedIn() {
        loggedIn.postValue(authService.isUserLoggedIn().not())
    }
}
