/*
 * Answers, across the nine table managers it is given, whether any record is still waiting for the
 * backend.
 */
package com.pelveno.core.data.local.database.manager

/** All tables together: whether anything is still waiting to be sent. */
interface DatabaseManager {
    fun hasUnsentData(): Boolean
}

internal class DatabaseManagerImpl(
    private val devicesDb: DevicesDbManager,
    private val usersDb: UsersDatabaseManager,
    private val interactionsDb: InteractionsDbManager,
    private val eventsDb: EventsDbManager,
    private val inboxDb: InboxDatabaseManager,
    private val recomEventsDb: RecomEventsDbManager,
    private val wrappedLinksDb: WrappedLinksDbManager,
    private val logEventsDb: LogEventsDbManager,
    private val inAppInteractionsDb: InAppInteractionsDbManager,
) : DatabaseManager {
    /**
     * Stops at the first table with pending data. Users count as pending unless synced is TRUE.
     * Tables read with a limit of one only need a single row to exist.
     */
    override fun hasUnsentData(): Boolean =
        devicesDb.countUnsynced() > 0 ||
            usersDb.getUsers().any { it.synced != model.TriState.TRUE } ||
            interactionsDb.getInteractions(1).isNotEmpty() ||
            eventsDb.getEvents(1).isNotEmpty() ||
            inboxDb.loadOpenedMessages().isNotEmpty() ||
            recomEventsDb.loadGroups().isNotEmpty() ||
            wrappedLinksDb.getLinks(1).isNotEmpty() ||
            logEventsDb.count() > 0 ||
            inAppInteractionsDb.getInteractions(1).isNotEmpty()
}
