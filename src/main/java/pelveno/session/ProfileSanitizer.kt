package pelveno.session

import com.pelveno.core.util.i_2
import db.a_2
import db.b_2
import db.c_2
import db.d_2

internal object ProfileSanitizer {
    // Addresses are always dropped.
    private fun sanitizeAddress(address: a_2?): a_2? {
        return null
    }

    /**
     * Null attributes give null, as does i_2.a holding for the listed fields; otherwise this
     * returns a copy whose address is null.
     */
    private fun sanitizeUserAttributes(attributes: c_2?): c_2? {
        val sanitizedAddress = sanitizeAddress(attributes?.c())
        return attributes
            ?.takeUnless {
                i_2.a(
                    arrayOf(
                        it.j(),
                        it.d(),
                        it.f(),
                        it.h(),
                        it.g(),
                        it.k(),
                        it.e(),
                        it.i(),
                        sanitizedAddress
                    )
                )
            }
            ?.copy(address = sanitizedAddress)
    }

    /**
     * This returns null when i_2.a holds for these fields plus the dropped address; otherwise it
     * returns a copy with the address null.
     */
    fun sanitizeAttributes(attributes: d_2): d_2? {
        val sanitizedAddress = sanitizeAddress(attributes.c())
        return attributes
            .takeUnless {
                i_2.a(
                    arrayOf(
                        it.e(),
                        it.g(),
                        it.f(),
                        it.i(),
                        it.d(),
                        it.h(),
                        sanitizedAddress
                    )
                )
            }
            ?.copy(address = sanitizedAddress)
    }

    fun sanitizeUser(user: b_2): b_2? {
        // Attributes are sanitized first, so both the check and the copy see the sanitized value.
        val userAttributes = sanitizeUserAttributes(user.f())
        return if (i_2.a(arrayOf(user.e(), user.d(), user.c(), userAttributes))) {
            null
        } else {
            user.copy(attributes = userAttributes)
        }
    }
}
