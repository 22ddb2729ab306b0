package app.dogo.android.persistencedb.room.dao

import androidx.room.Dao

/**
 * Room DAO interface with no methods, so it declares no database queries.
 */
@Dao
interface PlaceholderDao
