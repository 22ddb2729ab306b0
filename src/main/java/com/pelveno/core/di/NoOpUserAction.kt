/*
 * Ignores every user update: external id and payload, anonymous attributes, enabled flag and token
 * are all dropped, and a null payload is accepted like any other.
 */
package com.pelveno.core.di

import com.pelveno.core.internal.action.user.UserActionHandler
import pb.UserAttributesAnonymous
import pb.UserPayload

object NoOpUserAction : UserActionHandler {
    override fun updateUser(externalUserId: String, user: UserPayload?) {
    }

    override fun setAttributes(attributes: UserAttributesAnonymous) {
    }

    override fun setEnabled(isEnabled: Boolean) {
    }

    override fun setToken(token: String) {
    }
}
