/*
 * Records that an inbox message was opened and then asks for a data sync, all inside one traced
 * runner action. Each call waits for the user-started gate, stores an InboxMessage with the device
 * id and a fresh timestamp, and then requests a sync, in that fixed order.
 */
package com.pelveno.core.internal.action.inbox

import com.pelveno.core.data.local.database.manager.InboxDatabaseManager
import com.pelveno.core.data.repository.ConfigRepository
import com.pelveno.core.internal.action.sync.SyncDispatcher
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.coroutine.InitGate
import kotlinx.coroutines.withContext
import model.InboxMessage

internal class MarkInboxMessageOpenedAction(
    private val inboxDb: InboxDatabaseManager,
    private val configRepository: ConfigRepository,
    private val sync: SyncDispatcher,
    private val initGate: InitGate,
    private val dispatchers: Dispatchers,
    private val timestamp: () -> String,
    private val runner: ActionRunner,
) {
    /**
     * The Result comes from runner.run, and the messageId is recorded on the trace before any step
     * starts.
     */
    suspend operator fun invoke(messageId: String): Result<Unit> =
        runner.run("MarkInboxMessageOpened") { trace ->
            trace.recordValues(
                "messageId" to messageId,
            )

            trace.step("wait for sdk initialization") {
                // This step comes first, so nothing is written until awaitUserStarted returns.
                initGate.awaitUserStarted()
            }

            trace.step("save opened message to local database") {
                // The device id lookup and the insert both run on the io dispatcher, not on the
                // caller's context.
                withContext(dispatchers.io) {
                    inboxDb.insert(
                        InboxMessage(
                            messageId = messageId,
                            deviceId = configRepository.getDeviceId().value(),
                            openedDate = timestamp(),
                        )
                    )
                }
            }

            trace.step("request data sync") {
                // This is reached only after the insert block has returned.
                sync.request()
            }
        }
}
