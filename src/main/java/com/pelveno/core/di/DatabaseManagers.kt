/*
 * Carries one instance of each local database manager plus the aggregate DatabaseManager, as
 * produced together by createDatabaseManagers.
 */
package com.pelveno.core.di

import com.pelveno.core.data.local.database.manager.DatabaseManager
import com.pelveno.core.data.local.database.manager.DevicesDbManager
import com.pelveno.core.data.local.database.manager.EventsDbManager
import com.pelveno.core.data.local.database.manager.InAppInteractionsDbManager
import com.pelveno.core.data.local.database.manager.InAppMessageDao
import com.pelveno.core.data.local.database.manager.InboxDatabaseManager
import com.pelveno.core.data.local.database.manager.InteractionsDbManager
import com.pelveno.core.data.local.database.manager.LogEventsDbManager
import com.pelveno.core.data.local.database.manager.RecomEventsDbManager
import com.pelveno.core.data.local.database.manager.UsersDatabaseManager
import com.pelveno.core.data.local.database.manager.WrappedLinksDbManager

/**
 * Holds no logic, and every field is a plain constructor value, so the caller alone decides which
 * instances share state. In createDatabaseManagers the aggregate wraps the same objects found in
 * the other fields.
 */
class DatabaseManagers(
    val devicesDb: DevicesDbManager,
    val usersDb: UsersDatabaseManager,
    val interactionsDb: InteractionsDbManager,
    val inAppInteractionsDb: InAppInteractionsDbManager,
    val eventsDb: EventsDbManager,
    val inboxDb: InboxDatabaseManager,
    val inAppMessagesDb: InAppMessageDao,
    val recomEventsDb: RecomEventsDbManager,
    val wrappedLinksDb: WrappedLinksDbManager,
    val logEventsDb: LogEventsDbManager,
    val databaseManager: DatabaseManager,
)
