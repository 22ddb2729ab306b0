package com.pelveno.core.domain.model.interaction

import model.ActionPayload

/**
 * One recorded step of an interaction, with when it happened; a push step carries the device's
 * push token, an in-app click the action that was clicked.
 */
data class Interaction(
    val status: InteractionStatus,
    val timestamp: String,
    val token: String? = null,
    val action: ActionPayload? = null,
)
