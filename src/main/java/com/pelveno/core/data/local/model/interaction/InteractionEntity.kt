package com.pelveno.core.data.local.model.interaction

/** A push interaction status to send: the interaction, its status, when, the push token and the clicked action. */
data class InteractionEntity(
    val id: String,
    val status: String,
    val time: String,
    val token: String? = null,
    val action: ActionEntity? = null,
    val rowId: Long? = null,
) {
    data class ActionEntity(val type: String, val targetComponentId: String?, val url: String?)
}

/** A push interaction that arrived before the SDK could record it; kept until it is. */
data class InteractionRequest(
    val interactionId: String,
    val status: String,
    val rowId: Long? = null,
) {
    val id: String get() = interactionId
    val statusCode: String get() = status
}

/** An in-app message interaction to send. */
data class InAppInteractionEntity(
    val id: String,
    val messageInstanceId: Long,
    val status: String,
    val reason: String?,
    val time: String,
    val rowId: Long? = null,
)
