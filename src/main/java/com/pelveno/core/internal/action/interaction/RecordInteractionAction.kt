/*
 * Stores an interaction's status change in the local database, stamped with the current time and
 * the saved push token, as a traced action named RecordInteraction. The token read and the insert
 * are separate trace steps on the io dispatcher, and no row is written while the token is blank.
 */
package com.pelveno.core.internal.action.interaction

import com.pelveno.core.data.local.database.manager.InteractionsDbManager
import com.pelveno.core.data.mapper.interaction.InteractionMapper
import com.pelveno.core.data.repository.ConfigRepository
import com.pelveno.core.domain.model.interaction.Interaction
import com.pelveno.core.domain.model.interaction.InteractionStatus
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.log.LogSanitizer
import kotlinx.coroutines.withContext

internal class RecordInteractionAction(
    private val interactionsDb: InteractionsDbManager,
    private val configRepository: ConfigRepository,
    private val dispatchers: Dispatchers,
    private val timestamp: () -> String,
    private val runner: ActionRunner,
) : InteractionStatusUpdater {

    /**
     * Yields true only when a row was inserted, and false when no push token is stored yet.
     */
    override suspend fun updateStatus(
        interactionId: String,
        status: InteractionStatus,
    ): Result<Boolean> = runner.run("RecordInteraction") { trace ->
        trace.recordValues(
            "id" to interactionId,
            "status" to status,
        )

        record(trace, interactionId, status)
    }

    private suspend fun record(
        trace: ActionTrace,
        interactionId: String,
        status: InteractionStatus,
    ): Boolean {
        val token = trace.step(
            "read push token",
            detail = { LogSanitizer.masked(it) },
        ) {
            withContext(dispatchers.io) { configRepository.getPushToken() }
        }

        // An empty or whitespace-only token also skips the insert and returns false.
        if (token.isBlank()) {
            trace.logMessage { "no push token yet, interaction not recorded" }
            return false
        }

        // The timestamp is taken only after the token check passes, so skipped calls never invoke
        // it.
        val interaction = Interaction(status, timestamp(), token)
        trace.step("save interaction to local database") {
            withContext(dispatchers.io) {
                interactionsDb.insert(InteractionMapper.map(interaction, interactionId))
            }
        }
        return true
    }
}
