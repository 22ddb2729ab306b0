package com.pelveno.core.internal.iam

import com.pelveno.core.data.remote.model.iam.displayrules.targeting.InAppWithEvent
import com.pelveno.core.data.remote.model.iam.message.InAppMessage
import com.pelveno.core.features.iam.InAppPauseBehaviour

/**
 * The in-memory store of fetched [InAppMessage]s plus the show/scheduling decisions.
 */
interface InAppMessageStore {

    /** The current message feed. */
    fun getMessages(): List<InAppMessage>

    /** Saves [messages] as the message feed. */
    fun setMessages(messages: List<InAppMessage>)

    /** The event trigger rules of the stored messages. */
    fun getInAppsWithEvents(): List<InAppWithEvent>

    /** Saves [inApps] as the event trigger rules. */
    fun setInAppsWithEvents(inApps: List<InAppWithEvent>)

    /** Decides whether [message] may be displayed *now*. */
    fun canShow(message: InAppMessage): Boolean

    /**
     * Selects the next in-app message to display, taking the [paused] state into account, or
     * `null` when there is none.
     */
    fun getMessage(paused: Boolean): InAppMessage?

    /** Swaps the **pause behaviour** ([InAppPauseBehaviour]). */
    fun setPauseBehaviour(behaviour: InAppPauseBehaviour)

}
