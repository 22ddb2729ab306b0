package app.dogo.android.persistencedb.room.dao

import app.dogo.android.persistencedb.room.entity.TrickProgressEntity

interface TrickProgressDao {
    suspend fun getTrickProgress(dogId: String, trickId: String): TrickProgressEntity?

    suspend fun getTrickProgressForDog(dogId: String): List<TrickProgressEntity>

    suspend fun insertTrickProgress(vararg allProgressEntity: TrickProgressEntity)

    // Updates the view time of existing progress, or stores new progress viewed from the library
    suspend fun updateLastViewed(trickId: String, dogId: String, viewedAt: Long) {
        // Note the argument order: getTrickProgress takes dogId first. An existing entry keeps its
        // updatedAt and library flag.
        getTrickProgress(dogId, trickId)?.let {
            insertTrickProgress(
                it.copy(
                    lastViewedAt = viewedAt,
                    wasViewedFromLibrary = it.wasViewedFromLibrary,
                )
            )
        } ?: run {
            // updatedAt comes from the clock, not from viewedAt. For example, viewedAt 1000 with
            // a clock of 5000 stores updatedAt 5000.
            insertTrickProgress(
                TrickProgressEntity(
                    trickId = trickId,
                    dogId = dogId,
                    updatedAt = System.currentTimeMillis(),
                    lastViewedAt = viewedAt,
                    wasViewedFromLibrary = true,
                )
            )
        }
    }
}
