/*
 * Shows and edits a debug override of the user's subscription info, which is kept as JSON in
 * preferences. The current DebugCustomerInfo lives in a MutableStateFlow, and uiState maps it to
 * PremiumOverrideData for the menu. Each toggle builds a changed copy, serializes it, stores it,
 * and then reloads from preferences. As a result, the state only ever holds what loadCustomerInfo
 * returns.
 */
package app.dogo.com.dogo_android.debug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.debug.helpers.DebugCustomerInfo
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.subscription.DogoCustomerInfo
import com.revenuecat.purchases.Store
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class DebugPremiumViewModel(
    private val preferenceService: PreferenceService,
) : ViewModel() {

    /**
     * Each key picks one branch of applyToggle. STORE_ENUM and IDENTIFIER_ENUM expect String
     * values, and every other key expects a Boolean.
     */
    enum class DebugToggleKey {
        MASTER_TOGGLE,

        LIFETIME_TOGGLE,

        PREMIUM_TOGGLE,
        WILL_RENEW_TOGGLE,
        HAS_PURCHASE_HISTORY,

        IS_ACTIVE_NON_PROMO_TOGGLE,
        IS_DOG_PREMIUM_TOGGLE,
        REMOVE_ADS_TOGGLE,

        STORE_ENUM,
        IDENTIFIER_ENUM,
    }

    /**
     * Starts from the stored debug info, or from DebugCustomerInfo.emptyObject when nothing is
     * stored.
     */
    private val state = MutableStateFlow(loadCustomerInfo())

    /**
     * initialValue is mapped synchronously from the current state, so a new collector gets data at
     * once. With WhileSubscribed the mapping runs only while the flow has collectors.
     */
    val uiState: StateFlow<DebugMenuState.PremiumOverrideData> = state
        .map(::mapCustomerInfo)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = mapCustomerInfo(state.value),
        )

    fun refresh() {
        state.value = loadCustomerInfo()
    }

    /**
     * The order matters. state is not assigned from nextState directly: persist stores it, and
     * refresh reads it back from preferences.
     */
    fun updateToggle(
        key: DebugToggleKey,
        value: Any,
    ) {
        val nextState = applyToggle(key, value)
        persist(nextState)
        refresh()
    }

    /**
     * Every branch starts from state.value and returns a new DebugCustomerInfo. Entitlements are
     * changed through setters on copy() so that the entitlement held by the current state is not
     * mutated in place.
     */
    private fun applyToggle(
        key: DebugToggleKey,
        value: Any,
    ): DebugCustomerInfo {
        val currentState = state.value
        return when (key) {
            DebugToggleKey.MASTER_TOGGLE -> currentState.copy(
                isOverrideEnabled = value.asBoolean(),
            )

            DebugToggleKey.LIFETIME_TOGGLE -> currentState.updateEntitlement(
                currentState.activeEntitlement.copy().apply {
                    setLifetime(value.asBoolean())
                },
            )

            // PREMIUM_TOGGLE sets three things from one flag. Example: true marks the entitlement
            // active, adds a non-promo active SKU and sets dogPremium to true; false clears the
            // active flag, the active SKU and dogPremium.
            DebugToggleKey.PREMIUM_TOGGLE -> currentState
                .updateEntitlement(
                    currentState.activeEntitlement.copy().apply {
                        setActive(value.asBoolean())
                    },
                )
                .run {
                    if (value.asBoolean()) addNonPromoActiveSku() else clearActiveSku()
                }.copy(dogPremium = value.asBoolean())

            DebugToggleKey.WILL_RENEW_TOGGLE -> currentState.updateEntitlement(
                currentState.activeEntitlement.copy().apply {
                    setWillRenew(value.asBoolean())
                },
            )

            // true adds a purchase and false clears the whole SKU history.
            DebugToggleKey.HAS_PURCHASE_HISTORY -> if (value.asBoolean()) {
                currentState.addPurchase()
            } else {
                currentState.clearSkuHistory()
            }

            DebugToggleKey.IS_ACTIVE_NON_PROMO_TOGGLE -> if (value.asBoolean()) {
                currentState.addNonPromoActiveSku()
            } else {
                currentState.clearActiveSku()
            }

            DebugToggleKey.REMOVE_ADS_TOGGLE -> currentState.copy(hasRemoveAds = value.asBoolean())
            DebugToggleKey.IS_DOG_PREMIUM_TOGGLE -> currentState.copy(dogPremium = value.asBoolean())

            DebugToggleKey.STORE_ENUM -> currentState.updateEntitlement(
                currentState.activeEntitlement.copy().apply {
                    setStore(findStore(value.asString()))
                },
            )

            DebugToggleKey.IDENTIFIER_ENUM -> currentState.updateEntitlement(
                currentState.activeEntitlement.copy().apply {
                    // The value is resolved through SupportedEntitlements.fromString, and that
                    // entry's identifier is what is stored.
                    setIdentifier(DogoCustomerInfo.SupportedEntitlements.fromString(value.asString()).identifier)
                },
            )
        }
    }

    /**
     * A non-Boolean value does not throw. It is passed to Timber.d as an IllegalStateException and
     * reads as false.
     */
    private fun Any?.asBoolean(): Boolean = this as? Boolean ?: run {
        timber.log.Timber.d(IllegalStateException("Non Boolean item parsing as boolean"))
        false
    }

    /**
     * A non-String value does not throw. It is passed to Timber.d and becomes an empty string.
     */
    private fun Any?.asString(): String = this as? String ?: run {
        timber.log.Timber.d(IllegalStateException("Non String item parsing as Enum"))
        ""
    }

    private fun loadCustomerInfo(): DebugCustomerInfo {
        val storedInfo = preferenceService.getDebugCustomerInfo()
        return storedInfo ?: DebugCustomerInfo.emptyObject
    }

    private fun persist(resultObject: DebugCustomerInfo) {
        // If serialization throws, the exception goes to Timber.w and null is handed to
        // setDebugCustomerInfoJson.
        val jsonString = try {
            val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory())
                .build()
                .adapter(DebugCustomerInfo::class.java)
            adapter.toJson(resultObject)
        } catch (e: Exception) {
            timber.log.Timber.w(e)
            null
        }

        preferenceService.setDebugCustomerInfoJson(jsonString)
    }

    /**
     * isLifetime is derived rather than stored: it is true when the active entitlement has no
     * expiration time. The option lists hold the names of every Store and SupportedEntitlements
     * entry.
     */
    private fun mapCustomerInfo(customerInfo: DebugCustomerInfo): DebugMenuState.PremiumOverrideData {
        return DebugMenuState.PremiumOverrideData(
            isOverrideEnabled = customerInfo.isOverrideEnabled,
            isPremiumActive = customerInfo.activeEntitlement.isActive(),
            willRenew = customerInfo.activeEntitlement.isWillRenew(),
            isLifetime = customerInfo.activeEntitlement.getExpirationMs() == null,
            hasPurchaseHistory = customerInfo.allPurchasedProductIds.isNotEmpty(),
            isNonPromoSkuActive = customerInfo.isNonPromoSkuActive(),
            hasRemoveAds = customerInfo.hasRemoveAds,
            storeName = customerInfo.activeEntitlement.getStore().name,
            storeOptions = Store.entries.map { it.name },
            entitlementId = customerInfo.activeEntitlement.getIdentifier(),
            entitlementOptions = DogoCustomerInfo.SupportedEntitlements.values().map { it.name },
            isDogPremium = customerInfo.dogPremium,
        )
    }

    /**
     * Any string that does not exactly match a Store name, including the fallback from asString,
     * maps to UNKNOWN_STORE.
     */
    private fun findStore(stringValue: String): Store {
        return Store.values().firstOrNull { it.name == stringValue } ?: Store.UNKNOWN_STORE
    }
}
