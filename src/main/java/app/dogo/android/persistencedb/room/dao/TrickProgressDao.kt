package app.dogo.android.persistencedb.room.dao

import app.dogo.android.persistencedb.room.entity.TrickProgressEntity

interface TrickProgressDao {
    suspend fun getTrickProgress(dogId: String, trickId: String): TrickProgressEntity?

    suspend fun getTrickProgressForDog(dogId: String): List<TrickProgressEntity>

    suspend fun insertTrickProgress(vararg allProgressEntity: TrickProgressEntity)

    // Updates the view time of existing progress, or stores new progress viewed from the library
    suspend fun addTrickProgress(trickId: String, dogId: String, lastViewTime: Long) {
        // Note the argument order: getTrickProgress takes dogId first. An existing entry keeps its
        // startTime and library flag but is marked not completed on every view.
        getTrickProgress(dogId, trickId)?.let {
            insertTrickProgress(
                it.copy(
                    lastViewTime = lastViewTime,
                    wasViewedFromLibrary = it.wasViewedFromLibrary,
                    isCompleted = false
                )
            )
        } ?: run {
            // startTime comes from the clock, not from lastViewTime. For example, lastViewTime
            // 1000 with a clock of 5000 stores startTime 5000.
            insertTrickProgress(
                TrickProgressEntity(
                    trickId = trickId,
                    dogId = dogId,
                    startTime = System.currentTimeMillis(),
                    lastViewTime = lastViewTime,
                    wasViewedFromLibrary = true,
                    isCompleted = false
                )
            )
        }
    }
}
