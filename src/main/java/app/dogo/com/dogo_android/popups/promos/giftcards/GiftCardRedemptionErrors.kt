/*
 * Defines the gift card failures that callers can tell apart, each carrying the gift id, and maps
 * a server ApiError onto them. Unprocessable and validation errors are matched by their type
 * string against a private code list. Entry-not-found always maps to DoesNotExist. Any other error
 * maps to null, so the caller keeps its original exception.
 */
package app.dogo.com.dogo_android.popups.promos.giftcards

import app.dogo.android.network.ApiError

sealed class GiftCardRedemptionErrors : Exception() {
    abstract val giftId: String

    override val message: String
        get() = "giftId: ${giftId}"

    data class AlreadyPremium(override val giftId: String) : GiftCardRedemptionErrors()
    data class AlreadyRedeemed(override val giftId: String) : GiftCardRedemptionErrors()
    data class DoesNotExist(override val giftId: String) : GiftCardRedemptionErrors()
    data class HasExpired(override val giftId: String) : GiftCardRedemptionErrors()
    /**
     * No branch of fromApiError produces this case.
     */
    data class InvalidScreenContent(override val giftId: String) : GiftCardRedemptionErrors()

    companion object {
        fun fromApiError(giftId: String, apiError: ApiError?): GiftCardRedemptionErrors? {
            if (apiError == null) return null
            if (apiError is ApiError.UnableToProcess || apiError is ApiError.ValidationError) {
                // The server's error type is matched against the known codes by name, ignoring case
                val type = apiError.data?.type
                // A null or unknown type leaves this null: "gift_card_expired" finds
                // GIFT_CARD_EXPIRED, but "other" finds nothing.
                val keyNameError = ErrorCode.entries.firstOrNull { it.name.equals(type, ignoreCase = true) }
                return when (keyNameError) {
                    ErrorCode.SUBSCRIPTION_ACTIVE -> AlreadyPremium(giftId)
                    ErrorCode.GIFT_CARD_EXPIRED -> HasExpired(giftId)
                    ErrorCode.ALREADY_REDEEMED -> AlreadyRedeemed(giftId)
                    ErrorCode.GIFT_CARD_NOT_FOUND -> DoesNotExist(giftId)
                    null -> null
                }
            } else if (apiError is ApiError.EntryNotFound) {
                return DoesNotExist(giftId)
            }
            return null
        }
    }

    /**
     * Entry names must match the server's type strings, because lookup compares names, so renaming
     * an entry silently stops its mapping.
     */
    private enum class ErrorCode {
        SUBSCRIPTION_ACTIVE,
        GIFT_CARD_EXPIRED,
        ALREADY_REDEEMED,
        GIFT_CARD_NOT_FOUND
    }
}
