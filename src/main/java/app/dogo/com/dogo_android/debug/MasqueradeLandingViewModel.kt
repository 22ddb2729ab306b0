/*
 * Signs in with a masquerade token as soon as the view model is built, and exposes progress
 * through LiveData. signInState goes from Loading to Completed(true), or to Error when the
 * interactor throws. loadingState turns true only after a successful sign-in.
 */
package app.dogo.com.dogo_android.debug

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.interactor.MasqueradeInteractor
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import common.Resource

class MasqueradeLandingViewModel(
    private val token: String,
    private val masqueradeInteractor: MasqueradeInteractor,
    private val preferenceService: PreferenceService,
) : ViewModel() {

    val loadingState = MutableLiveData<Boolean>()
    val signInState = MutableLiveData<Resource<Boolean>>()

    init {
        customTokenSignIn()
    }

    private fun customTokenSignIn() {
        // Failures from logUserIn arrive here. They are tracked and end the flow as Error, and
        // loadingState is never posted.
        val handler = CoroutineExceptionHandler { _, exception ->
            AnalyticsTracker.trackError(exception)
            signInState.postValue(Resource.Error(exception))
        }

        viewModelScope.launch(handler) {
            signInState.postValue(Resource.Loading)
            masqueradeInteractor.logUserIn(token)
            loadingState.postValue(true)
            signInState.postValue(Resource.Completed(true))
        }
    }

    fun markOnboardingDone() {
        preferenceService.setOnboardingDone(true)
    }

}
