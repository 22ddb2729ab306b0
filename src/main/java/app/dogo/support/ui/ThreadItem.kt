package app.dogo.support.ui

import app.dogo.support.model.Message as ChatMessage

/**
 * One row of the conversation thread; [key] keeps rows stable in the lazy list.
 */
internal sealed class ThreadItem(val key: String) {
    data object Connected : ThreadItem("connected")

    data object Empty : ThreadItem("empty")

    data class TrainerJoined(val name: String, val afterMessageId: String) : ThreadItem("joined-$afterMessageId")

    data class Message(val message: ChatMessage) : ThreadItem("message-${message.id}")

    data object Typing : ThreadItem("typing")

    data object InlineQueue : ThreadItem("queue")

    data object TwoLanes : ThreadItem("two-lanes")

    data object Csat : ThreadItem("csat")
}
