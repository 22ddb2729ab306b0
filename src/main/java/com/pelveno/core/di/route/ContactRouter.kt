/*
 * Implements UserActionHandler by wrapping every call in a block submitted to device.contactScope,
 * so none of the four methods does its work before returning. Token and enabled changes go to the
 * device graph; attributes and user data go to the user graph.
 */
package com.pelveno.core.di.route

import com.pelveno.core.di.graph.DeviceGraph
import com.pelveno.core.di.graph.UserGraph
import com.pelveno.core.internal.action.user.UserActionHandler
import pb.UserAttributesAnonymous
import pb.UserPayload

internal class ContactRouter(
    private val user: UserGraph,
    private val device: DeviceGraph,
) : UserActionHandler {

    override fun setToken(token: String) {
        device.contactScope.enqueue {
            device.deviceToken(token)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        device.contactScope.enqueue {
            device.deviceTokenSync(enabled)
        }
    }

    override fun setAttributes(attributes: UserAttributesAnonymous) {
        device.contactScope.enqueue {
            user.userFetch(attributes)
        }
    }

    override fun updateUser(externalUserId: String, user: UserPayload?) {
        device.contactScope.enqueue {
            this@ContactRouter.user.userSync(externalUserId, user ?: UserPayload())
        }
    }
}
