/*
 * Builds fake subscription state for debugging as an immutable customer record whose edit methods
 * each return a changed copy, which toCustomerInfo hands to DogoCustomerInfo. Alongside it, a
 * mutable entitlement's setters keep related fields consistent. Copies are shallow, so changing a
 * DebugEntitlement through its setters changes it in every record that shares it.
 */
package app.dogo.com.dogo_android.debug.helpers

import app.dogo.com.dogo_android.subscription.DogoCustomerInfo
import com.revenuecat.purchases.Store

data class DebugCustomerInfo(
    val allPurchasedProductIds: Set<String>,
    val activeSubscriptions: Set<String>,
    val entitlements: Map<String, DebugEntitlement>,
    val dogPremium: Boolean,
    val isOverrideEnabled: Boolean,
    val hasRemoveAds: Boolean = false
)  {

    /**
     * Only the first map value counts. An empty map yields an inactive entitlement with a blank
     * identifier and an unknown store.
     */
    val activeEntitlement: DebugEntitlement
        get() = entitlements.values.firstOrNull() ?: emptyEntitlement

    /**
     * True when at least one active SKU lacks the promo marker. An empty set gives false.
     */
    fun isNonPromoSkuActive(): Boolean {
        return activeSubscriptions.any { !it.contains("rc_promo") }
    }

    fun addNonPromoActiveSku(): DebugCustomerInfo {
        return copy(activeSubscriptions = activeSubscriptions + "dogo.subscription.premium.12month.50pc")
    }

    fun addPurchase(): DebugCustomerInfo {
        return copy(allPurchasedProductIds = allPurchasedProductIds + "dogo.subscription.premium.12month.freetrial.50pc")
    }

    fun clearActiveSku(): DebugCustomerInfo {
        return copy(activeSubscriptions = emptySet())
    }

    fun clearSkuHistory(): DebugCustomerInfo {
        return copy(allPurchasedProductIds = emptySet())
    }

    /**
     * Replaces the whole map with one entry keyed by the entitlement's identifier, so any earlier
     * entitlements are dropped.
     */
    fun updateEntitlement(debugEntitlement: DebugEntitlement): DebugCustomerInfo {
        return copy(entitlements = mapOf(debugEntitlement.getIdentifier() to debugEntitlement))
    }

    fun toCustomerInfo(): DogoCustomerInfo {
        return DogoCustomerInfo(this)
    }

    companion object {

        val emptyObject = DebugCustomerInfo(
            emptySet(),
            emptySet(),
            mapOf(),
            false,
            false,
            false
        )
        private val emptyEntitlement = DebugEntitlement("", false, false, 0L, Store.UNKNOWN_STORE)
    }

    data class DebugEntitlement(
        private var identifier: String,
        private var isActive: Boolean,
        private var willRenew: Boolean,
        private var expirationMs: Long?, // null for lifetime
        private var store: Store
    ) {

        /**
         * Any identifier that fromString maps to UNKNOWN counts as unknown.
         */
        private val isKnownEntitlement: Boolean
            get() = DogoCustomerInfo.SupportedEntitlements.fromString(identifier) != DogoCustomerInfo.SupportedEntitlements.UNKNOWN

        fun getExpirationMs(): Long? {
            return expirationMs
        }

        fun getIdentifier(): String {
            return identifier
        }

        fun getStore(): Store {
            return store
        }

        fun isActive(): Boolean {
            return isActive
        }

        fun isWillRenew(): Boolean {
            return willRenew
        }

        /**
         * Deactivating always clears renewal and sets expiry to 0. Activating an unknown
         * entitlement turns it into a renewing premium one and moves a promotional store to Play
         * Store. Activating a known entitlement changes only the flag.
         */
        fun setActive(isActive: Boolean) {
            this.isActive = isActive
            when {
                !isActive -> {
                    willRenew = false
                    expirationMs = 0L
                }
                !isKnownEntitlement -> {
                    willRenew = true
                    store = if (store == Store.PROMOTIONAL) Store.PLAY_STORE else store
                    identifier = DogoCustomerInfo.SupportedEntitlements.PREMIUM.identifier
                }
            }
        }

        /**
         * An unknown id resets the other fields to inactive, non-renewing, expiry 0 and unknown
         * store. A known id leaves them untouched.
         */
        fun setIdentifier(id: String) {
            identifier = id
            if (!isKnownEntitlement) {
                isActive = false
                willRenew = false
                expirationMs = 0L
                store = Store.UNKNOWN_STORE
            }
        }

        /**
         * A null expiry means lifetime. Enabling it forces active, non-renewing, Play Store, and
         * premium when the id is unknown. Disabling only sets expiry to 0, leaving the other
         * fields as they were.
         */
        fun setLifetime(hasLifetime: Boolean) {
            expirationMs = if (hasLifetime) null else 0L
            if (hasLifetime) {
                isActive = true
                willRenew = false
                store = Store.PLAY_STORE
                if (!isKnownEntitlement) {
                    identifier = DogoCustomerInfo.SupportedEntitlements.PREMIUM.identifier
                }
            }
        }

        fun setStore(storeSource: Store) {
            this.store = storeSource
            // A promotional store and renewal exclude each other, so choosing PROMOTIONAL clears
            // willRenew.
            if (storeSource == Store.PROMOTIONAL) willRenew = false
        }

        fun setWillRenew(willRenew: Boolean) {
            this.willRenew = willRenew
            // Renewal implies a finite expiry, so a lifetime (null) expiry becomes 0, and a
            // promotional store becomes Play Store.
            if (willRenew && expirationMs == null) expirationMs = 0L
            if (willRenew && store == Store.PROMOTIONAL) store = Store.PLAY_STORE
        }
    }
}
