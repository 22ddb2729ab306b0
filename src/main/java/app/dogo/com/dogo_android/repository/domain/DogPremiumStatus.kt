package app.dogo.com.dogo_android.repository.domain

data class DogPremiumStatus(
    val dogId: String,
    val expirationTimeMs: Long,
    val entitlementType: EntitlementType,
    val updatedAt: Long, // Timestamp in milliseconds when this status was last updated
) {
    /**
     * Checks if premium is active for this dog at the given time.
     * 
     * Premium counts as active while the expiration time is in the future, or while
     * the given grace period after expiration has not yet passed.
     * 
     * @param currentTimeMs The time to check against
     * @param gracePeriod Extra time in millis after expiration during which premium stays active
     * @return true if premium is active, false otherwise
     */
    fun isActive(currentTimeMs: Long, gracePeriod: Long = RENEWAL_GRACE_PERIOD_MS): Boolean {
        // If no entitlement type, certainly not active
        if (entitlementType == EntitlementType.NONE) {
            return false
        }
        
        // Standard check: is the expiration time in the future?
        val normallyActive = currentTimeMs < expirationTimeMs
        
        // Strictly before expiration counts as active, so at exactly expirationTimeMs only the
        // grace check can keep it active.
        if (normallyActive) {
            return true
        }

        // Grace period after expiration
        return currentTimeMs < expirationTimeMs + gracePeriod
    }

    /**
     * Checks if the cache entry is still valid.
     * 
     * @param currentTimeMs The time to check against
     * @param validLengthInMs The validity duration in millis, counted from updatedAt
     * @param gracePeriod Extra time in millis after expiration used when judging the cached status
     * @return true if cache is still valid, false if it should be refreshed
     */
    fun isCacheValid(
        currentTimeMs: Long, 
    validLengthInMs: Long,
    gracePeriod: Long = RENEWAL_GRACE_PERIOD_MS,
    ): Boolean {
        // If this is a default/empty status (never fetched), cache is invalid
        if (updatedAt == 0L && expirationTimeMs == 0L) {
            return false
        }
        val cacheExpiresAt = updatedAt + validLengthInMs
        // Valid only before updatedAt + validLengthInMs, and only while the grace window is still
        // open or the entry was fetched after it closed. An entry fetched before expiry stops
        // being valid once grace ends, which forces a refresh.
        return cacheExpiresAt > currentTimeMs && (expirationTimeMs + gracePeriod > currentTimeMs || updatedAt > expirationTimeMs + gracePeriod)
    }

    enum class EntitlementType {
        PREMIUM_DOG, // User has access to premium for this specific dog
        NONE // User doesn't have access to premium for this dog
    }

    companion object {
        /**
         * Default grace period in milliseconds after the expiration time during which
         * premium is still treated as active.
         */
        const val RENEWAL_GRACE_PERIOD_MS = 30 * 60 * 1000L  // 30 minutes
    }
}
