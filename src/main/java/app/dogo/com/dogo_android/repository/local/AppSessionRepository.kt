/*
 * Tracks a flag keyed by the current uid: setFlag turns it on for that uid, and isSet reads it
 * back.
 */
package app.dogo.com.dogo_android.repository.local

import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.util.OwnedCache

class AppSessionRepository(
    private val authService: AuthService
) {
    private val flagStore = OwnedCache<Boolean>()

    fun setFlag(){
        flagStore.setOwned(authService.getUid(), true)
    }

    fun isSet():Boolean{
        // Comparing with true makes a missing or null entry read as false.
        return flagStore.getOwned(authService.getUid()) == true
    }
}
