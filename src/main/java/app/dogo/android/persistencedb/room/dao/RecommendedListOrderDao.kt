package app.dogo.android.persistencedb.room.dao

import androidx.room.Dao

/**
 * The cached order of a dog's recommended programs; its generated implementation keeps the row's
 * insertion adapter.
 */
@Dao
interface RecommendedListOrderDao
