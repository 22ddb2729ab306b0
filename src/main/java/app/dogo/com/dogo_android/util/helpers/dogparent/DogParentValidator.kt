/*
 * Decides which step of the dog parent flow a profile still needs. It runs its checks in a fixed
 * order inside a coroutine on the main dispatcher and reports the first failed check, or success,
 * through one ValidationCallback method. Its services come from Koin injection, so they must be
 * registered before validate runs.
 */
package app.dogo.com.dogo_android.util.helpers.dogparent

import app.dogo.com.dogo_android.repository.domain.ProfilePreview
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.AuthService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DogParentValidator: KoinComponent {

    /**
     * Resolved lazily by Koin the first time a check uses it.
     */
    private val dogService: AuthService by inject()
    private val localRepository: UserRepository by inject()
    private val interactor: SubscribeInteractor by inject()


    fun validate(
        profilePreview: ProfilePreview,
       callback: ValidationCallback,
    ) {
        // validate returns at once; the checks and the callback run later on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            // Each failed check returns early, so order decides the outcome. For example, a
            // non-creator is reported even when setup and subscription are also missing, and
            // customer info is fetched only for creators who have completed setup.
            if (!profilePreview.isUserDogsCreator) {
                callback.onNonCreator(profilePreview)
                return@launch
            }
            if (!localRepository.hasSetupCompleted()) {
                callback.onSetupRequired(profilePreview)
                return@launch
            }
            // This call may suspend. If it throws, the coroutine ends and no callback is invoked.
            val customerInfo = interactor.fetchCustomerInfo()
            if (!customerInfo.isEntitlementActive()) {
                callback.onSubscriptionRequired(profilePreview)
                return@launch
            }

            if (!dogService.isUserLoggedIn()) {
                callback.onPlanLimitReached(profilePreview)
                return@launch
            }

            if (!dogService.hasDisplayName) {
                callback.onUserInfoRequired(profilePreview)
                return@launch
            }

            // Reached only when all five checks pass.
            callback.onValidated(profilePreview)
        }
    }

    /**
     * Each method receives the same profilePreview that was passed to validate.
     */
    interface ValidationCallback {
        fun onSetupRequired(profilePreview: ProfilePreview)
        fun onSubscriptionRequired(profilePreview: ProfilePreview)
        fun onUserInfoRequired(profilePreview: ProfilePreview)
        fun onPlanLimitReached(profilePreview: ProfilePreview)
        fun onValidated(profilePreview: ProfilePreview)
        fun onNonCreator(profilePreview: ProfilePreview)
    }
}
