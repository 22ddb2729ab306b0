/*
 * Cuts profile data down before use: each sanitizer drops the address, then returns null when
 * i_2.a returns true for the listed values, and otherwise returns a copy whose address is cleared.
 * sanitizeUser runs sanitizeUserAttributes first and feeds that result into its own check, so the
 * nested attributes are sanitized before the user-level decision.
 */
package pelveno.session

import com.pelveno.core.util.i_2
import pb.Address
import pb.User
import pb.UserAttributes
import pb.UserAttributesAnonymous

internal object ProfileSanitizer {
    // Addresses are always dropped.
    private fun sanitizeAddress(address: Address?): Address? {
        return null
    }

    private fun sanitizeUserAttributes(attributes: UserAttributes?): UserAttributes? {
        // Computed once so that the value checked by i_2.a is the same value written into the
        // copy.
        val sanitizedAddress = sanitizeAddress(attributes?.address)
        // A null attributes argument passes through every safe call and yields null.
        return attributes
            ?.takeUnless {
                i_2.a(
                    arrayOf(
                        it.phone,
                        it.email,
                        it.firstName,
                        it.lastName,
                        it.languageCode,
                        it.timeZone,
                        it.fields,
                        it.marketId,
                        sanitizedAddress
                    )
                )
            }
            ?.copy(address = sanitizedAddress)
    }

    fun sanitizeAttributes(attributes: UserAttributesAnonymous): UserAttributesAnonymous? {
        val sanitizedAddress = sanitizeAddress(attributes.address)
        return attributes
            .takeUnless {
                i_2.a(
                    arrayOf(
                        it.firstName,
                        it.lastName,
                        it.languageCode,
                        it.timeZone,
                        it.fields,
                        it.marketId,
                        sanitizedAddress
                    )
                )
            }
            ?.copy(address = sanitizedAddress)
    }

    fun sanitizeUser(user: User): User? {
        val userAttributes = sanitizeUserAttributes(user.userAttributes)
        // The sanitized attributes are checked here, not user.userAttributes, so a null result
        // from sanitizeUserAttributes counts in this check.
        return if (i_2.a(arrayOf(user.subscriptionKeys, user.groupNamesInclude, user.groupNamesExclude, userAttributes))) {
            null
        } else {
            user.copy(userAttributes = userAttributes)
        }
    }
}
