package com.pelveno.core.data.local.model.inbox

/** An inbox message the user opened, kept until the backend has the status. */
data class InboxMessage(
    val messageId: String,
    val deviceId: String,
    val openedDate: String,
    val rowId: Long? = null,
) {
    val id: String get() = messageId
}
