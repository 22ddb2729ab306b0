/*
 * Keeps in-app message state behind one lock: the current message list, the in-apps with events,
 * and a pause flag with its queue. canShow both answers and records, since while paused it queues
 * each message it refuses. getMessage also sets the pause flag. Only the change from paused to
 * unpaused empties the queue, and it may return the queue's oldest entry.
 */
package com.pelveno.core.internal.iam

import com.pelveno.core.data.remote.model.iam.displayrules.targeting.InAppWithEvent
import com.pelveno.core.data.remote.model.iam.message.InAppMessage
import com.pelveno.core.features.iam.InAppPauseBehaviour

internal class InAppMessageStoreImpl : InAppMessageStore {

    /**
     * Every read and write of the fields below goes through this lock, so pause changes and
     * queueing never interleave.
     */
    private val lock = Any()

    private val queuedMessages: MutableList<InAppMessage> = mutableListOf()
    private var paused: Boolean = false
    private var pauseBehaviour: InAppPauseBehaviour = InAppPauseBehaviour.POSTPONE_IN_APPS
    private var messages: List<InAppMessage> = emptyList()
    private var inAppsWithEvents: List<InAppWithEvent> = emptyList()


    // Returns false while paused; the message is then queued instead of shown.
    override fun canShow(message: InAppMessage): Boolean {
        synchronized(lock) {

            if (paused) {
                queuedMessages.add(message)
            }
            return !paused
        }
    }

    override fun setPauseBehaviour(behaviour: InAppPauseBehaviour) {
        synchronized(lock) {
            this.pauseBehaviour = behaviour
        }
    }

    // On resuming, hands back the first queued message if postponing is enabled.
    override fun getMessage(paused: Boolean): InAppMessage? {
        synchronized(lock) {
            // True only when going from paused to unpaused. Calls that go false to false or true
            // to true return null and leave the queue alone.
            val wasActive = this.paused && !paused
            this.paused = paused
            if(wasActive) {
                val postponedMessage = queuedMessages.firstOrNull()
                // At most the first queued message is handed back. All later ones are dropped by
                // the clear below.
                val message = if (pauseBehaviour == InAppPauseBehaviour.POSTPONE_IN_APPS) postponedMessage else null
                queuedMessages.clear()
                return message
            }
            return null
        }
    }

    override fun setMessages(messages: List<InAppMessage>) {
        synchronized(lock) {
            // Stores a copy, so later changes to the caller's list don't reach the store.
            this.messages = messages.toList()
        }
    }

    override fun getMessages(): List<InAppMessage> {
        synchronized(lock) {
            return messages
        }
    }

    override fun setInAppsWithEvents(inApps: List<InAppWithEvent>) {
        synchronized(lock) {
            this.inAppsWithEvents = inApps.toList()
        }
    }

    override fun getInAppsWithEvents(): List<InAppWithEvent> {
        synchronized(lock) {
            return inAppsWithEvents
        }
    }
}
