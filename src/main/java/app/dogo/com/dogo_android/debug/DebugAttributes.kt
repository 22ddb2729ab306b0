/*
 * Reads debug attributes and debug customer info from preferences. It adds a premium_override flag
 * when that info enables override, and combines this with the debug premium switch and an offer
 * override.
 */
package app.dogo.com.dogo_android.debug

import app.dogo.com.dogo_android.debug.helpers.DebugCustomerInfo
import app.dogo.com.dogo_android.service.PreferenceService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Debug attributes stored in preferences.
 */
object DebugAttributes : KoinComponent {

    private val preferenceService: PreferenceService by inject()

    fun getAttributes(): Map<String, Any> {
        val debugInfo: DebugCustomerInfo? = preferenceService.getDebugCustomerInfo()
        val base = preferenceService.getDebugAttributes()
        // A null debug info counts as disabled.
        return if (debugInfo?.isOverrideEnabled == true) {
            base.plus("premium_override" to true)
        } else {
            base
        }
    }

    /**
     * Whether debug premium override is currently active.
     */
    fun isPremiumOverrideActive(): Boolean =
        preferenceService.isDebugPremiumEnabled() && (hasOverrides() || preferenceService.hasDebugOfferOverride())

    /**
     * This is always non-empty while override is enabled, because getAttributes then adds
     * premium_override.
     */
    private fun hasOverrides(): Boolean = getAttributes().isNotEmpty()
}
