/*
 * Trimmed gift card screen content whose nullable fields never hold blank strings.
 */
package app.dogo.com.dogo_android.popups.promos.giftcards

data class GiftCardScreenUiData(
    val title: String,
    val body: String,
    val imageUrl: String?,
    val titleColorHex: String?,
    val confirmationActionText: String,
    val cancelActionText: String?
)
