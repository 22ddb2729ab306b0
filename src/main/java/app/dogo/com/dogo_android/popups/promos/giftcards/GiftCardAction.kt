/*
 * Lists two gift card operations: loading a card and redeeming it.
 */
package app.dogo.com.dogo_android.popups.promos.giftcards

enum class GiftCardAction {
    LoadGiftCard,
    RedeemGift
}
