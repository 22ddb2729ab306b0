/*
 * Defines a contract that takes a list of in-app messages or clears them.
 */
package com.pelveno.core.internal.action.iam

import com.pelveno.core.data.remote.model.iam.message.InAppMessage

/** Receiver for in-app messages. */
interface InAppMessagesSink {

    fun save(messages: List<InAppMessage>)

    fun clear()
}
