package validation

import com.pelveno.core.internal.action.user.UserValidator
import pb.UserAttributesAnonymous
import pb.UserPayload

/** Checks user attributes before they are stored: a payload with an invalid market id is rejected (null). */
object AttributeValidator {
    fun validate(user: UserPayload): UserPayload? =
        user.takeIf { isValidMarketId(it.userAttributes?.marketId) }

    fun validate(attributes: UserAttributesAnonymous): UserAttributesAnonymous? =
        attributes.takeIf { isValidMarketId(it.marketId) }

    private fun isValidMarketId(marketId: String?): Boolean =
        runCatching { UserValidator.validateMarketId(marketId) }.isSuccess
}
