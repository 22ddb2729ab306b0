/*
 * Validates anonymous user attributes and, when they pass, stores them as a pending user tied to
 * the device id, then requests a data sync. invoke wraps the work in a named run from
 * ActionRunner, records a log string of the attributes on the trace, and hands the trace to save.
 * save runs each stage as a named trace step, so the store step always comes before the sync
 * request.
 */
package com.pelveno.core.internal.action.user

import com.pelveno.core.data.local.database.manager.UsersDatabaseManager
import com.pelveno.core.data.repository.ConfigRepository
import com.pelveno.core.internal.action.sync.SyncDispatcher
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.log.ReportingLogger
import kotlinx.coroutines.withContext
import mapper.UserMapper
import pb.UserAttributesAnonymous
import pb.UserPayload
import validation.AttributeValidator

class SetAnonymousUserAttributesAction(
    private val configRepository: ConfigRepository,
    private val usersDb: UsersDatabaseManager,
    private val sync: SyncDispatcher,
    private val remoteLog: ReportingLogger,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) {

    suspend operator fun invoke(attributes: UserAttributesAnonymous): Result<Unit> =
        runner.run("SetAnonymousUserAttributes") { trace ->
            trace.recordValues(
                "attributes" to {
                    attributes.userProfileLogString()
                },
            )
            trace.save(attributes)
        }

    private suspend fun ActionTrace.save(attributes: UserAttributesAnonymous) {
        // Attributes rejected by validation are only reported; nothing is stored or synced.
        val validated = AttributeValidator.validate(attributes)
        if (validated == null) {
            step("report rejected attributes to remote log") {
                remoteLog.info("SetAnonymousUserAttributes: attributes rejected by validation")
            }
            // Returning here skips both the store step and the sync-request step.
            return
        }
        step("save anonymous user to local database") {
            // The mapping, the device id lookup and the database insert all run on the io
            // dispatcher rather than in the caller's context.
            withContext(dispatchers.io) {
                val userRequest =
                    UserMapper.toPendingUser(UserPayload(validated.toUserAttributes()), configRepository.getDeviceId())
                usersDb.insert(userRequest)
            }
        }
        step("request data sync") {
            sync.request()
        }
    }
}
