package app.dogo.com.dogo_android.debug

import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.externalmodel.model.responses.FiGiftResponse

/**
 * Manager for debug gift/referral code override.
 */
class DebugGiftManager(
    private val preferenceService: PreferenceService,
    private val authService: AuthService,
) {
    /**
     * Returns a debug FiGiftResponse if a debug code is set and the user is authorized, null otherwise.
     */
    fun getGiftResponse(): FiGiftResponse? {
        // Only return debug gift response if user is authorized
        if (!isAuthorized()) {
            return null
        }

        // Only return debug gift response if a debug code has been set
        val debugCode = preferenceService.getDebugGiftCode() ?: return null

        // Only the code comes from preferences; the share URL is fixed.
        return FiGiftResponse(
            giftCode = debugCode,
            shareURL = "https://share.example"
        )
    }

    /**
     * Debug builds pass without sign-in; other builds require a signed-in user.
     */
    private fun isAuthorized() = App.isDebugBuild() || authService.isSignedIn()

    /**
     * Clears the active debug referral code.
     */
    fun clearGiftCode() {
        preferenceService.setDebugGiftCode(null)
    }
}
