package com.kustomer.core.providers

import com.kustomer.core.models.chat.KusUser

/** A chat notification to show: which conversation, from whom, and its text. */
data class KusPushNotification(
    val conversationId: String?,
    val title: String?,
    val displayText: String,
    val user: KusUser? = null,
)

/** Reads a chat push payload; null when it carries no text. */
fun Map<String, String>.asPushMessage(): KusPushNotification? {
    val text = this["displayText"] ?: this["body"] ?: return null
    return KusPushNotification(
        conversationId = this["conversationId"],
        title = this["title"],
        displayText = text,
    )
}
