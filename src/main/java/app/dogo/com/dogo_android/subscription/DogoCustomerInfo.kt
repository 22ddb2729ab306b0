package app.dogo.com.dogo_android.subscription

import app.dogo.com.dogo_android.debug.helpers.DebugCustomerInfo
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Store

/**
 * The app's view of what a customer has bought: the store's customer info, a debug override, or
 * nothing at all (an empty info, which is never premium).
 */
class DogoCustomerInfo(
    val entitlements: List<Entitlement> = emptyList(),
    val activeSubscriptions: Set<String> = emptySet(),
    val allPurchasedProductIds: Set<String> = emptySet(),
) {

    constructor(customerInfo: CustomerInfo) : this(
        entitlements = customerInfo.entitlements.all.values.map { info ->
            Entitlement(
                identifier = info.identifier,
                isActive = info.isActive,
                willRenew = info.willRenew,
                expirationMs = info.expirationDate?.time,
                store = Entitlement.EntitlementSource.fromStore(info.store),
                productIdentifier = info.productIdentifier,
                productPlanIdentifier = info.productPlanIdentifier,
            )
        },
        activeSubscriptions = customerInfo.activeSubscriptions,
        allPurchasedProductIds = customerInfo.allPurchasedProductIds,
    )

    constructor(debugInfo: DebugCustomerInfo) : this(
        entitlements = debugInfo.entitlements.values.map { debug ->
            Entitlement(
                identifier = debug.getIdentifier(),
                isActive = debug.isActive(),
                willRenew = debug.isWillRenew(),
                expirationMs = debug.getExpirationMs(),
                store = Entitlement.EntitlementSource.fromStore(debug.getStore()),
                productIdentifier = debugInfo.activeSubscriptions.firstOrNull()?.substringBefore(':'),
                productPlanIdentifier = null,
            )
        },
        activeSubscriptions = debugInfo.activeSubscriptions,
        allPurchasedProductIds = debugInfo.allPurchasedProductIds,
    )

    /** The active entitlement that the app knows as premium, if any. */
    val activePremiumEntitlement: Entitlement?
        get() = entitlements.firstOrNull {
            it.isActive && SupportedEntitlements.fromString(it.identifier) != SupportedEntitlements.UNKNOWN
        }

    val isEntitlementActive: Boolean
        @JvmName("getIsEntitlementActive") get() = activePremiumEntitlement != null

    fun isEntitlementActive(): Boolean = isEntitlementActive

    /** Still active, but will not renew: the user cancelled a plan that can expire. */
    val isSubscriptionCanceled: Boolean
        @JvmName("getIsSubscriptionCanceled") get() = activePremiumEntitlement?.let { !it.willRenew && it.canExpire } == true

    fun isSubscriptionCanceled(): Boolean = isSubscriptionCanceled

    /** An active premium entitlement with no expiry. */
    val isLifetime: Boolean
        get() = activePremiumEntitlement?.canExpire == false

    val activeEntitlementSource: Entitlement.EntitlementSource?
        get() = activePremiumEntitlement?.store

    /** The active product id, without its base plan. */
    val activeProductId: String?
        get() = activePremiumEntitlement?.productIdentifier

    /** The active product id with its base plan ("productId:basePlanId") when it has one. */
    val activeSku: String?
        get() = activePremiumEntitlement?.let { entitlement ->
            val productId = entitlement.productIdentifier ?: return@let null
            entitlement.productPlanIdentifier?.let { "$productId:$it" } ?: productId
        }

    val activeTierId: String?
        get() = activeProductId?.substringBefore(':')

    val isPurchaseHistoryEmpty: Boolean
        get() = allPurchasedProductIds.isEmpty()

    data class Entitlement(
        val identifier: String,
        val isActive: Boolean,
        val willRenew: Boolean,
        /** Null for a lifetime entitlement. */
        val expirationMs: Long?,
        val store: EntitlementSource,
        val productIdentifier: String?,
        val productPlanIdentifier: String?,
    ) {
        val canExpire: Boolean
            get() = expirationMs != null

        /** Where the entitlement was bought; only store purchases can be managed by the user. */
        enum class EntitlementSource(val canManage: Boolean) {
            GOOGLE_PLAY_STORE(true),
            PROMOTIONAL(false),
            UNKNOWN(false),
            NONE(false),
            ;

            companion object {
                fun fromStore(store: Store): EntitlementSource = when (store) {
                    Store.PLAY_STORE -> GOOGLE_PLAY_STORE
                    Store.PROMOTIONAL -> PROMOTIONAL
                    Store.UNKNOWN_STORE -> UNKNOWN
                }
            }
        }
    }

    enum class SupportedEntitlements(val identifier: String) {
        PREMIUM("premium"),
        UNKNOWN("unknown"),
        ;

        companion object {
            fun fromString(identifier: String?): SupportedEntitlements =
                entries.firstOrNull { it != UNKNOWN && it.identifier == identifier } ?: UNKNOWN
        }
    }
}
