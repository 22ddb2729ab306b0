/*
 * Backs the welcome screen. It picks image or video media from remote config, derives login
 * visibility from auth state, and runs a validation flow when the user starts. That flow's
 * Resource result goes into one LiveData. The success and error events the fragment observes are
 * both bound to it. While online, the flow creates an anonymous account when there is no uid.
 * Otherwise it syncs user data only when the local cache is not valid for the current uid.
 */
package app.dogo.com.dogo_android.onboarding_v2.ui.welcome

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.interactor.AuthInteractor
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.NetworkGate
import app.dogo.com.dogo_android.service.UserLocalCacheService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.util.extensionfunction.bindErrorEvent
import app.dogo.com.dogo_android.util.extensionfunction.bindEvent
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import livedata.Event
import resource.Resource

class WelcomeViewModelV2(
    private val authInteractor: AuthInteractor,
    private val authService: AuthService,
    private val userLocalCacheService: UserLocalCacheService,
    private val remoteConfigService: RemoteConfigReader,
    private val connectivityGuard: NetworkGate,
) : ViewModel() {
    /**
     * This is the single source for both events below; launchWithResults is given this LiveData
     * for the flow's outcome.
     */
    private val validationResult = MutableLiveData<Resource<Unit>>()
    val onSuccessEvent: Event<Unit> = bindEvent(Event(), validationResult)

    val onErrorEvent: Event<Throwable> = bindErrorEvent(Event(), validationResult)

    /**
     * Backed by Compose state, so assigning a new copy recomposes the screen; the initial media
     * choice is read from remote config once, at construction.
     */
    var screenData: OnboardingWelcomeScreenData by mutableStateOf(
        OnboardingWelcomeScreenData(
            media =
                if (remoteConfigService.isWelcomeScreenVisualImage())
                    OnboardingWelcomeScreenData.WelcomeMediaType.IMAGE
                else OnboardingWelcomeScreenData.WelcomeMediaType.VIDEO,
            isLoginVisible = !isUserLoggedIn(),
        )
    )

    fun isUserLoggedIn() = authService.isAuthenticated()

    fun toggleLoginVisibility() {
        // The value is recomputed from live auth state rather than inverted, so repeated calls
        // give the same value until auth changes.
        screenData = screenData.copy(isLoginVisible = !isUserLoggedIn())
    }

    fun startUserStateValidationFlow() {
        viewModelScope.launchWithResults(validationResult) {
            connectivityGuard.runIfOnline {
                // A blank uid means no session at all, so an anonymous login is made. With a uid,
                // data is synced only when the cache is invalid; a valid cache leads to no work.
                if (authService.getUid().isBlank()) {
                    authInteractor.loginAnonymously(false)
                } else if (!userLocalCacheService.isCacheValidFor(authService.getUid())) {
                    userLocalCacheService.syncUserData()
                }
            }
        }
    }
}
