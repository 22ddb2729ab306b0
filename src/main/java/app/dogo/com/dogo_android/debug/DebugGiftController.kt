package app.dogo.com.dogo_android.debug

import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.externalmodel.model.responses.FiGiftResponse

/**
 * Debug gift override: clears the stored debug gift token and builds a [FiGiftResponse]
 * from it when debugging is allowed.
 */
class DebugGiftController(
    private val preferenceService: PreferenceService,
    private val authService: AuthService,
) {
    private val isDebugAllowed: Boolean
        get() = App.isDebugBuild() || authService.isAdmin()

    /**
     * Storing null makes getDebugGift return null on later calls until a new token is saved.
     */
    fun clearGiftOverride() { preferenceService.setDebugGiftToken(null) }

    // Returns a FiGiftResponse built from the stored debug token.
    fun getDebugGift(): FiGiftResponse? {
        // Outside debug builds, only admins get a gift. Everyone else gets null even when a token
        // is stored.
        if (!isDebugAllowed) return null
        val storedToken = preferenceService.getDebugGiftToken() ?: return null
        return FiGiftResponse(
            state = storedToken,
            shopUrl = "https://paylink.example"
        )
    }

    companion object
}
