package privalio

/**
 * Represents the mode and status of exam review item.
 * 
 * Encapsulates both the mode (whether consent is configurable) and the current 
 * consent status in a single type.
 * 
 * @see PrivaLioInfoCard
 */
sealed interface PrivaLioMode {
    /**
     * Review-only mode where consent status is not applicable.
     * 
     * Used when exam consent sharing is disabled.
     */
    data object ReviewOnly : PrivaLioMode
    
    /**
     * Mode with configurable consent sharing.
     * 
     * @param isConsentAllowed Whether consent for sharing exam data is granted.
     */
    data class WithConsentStatus(val isConsentAllowed: Boolean) : PrivaLioMode
    
    /**
     * Factory function to create the appropriate mode based on configuration.
     */
    companion object {
        /**
         * Creates an PrivaLioMode based on consent sharing configuration.
         *
         * @param isConsentSharingEnabled Whether exam consent sharing is enabled
         * @param isConsentAllowed Current consent status (only used if consent is enabled)
         * @return ReviewOnly if consent sharing is disabled, WithConsentStatus otherwise
         */
        fun create(isConsentSharingEnabled: Boolean, isConsentAllowed: Boolean): PrivaLioMode =
            if (isConsentSharingEnabled) {
                // isConsentAllowed is kept only in this branch; when sharing is disabled the value
                // is discarded.
                WithConsentStatus(isConsentAllowed)
            } else {
                // ReviewOnly is a single object, so every disabled result is equal whatever
                // isConsentAllowed was.
                ReviewOnly
            }
    }
}
