package app.dogo.com.dogo_android.repository.interactor

import app.dogo.android.persistencedb.room.dao.DogLocalEntityDao
import app.dogo.com.dogo_android.repository.local.UserRepository

/**
 * The workout-unlocked screen is due when the current dog's workout is unlocked and the screen
 * was not shown for it yet.
 */
class ShouldShowWorkoutUnlockedInteractor(
    private val userRepository: UserRepository,
    private val dogLocalEntityDao: DogLocalEntityDao,
) {
    suspend fun execute(): Boolean {
        val dogLocal = dogLocalEntityDao.findDogLocalEntity(userRepository.getCurrentDogId())
        return dogLocal.workoutUnlocked && !dogLocal.workoutUnlockScreenShown
    }

    suspend fun shouldShow(): Boolean = execute()

    suspend fun shouldShowWorkoutUnlocked(): Boolean = execute()
}
