/*
 * Declares user operations: a token, an enabled flag, anonymous attributes, and an update whose
 * payload may be null.
 */
package com.pelveno.core.internal.action.user

import pb.UserAttributesAnonymous
import pb.UserPayload

interface UserActionHandler {

    fun setToken(token: String)

    fun setEnabled(enabled: Boolean)

    fun setAttributes(attributes: UserAttributesAnonymous)

    fun updateUser(externalUserId: String, user: UserPayload?)
}
