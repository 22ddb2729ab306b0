package app.dogo.support

import app.dogo.support.model.AppUser
import app.dogo.support.model.Conversation
import app.dogo.support.model.Message
import queue.QueueEstimate

data class LiveChatState(
    val configured: Boolean = true,
    val loadingUsers: Boolean = true,
    val loadFailed: Boolean = false,
    val users: List<AppUser> = emptyList(),
    val userId: String? = null,
    val conversations: List<Conversation> = emptyList(),
    val activeConversationId: String? = null,
    val messages: List<Message> = emptyList(),
    val inputValue: String = "",
    val sending: Boolean = false,
    val savingConversation: Boolean = false,
    /** Id of the conversation currently being opened. */
    val openingConversationId: String? = null,
    val wrapUpBusy: Boolean = false,
    /** True while the CSAT comment is being saved. */
    val savingCsat: Boolean = false,
    /** True while the typing indicator for Buddy should be shown. */
    val buddyTyping: Boolean = false,
    /** True while waiting for Buddy to reply. */
    val awaitingBuddyReply: Boolean = false,
    /** Optional queue info. */
    val queueEstimate: QueueEstimate? = null,
) {
    /**
     * Null when no id is set or no conversation matches, which makes every derived conversation
     * flag false.
     */
    val activeConversation: Conversation? get() = conversations.firstOrNull { it.id == activeConversationId }

    val lastHumanAgentName: String? get() = messages.lastOrNull { it.isTrainer }?.authorName

    /** Profile matching [userId]. */
    val currentUser: AppUser? get() = users.firstOrNull { it.id == userId }

    val isConversationOpen: Boolean get() {
        val conv = activeConversation ?: return false
        // Needs both wrapUp and status "open", so an "open" conversation without wrapUp is not
        // counted here.
        return conv.wrapUp && conv.status == "open"
    }

    val isConversationClosed: Boolean get() {
        val conv = activeConversation ?: return false
        return conv.isDone
    }

    /**
     * Header subtitle: the last human agent's name when one has replied,
     * otherwise Buddy with the conversation subject.
     */
    val headerSubtitle: String get() {
        val name = lastHumanAgentName
        val conv = activeConversation
        return when {
            // Once any trainer message exists, the agent's name replaces the subject.
            conv != null && name != null -> "$name · human support"
            conv != null -> "Buddy · ${conv.subject}"
            else -> "Buddy · replies instantly"
        }
    }

    /**
     * Stops being true after csatComment is set, so the reason is only asked once.
     */
    val needsCloseReason: Boolean get() {
        val conv = activeConversation ?: return false
        return isConversationClosed && conv.csatReasonAsked && conv.csatComment == null
    }
    val hasHumanAgentMessage: Boolean get() = messages.any { it.isTrainer }
    val hasPendingCsatRequest: Boolean get() = activeConversation != null &&
        !isConversationClosed &&
        !isConversationOpen &&
        messages.any { it.isBot }
    val canRequestHumanSupport: Boolean get() {
        val conv = activeConversation ?: return false
        return !isConversationClosed &&
            !conv.aiHandled &&
            conv.rota != "urgente_humano" &&
            !hasHumanAgentMessage
    }

    /**
     * True while an AI-handled, not yet escalated conversation has a bot
     * message but no user message yet.
     */
    val isWaitingForCsat: Boolean get() {
        val conv = activeConversation ?: return false
        return !isConversationOpen &&
            !isConversationClosed &&
            conv.aiHandled &&
            !conv.escalated &&
            messages.any { it.isBot } &&
            messages.none { it.isUser }
    }

    /**
     * A closed conversation still accepts input while a close reason is needed.
     */
    val canSendMessage: Boolean get() = !sending && (!isConversationClosed || needsCloseReason) && !awaitingBuddyReply

    val canSubmitInput: Boolean get() = canSendMessage && inputValue.isNotBlank()

    /** Composer placeholder for the current conversation state. */
    val inputPlaceholder: String get() = when {
        // Checked before the closed case, because needing a close reason implies the conversation
        // is closed.
        needsCloseReason -> "What was missing?"
        isConversationClosed -> "Conversation closed"
        else -> "Type anything — there's no menu…"
    }

    /** Quick actions of the last message while it is a bot message that can still be answered. */
    val suggestedReplies: List<String> get() {
        val lastMessage = messages.lastOrNull() ?: return emptyList()
        return when {
            // Only the last message counts. An earlier bot message's actions are dropped once any
            // later message arrives.
            !isConversationOpen && !isConversationClosed && !awaitingBuddyReply && lastMessage.isBot -> lastMessage.quickActions.orEmpty()
            else -> emptyList()
        }
    }

    /**
     * The null check keeps a null opening id from matching a null active id.
     */
    val isOpeningActiveConversation: Boolean get() = openingConversationId != null && openingConversationId == activeConversationId
}
