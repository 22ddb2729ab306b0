package login

import androidx.lifecycle.ViewModel
import app.dogo.com.dogo_android.service.AuthService
import livedata.Event

class LoginTransitionViewModel(
    private val authService: AuthService,
) : ViewModel() {
    // Holds true when the user still has to log in
    val resultLiveData: Event<Boolean> = Event()

    /**
     * Reads the auth state once per call. Nothing here refreshes the value on its own.
     */
    fun updateLoggedInState() {
        resultLiveData.value = !authService.isAuthenticated()
    }
}
