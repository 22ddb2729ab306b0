package model

/** A push interaction waiting for the SDK, under the name its callers import. */
typealias InteractionRequest = com.pelveno.core.data.local.model.interaction.InteractionRequest
