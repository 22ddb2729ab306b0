/*
 * Turns domain push interactions into stored entities, and turns status enums into their stored
 * codes and back.
 */
package com.pelveno.core.data.mapper.interaction

import com.pelveno.core.data.local.model.interaction.InteractionEntity
import com.pelveno.core.domain.model.interaction.Interaction
import com.pelveno.core.domain.model.interaction.InteractionStatus

/** Push interactions to and from what the local database stores. */
object InteractionMapper {
    /**
     * The entity is built without a rowId; reading it back through InteractionsDbImpl supplies
     * one.
     */
    fun map(interaction: Interaction, interactionId: String): InteractionEntity = InteractionEntity(
        id = interactionId,
        status = map(interaction.status),
        time = interaction.timestamp,
        token = interaction.token,
        action = interaction.action?.let { InteractionEntity.ActionEntity(it.type, it.targetComponentId, it.url) },
    )

    fun map(status: InteractionStatus): String = status.name

    /**
     * Codes must match entry names exactly; any other code, such as a lower-case name, becomes
     * DELIVERED.
     */
    fun toStatus(code: String): InteractionStatus =
        InteractionStatus.entries.firstOrNull { it.name == code } ?: InteractionStatus.DELIVERED
}
