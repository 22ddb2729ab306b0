/*
 * Wires the local storage layer. Every table-level manager is created over a single SqlDatabase,
 * the aggregate manager is composed from those same objects, and both are returned together in one
 * bundle.
 */
package com.pelveno.core.di

import com.pelveno.core.data.local.database.SqlDatabase
import com.pelveno.core.data.local.database.manager.DatabaseManagerImpl
import com.pelveno.core.data.local.database.manager.EventsDbImpl
import com.pelveno.core.data.local.database.manager.InAppInteractionsDbImpl
import com.pelveno.core.data.local.database.manager.InAppMessagesDbImpl
import com.pelveno.core.data.local.database.manager.InboxDbImpl
import com.pelveno.core.data.local.database.manager.DevicesDbImpl
import com.pelveno.core.data.local.database.manager.InteractionsDbImpl
import com.pelveno.core.data.local.database.manager.LogEventsDbImpl
import com.pelveno.core.data.local.database.manager.RecomEventsDbImpl
import com.pelveno.core.data.local.database.manager.UsersDbImpl
import com.pelveno.core.data.local.database.manager.WrappedLinksDbImpl

/**
 * Each call builds a new set of managers. Calling it twice on one database yields two independent
 * sets that still share the same underlying SqlDatabase.
 */
fun createDatabaseManagers(database: SqlDatabase): DatabaseManagers {
    val devicesDb = DevicesDbImpl(database)
    val usersDb = UsersDbImpl(database)
    val interactionsDb = InteractionsDbImpl(database)
    val inAppInteractionsDb = InAppInteractionsDbImpl(database)
    val eventsDb = EventsDbImpl(database)
    val inboxDb = InboxDbImpl(database)
    val recomEventsDb = RecomEventsDbImpl(database)
    val wrappedLinksDb = WrappedLinksDbImpl(database)
    val logEventsDb = LogEventsDbImpl(database)
    val inAppMessagesDb = InAppMessagesDbImpl(database)
    // Receives nine of the ten managers by reference, so calls through the aggregate and through
    // the individual fields reach the same objects. inAppMessagesDb is reachable only through the
    // returned bundle.
    val databaseManager = DatabaseManagerImpl(
        devicesDb = devicesDb,
        usersDb = usersDb,
        interactionsDb = interactionsDb,
        eventsDb = eventsDb,
        inboxDb = inboxDb,
        recomEventsDb = recomEventsDb,
        wrappedLinksDb = wrappedLinksDb,
        logEventsDb = logEventsDb,
        inAppInteractionsDb = inAppInteractionsDb,
    )
    return DatabaseManagers(
        devicesDb = devicesDb,
        usersDb = usersDb,
        interactionsDb = interactionsDb,
        inAppInteractionsDb = inAppInteractionsDb,
        eventsDb = eventsDb,
        inboxDb = inboxDb,
        inAppMessagesDb = inAppMessagesDb,
        recomEventsDb = recomEventsDb,
        wrappedLinksDb = wrappedLinksDb,
        logEventsDb = logEventsDb,
        databaseManager = databaseManager,
    )
}
