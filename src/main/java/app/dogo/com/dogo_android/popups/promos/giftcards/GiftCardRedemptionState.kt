/*
 * Models each state the gift card redemption dialog can show. Ready and Redeemed carry screen
 * data, and Error records the failed action and whether a retry is allowed.
 */
package app.dogo.com.dogo_android.popups.promos.giftcards

sealed interface GiftCardRedemptionState {
    data object Loading : GiftCardRedemptionState
    data class Ready(val screen: GiftCardScreenUiData) : GiftCardRedemptionState
    data object Redeeming : GiftCardRedemptionState
    data class Redeemed(val screen: GiftCardScreenUiData) : GiftCardRedemptionState
    data class Error(
        val throwable: Throwable,
        val canRetry: Boolean,
        val failedOperation: GiftCardAction,
    ) : GiftCardRedemptionState
}
