/*
 * Maps a gift card response into screen data and returns null when the response has no screen
 * block.
 */
package app.dogo.com.dogo_android.popups.promos.giftcards

import app.dogo.externalmodel.model.responses.GiftCardDetailsResponseDto

private fun String?.trimOrNull(): String? {
    return this?.trim()?.takeIf { it.isNotEmpty() }
}

private fun String?.trimOrEmpty(): String {
    return this?.trim().orEmpty()
}

/**
 * Required texts become "" when null or blank. Optional ones (image, title colour, cancel text)
 * become null instead, so "  " maps to null.
 */
fun GiftCardDetailsResponseDto.toScreenUiData(): GiftCardScreenUiData? {
    val screen = screen ?: return null

    return GiftCardScreenUiData(
        title = screen.title.trimOrEmpty(),
        body = screen.body.trimOrEmpty(),
        imageUrl = screen.imageUrl.trimOrNull(),
        titleColorHex = screen.titleColorHex.trimOrNull(),
        confirmationActionText = screen.confirmationActionText.trimOrEmpty(),
        cancelActionText = screen.cancelActionText.trimOrNull()
    )
}
