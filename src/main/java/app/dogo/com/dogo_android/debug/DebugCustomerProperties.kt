package app.dogo.com.dogo_android.debug

import app.dogo.com.dogo_android.service.PreferenceService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Utility for extracting customer properties from debug overrides.
 */
object DebugCustomerProperties : KoinComponent {

    private val preferenceService: PreferenceService by inject()

    /**
     * Checks if any override properties are set, including the premium override.
     *
     * @return true if override properties or the premium override exist
     */
    private fun hasOverrides(): Boolean {
        // This is true whenever the premium override is enabled, even if no stored property
        // overrides exist.
        val properties = getPropertiesWithOverrides()
        return properties.isNotEmpty()
    }

    /**
     * Gets all debug override customer properties.
     * Returns the raw override properties as a map of key -> value.
     *
     * @return Map of custom attribute keys to their overridden values
     */
    fun getPropertiesWithOverrides(): Map<String, Any> {
        val debugCustomerInfo = preferenceService.getDebugCustomerInfo()
        val properties = preferenceService.getCustomerPropertyOverrides()

        // Add premium override if enabled
        return if (debugCustomerInfo?.isOverrideEnabled == true) {
            // Adding a pair returns a new map. A stored premium_override entry is replaced with
            // true.
            properties + ("premium_override" to true)
        } else {
            properties
        }
    }
    /**
     * Returns true if overrides should be shown.
     */
    fun shouldShowOverrides(): Boolean {
        // Must have the toggle enabled AND have actual overrides
        return preferenceService.isShowOverridesEnabled() &&
            (hasOverrides() || preferenceService.hasActiveDebugOverrides())
    }
}
