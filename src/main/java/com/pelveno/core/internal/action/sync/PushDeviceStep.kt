/*
 * Sends the newest unsynced local device record to the server, repeating while unsynced records
 * remain, for at most a fixed number of rounds. Each round loads every device, picks the newest
 * unsynced one, and posts it unless it matches a fresh synced record. It then replaces the loaded
 * rows with that one device, flagged synced. A repeatable failure aborts the run; any other
 * outcome still marks the device synced. Database work runs on the io dispatcher, and each step is
 * recorded in the trace.
 */
package com.pelveno.core.internal.action.sync

import com.pelveno.core.data.local.database.manager.DevicesDbManager
import com.pelveno.core.data.remote.api.ApiContract
import com.pelveno.core.data.remote.api.HttpMethod
import com.pelveno.core.data.remote.model.device.DeviceRemote
import com.pelveno.core.data.repository.ConfigRepository
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.network.ApiResult
import com.pelveno.core.internal.network.SuspendApiClient
import com.pelveno.core.util.DateTimeUtils
import app.device.DeviceDb
import mapper.toJson
import mapper.toRemote
import state.TriState
import kotlinx.coroutines.withContext

internal class PushDeviceStep(
    private val devicesDb: DevicesDbManager,
    private val api: SuspendApiClient,
    private val configRepository: ConfigRepository,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) : SyncTask {

    /**
     * NOTHING_PENDING means no unsynced record was found; ABORT means a repeatable request
     * failure.
     */
    private enum class PushRoundResult { DONE, MORE_PENDING, NOTHING_PENDING, ABORT }

    override val name = "PushDevice"

    override suspend fun execute(): Result<PushResult> = runner.run(name) {
        val first = pushRound(this)
        // The remaining rounds run only when the first round found something to send.
        if (first == PushRoundResult.NOTHING_PENDING) nothingToSend()
        else pushRemainingRounds(this, first)
    }

    private suspend fun pushRound(trace: ActionTrace): PushRoundResult {
        val devices = trace.step("load devices from local database", detail = { "count=${it.size}" }) {
            withContext(dispatchers.io) { devicesDb.getDevices() }
        }
        // Any state other than TriState.TRUE counts as unsynced.
        val unsynced = devices.filter { it.isSynchronizedWithBackend != TriState.TRUE }
        // The newest record by createdAt wins; an empty unsynced list ends the round at once.
        val latest = unsynced.maxByOrNull { it.createdAt } ?: return PushRoundResult.NOTHING_PENDING
        val synced = devices.filter { it.isSynchronizedWithBackend == TriState.TRUE }
        val latestSynced = synced.maxByOrNull { it.createdAt }
        val remote = resolveRemote(latest, latestSynced)
        if (remote == null) {
            trace.step("mark unchanged device as synced in local database") {
                markSynced(devices, latest)
            }
            return PushRoundResult.DONE
        }
        val result = trace.step("send device to server") {
            api.request(
                HttpMethod.POST,
                ApiContract.MobileApi.Device,
                remote.toJson(),
            )
        }
        // Returning here skips marking, so the record stays unsynced for a later run.
        if (result is ApiResult.Failure && result.isRepeatable()) return PushRoundResult.ABORT
        if (result is ApiResult.Success) {
            trace.step("save device registered flag to local settings") { configRepository.setDeviceRegistered(true) }
        }
        trace.step("mark device as synced in local database") {
            markSynced(devices, latest)
        }
        val pending = trace.step("count unsynced devices in local database", detail = { "count=$it" }) {
            withContext(dispatchers.io) { devicesDb.countUnsynced() }
        }
        // The count is taken after the rewrite, so it only sees rows inserted outside this round's
        // load.
        return if (pending > 0L) PushRoundResult.MORE_PENDING else PushRoundResult.DONE
    }

    private suspend fun pushRemainingRounds(trace: ActionTrace, first: PushRoundResult): PushResult {
        var result = first
        var i = 1
        // i starts at 1 because the first round has already run, so MAX_PUSH_ROUNDS = 5 allows
        // four more rounds and five in total.
        while (result == PushRoundResult.MORE_PENDING && i < MAX_PUSH_ROUNDS) {
            result = pushRound(trace)
            i++
        }
        // Hitting the cap while still MORE_PENDING also gives CONTINUE.
        return if (result == PushRoundResult.ABORT) PushResult.ABORT else PushResult.CONTINUE
    }

    private suspend fun markSynced(devices: List<DeviceDb>, latest: DeviceDb): Unit = withContext(dispatchers.io) {
        // All loaded rows are removed before the insert, so older duplicates do not survive.
        devicesDb.removeDevices(devices)
        devicesDb.insertDevice(latest.copy(isSynchronizedWithBackend = TriState.TRUE))
    }

    // Returns null when the last synced device is still fresh and carries the same data.
    private fun resolveRemote(unsynced: DeviceDb, synced: DeviceDb?): DeviceRemote? {
        val remote = unsynced.toRemote()
        // A push is needed when no synced record exists, when DateTimeUtils.isStale reports true
        // for the two timestamps, or when the mapped data differs.
        val stale = synced == null ||
            DateTimeUtils.isStale(synced.createdAt, unsynced.createdAt) ||
            remote != synced.toRemote()
        return remote.takeIf { stale }
    }

    companion object {
        private const val MAX_PUSH_ROUNDS = 5
    }
}
