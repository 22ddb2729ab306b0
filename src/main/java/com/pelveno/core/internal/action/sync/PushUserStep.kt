/*
 * Pushes locally pending user records to the server in up to five rounds. Each round reloads all
 * users from the local database, takes the oldest unsynced records that share one id and
 * externalId, and sends them as a single request. The pending records are folded into one remote
 * model. When the last synced record has the same identity, the request carries only a diff
 * against it, and a null diff just deletes the batch. A repeatable failure stops with ABORT, while
 * other outcomes remove the batch so the next round moves on.
 */
package com.pelveno.core.internal.action.sync

import com.pelveno.core.data.local.database.manager.UsersDatabaseManager
import com.pelveno.core.data.remote.api.ApiContract
import com.pelveno.core.data.remote.api.HttpMethod
import com.pelveno.core.data.remote.model.user.UserRemote
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.network.ApiResult
import com.pelveno.core.internal.network.SuspendApiClient
import com.pelveno.core.util.DateTimeUtils
import entity.PendingUserEntity
import kotlinx.coroutines.withContext
import mapping.JsonSerializer
import mapping.UserMapper
import model.TriState

class PushUserStep(
    private val usersDb: UsersDatabaseManager,
    private val api: SuspendApiClient,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) : SyncTask {

    override val name: String = "PushUser"

    /**
     * If the first round finds nothing unsynced, the trace's nothing-to-send result is returned.
     * Otherwise the remaining rounds decide between ABORT and CONTINUE.
     */
    override suspend fun execute(): Result<PushResult> = runner.run(name) { trace ->
        val firstRound = pushRound(trace)
        if (firstRound == RoundResult.NOTHING_PENDING) {
            return@run trace.nothingToSend()
        }
        pushRemainingRounds(trace, firstRound)
    }

    private suspend fun pushRemainingRounds(
        trace: ActionTrace,
        firstRound: RoundResult,
    ): PushResult {
        var lastRound = firstRound
        // The first round has already run, so at most four more run, and once a round returns
        // anything but MORE_PENDING the remaining iterations do nothing. For example,
        // MORE_PENDING, MORE_PENDING, DONE runs two extra rounds and yields CONTINUE.
        repeat(MAX_PUSH_ROUNDS - 1) {
            if (lastRound != RoundResult.MORE_PENDING) return@repeat
            lastRound = pushRound(trace)
        }
        // Only ABORT maps to PushResult.ABORT. DONE, NOTHING_PENDING, or MORE_PENDING left after
        // the last allowed round all continue.
        return if (lastRound == RoundResult.ABORT) PushResult.ABORT else PushResult.CONTINUE
    }

    private suspend fun pushRound(trace: ActionTrace): RoundResult {
        val users = trace.step("load users from local database", detail = { users ->
            "count=${users.size}"
        }) {
            withContext(dispatchers.io) {
                usersDb.getUsers()
            }
        }
        // Anything not TriState.TRUE counts as pending, and sorting by timestamp puts the oldest
        // change first.
        val usersToPush = users
            .filter { it.synced != TriState.TRUE }
            .sortedBy { it.timestamp }
        if (usersToPush.isEmpty()) {
            return RoundResult.NOTHING_PENDING
        }

        // Only the leading run matching the first record's identity is pushed. A record for
        // another user in between ends the batch, so later records of the same user wait for
        // another round.
        val batch = usersToPush.takeWhile { it.hasSameIdentity(usersToPush.first()) }

        val syncedUsers = users.filter { it.synced == TriState.TRUE }
        // This is null when nothing is synced yet, which forces a full push.
        val lastSyncedUser = syncedUsers.maxByOrNull { it.timestamp }

        val pushRequest = findPushRequest(batch, lastSyncedUser)
        if (pushRequest == null) {
            trace.step("delete users without changes from local database") {
                withContext(dispatchers.io) {
                    usersDb.deleteUsers(batch)
                }
            }
            return resolveRoundResult(usersToPush, batch)
        }

        val response = trace.step("send user to server") {
            val model = JsonSerializer.toJson(pushRequest.request)
            api.request(
                method = HttpMethod.POST,
                contract = ApiContract.Users.Push,
                body = model,
            )
        }

        if (response is ApiResult.Failure) {
            // A repeatable failure leaves the batch in the database and stops all further rounds.
            if (response.isRepeatable()) {
                return RoundResult.ABORT
            }
            trace.step("drop user rejected by server from local database") {
                withContext(dispatchers.io) {
                    usersDb.deleteUsers(batch)
                }
            }
            return resolveRoundResult(usersToPush, batch)
        }
        trace.step("mark user as synced in local database") {
            withContext(dispatchers.io) {
                // Every synced row is deleted, not only this user's, and the saved row becomes the
                // base for later diffs.
                usersDb.deleteUsers(syncedUsers + batch)
                usersDb.saveUser(
                    UserMapper.toEntity(pushRequest.full).copy(
                        synced = TriState.TRUE
                    )
                )
            }
        }
        return resolveRoundResult(usersToPush, batch)
    }

    private fun PendingUserEntity.hasSameIdentity(other: PendingUserEntity): Boolean {
        return this.id == other.id && this.externalId == other.externalId
    }

    private fun PendingUserEntity.hasSameTimestamp(other: PendingUserEntity): Boolean {
        return DateTimeUtils.isStale(this.timestamp, other.timestamp)
    }

    private fun resolveRoundResult(
        usersToPush: List<PendingUserEntity>,
        pushedUsers: List<PendingUserEntity>,
    ): RoundResult {
        // Every path reaching here has deleted the batch, so five pending records and a batch of
        // two give MORE_PENDING.
        return if (usersToPush.size > pushedUsers.size) {
            RoundResult.MORE_PENDING
        } else RoundResult.DONE
    }

    private fun findPushRequest(
        dirtyUsers: List<PendingUserEntity>,
        lastSyncedUser: PendingUserEntity?,
    ): PushRequest? {
        // Each later model accumulates onto the result so far. The list is never empty, because
        // the batch always contains the first pending record.
        val dirtyUser = dirtyUsers
            .map { UserMapper.toRemote(it) }
            .reduce { acc, model -> model.createAccModel(acc) }

        // For the same user as the last synced one, only the changed fields are sent
        val request = if (lastSyncedUser != null &&
            lastSyncedUser.hasSameIdentity(dirtyUsers.first()) &&
            !lastSyncedUser.hasSameTimestamp(dirtyUsers.first())
        ) {
            val syncedUser = UserMapper.toRemote(lastSyncedUser)
            val diff = dirtyUser.createDiffModel(syncedUser)
            // A null diff sends nothing, and the caller then deletes the batch as unchanged.
            if (diff == null) return null

            PushRequest(request = diff, full = dirtyUser.createAccModel(syncedUser))
        } else {
            PushRequest(dirtyUser, dirtyUser)
        }
        return request
    }

    /**
     * request is what goes to the server, while full is what gets stored as the synced row.
     */
    private class PushRequest(
        val request: UserRemote,
        val full: UserRemote,
    )

    private enum class RoundResult {
        DONE,
        MORE_PENDING,
        NOTHING_PENDING,
        ABORT,
    }

    companion object {
        private const val MAX_PUSH_ROUNDS = 5
    }
}
