package com.pelveno.core.data.remote.model.interaction

/** A push interaction status as the backend takes it. */
data class InteractionRemote(
    val status: String,
    val time: String,
    val token: String?,
    val action: ActionRemote?,
) {
    data class ActionRemote(val type: String, val targetComponentId: String?, val url: String?)
}

/** An in-app message interaction as the backend takes it. */
data class InAppInteractionRemote(
    val interactionId: String,
    val messageInstanceId: Long,
    val status: String,
    val failReason: String?,
    val time: String,
)
