package com.pelveno.core.internal.action.user

import com.pelveno.core.data.local.database.manager.UsersDatabaseManager
import com.pelveno.core.data.repository.ConfigRepository
import com.pelveno.core.internal.action.device.AtomicFlag
import com.pelveno.core.internal.action.device.CurrentDevice
import com.pelveno.core.internal.action.sync.SyncDispatcher
import com.pelveno.core.internal.action.sync.SyncScope
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.lifecycle.LifecycleState
import com.pelveno.core.internal.log.LogSanitizer
import com.pelveno.core.internal.log.ReportingLogger
import com.pelveno.core.lifecycle.SessionHandler
import validation.AttributeValidator
import pb.UserPayload
import mapper.UserMapper
import kotlinx.coroutines.withContext

/**
 * Contact-identification write: switching accounts stops the SDK, clears the current session,
 * saves the new device id suffix, writes the contact and starts the SDK again; otherwise only
 * the contact is written under the current device id suffix.
 */
class ContactWriter(
    private val configRepository: ConfigRepository,
    private val usersDb: UsersDatabaseManager,
    private val currentDevice: CurrentDevice,
    private val sync: SyncDispatcher,
    private val session: AtomicFlag,
    private val sdk: LifecycleState,
    private val sessionHandler: SessionHandler,
    private val remoteLog: ReportingLogger,
    private val dispatchers: Dispatchers,
) {

    /**
     * [suffix] is new when account is switched
     */
    suspend fun setUser(
        trace: ActionTrace,
        suffix: String?,
        externalUserId: String,
        user: UserPayload?,
    ) {
        // An account switch is detected only by a different device id suffix; the same suffix with
        // a different external user id is written without stopping the SDK.
        if (configRepository.getDeviceId().suffix == suffix) {
            writeContact(trace, externalUserId, user)
        } else {
            switchAccount(trace, suffix, externalUserId, user)
        }
    }

    /**
     * Validates the user with [AttributeValidator]; a rejected payload is reported to the remote
     * log and not saved.
     */
    private suspend fun saveUser(trace: ActionTrace, user: UserPayload) {
        val validated = AttributeValidator.validate(user)
        if (validated == null) {
            trace.step("report rejected user to remote log") {
                remoteLog.info("SetUserAttributes: user rejected by validation")
            }
            return
        }
        trace.step("save user to local database") {
            withContext(dispatchers.io) {
                // The user is saved under the device id read now, which is the new suffix during
                // an account switch.
                usersDb.save(UserMapper.map(validated, configRepository.getDeviceId()))
                // Email and phone are passed as null when the validated payload has no
                // userAttributes.
                configRepository.setEmail(validated.userAttributes?.email)
                configRepository.setPhone(validated.userAttributes?.phone)
            }
        }
    }

    /**
     * The SDK is stopped while the switched-to identity is written and started again afterwards.
     */
    private suspend fun switchAccount(
        trace: ActionTrace,
        suffix: String?,
        externalUserId: String,
        user: UserPayload?,
    ) {
        trace.step("stop sdk for account switch") {
            withContext(dispatchers.main) { sdk.stop() }
        }
        try {
            trace.step("clear current session") {
                withContext(dispatchers.io) { sessionHandler.resetSession() }
            }
            // The suffix must be stored before writeContact runs, because the contact and user rows
            // take their device id from configRepository after this step.
            trace.step("save device id suffix to local settings") {
                withContext(dispatchers.io) {
                    configRepository.setDeviceIdSuffix(suffix)
                }
                // The session flag stays cleared from here until writeContact sets it again after the
                // device is saved.
                session.clear()
            }
            // This runs while the SDK is stopped; start follows after the contact sync step
            // finishes, also when any step fails.
            writeContact(trace, externalUserId, user)
        } finally {
            trace.step("start sdk after account switch") {
                withContext(dispatchers.main) { sdk.start() }
            }
        }
    }

    private suspend fun writeContact(
        trace: ActionTrace,
        externalUserId: String,
        user: UserPayload?,
    ) {
        trace.step("save external user id to local settings", ChangeStatusMapper) {
            // The external user id is written only when it differs; the step logs "changed" or
            // "unchanged".
            val changed = configRepository.getDeviceId().externalUserId != externalUserId
            if (changed) {
                withContext(dispatchers.io) {
                    configRepository.setExternalUserId(externalUserId)
                }
            }
            changed
        }
        // A null user leaves saved attributes, email and phone untouched.
        if (user != null) saveUser(trace, user)

        // The token goes to the trace only in masked form.
        val pushToken = trace.step("read push token", TokenLogMapper) {
            configRepository.getPushToken()
        }
        currentDevice.save(trace, pushToken)
        session.set()
        trace.step("send device and user to server") { sync.runSync(SyncScope.CONTACT) }
    }

    private object ChangeStatusMapper : (Boolean) -> String {
        override fun invoke(p1: Boolean): String = if (p1) "changed" else "unchanged"
    }

    private object TokenLogMapper : (String) -> String {
        override fun invoke(p1: String): String = LogSanitizer.masked(p1)
    }
}
