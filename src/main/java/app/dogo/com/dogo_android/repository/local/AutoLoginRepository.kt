/*
 * Holds one pending auto-login pop-up destination in observable state. It starts at
 * UnknownDestination, and reset returns it there; that value counts as no pop-up. Requests and
 * direct sets overwrite the current value. Observers read it either raw or mapped to an
 * AutoLoginState.
 */
package app.dogo.com.dogo_android.repository.local

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.dogo.com.dogo_android.autologin.AutoLoginState
import app.dogo.com.dogo_android.autologin.AutoLoginDestination

class AutoLoginRepository {

    private val popUpState: MutableLiveData<AutoLoginDestination> =
        MutableLiveData(AutoLoginDestination.UnknownDestination)

    fun reset() {
        // Writes go through MutableLiveData.value, so callers must be on the main thread.
        popUpState.value = AutoLoginDestination.UnknownDestination
    }

    fun getPopUpState(): LiveData<AutoLoginDestination> = popUpState

    /**
     * A null value and UnknownDestination both mean nothing is pending; any other destination,
     * GenericDestination included, counts as pending.
     */
    fun hasPopUp(): Boolean =
        popUpState.value != null && popUpState.value != AutoLoginDestination.UnknownDestination

    fun setPopUp(popUp: AutoLoginDestination) {
        popUpState.value = popUp
    }

    fun hasPendingAutoLogin(): Boolean = hasPopUp()

    fun requestAutoLogin(reason: AutoLoginState.AutoLoginReason) {
        when (reason) {
            // EMBARK_WELCOME replaces any destination already set.
            AutoLoginState.AutoLoginReason.EMBARK_WELCOME -> setPopUp(AutoLoginDestination.EmbarkDestination)
        }
    }

    /**
     * The pending pop-up as the onboarding screens read it: the Embark pop-up redirects to the
     * Embark welcome, the generic one reports a successful sign-in.
     */
    fun getAutoLoginState(): LiveData<AutoLoginState> = popUpState.map {
        // UnknownDestination and any other unlisted destination map to Idle.
        when (it) {
            AutoLoginDestination.EmbarkDestination -> AutoLoginState.AutoLoginReason.EMBARK_WELCOME
            AutoLoginDestination.GenericDestination -> AutoLoginState.Success
            else -> AutoLoginState.Idle
        }
    }
}
