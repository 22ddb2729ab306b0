/*
 * Decides whether a dog has unlocked workouts and builds the dog's workout session from trick ids
 * held in a local cache, fetching them from the remote API when the cache is empty. Unlocking
 * comes from a persisted per-dog flag or from counting mastered tricks after two filters. Session
 * building reads the ids through the cache and then loads matching trick items in the same order.
 * The public methods resolve the current dog id from the user repository, except the unlock-source
 * update, which takes it as a parameter.
 */
package app.dogo.com.dogo_android.repository.interactor

import api.ApiService
import app.dogo.android.persistencedb.room.dao.DogLocalEntityDao
import app.dogo.android.persistencedb.room.dao.WorkoutEntityDao
import app.dogo.com.dogo_android.repository.domain.WorkoutSession
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.tricks.GetTrickItemInteractor
import app.dogo.com.dogo_android.tricks.TrickRepository
import app.dogo.com.dogo_android.tricks.items.TrickItem

class WorkoutSessionInteractor(
        private val getTrickItemInteractor: GetTrickItemInteractor,
        private val apiClient: ApiService,
        private val userRepository: UserRepository,
        private val workoutEntityDao: WorkoutEntityDao,
        private val dogLocalEntityDao: DogLocalEntityDao) {

    companion object {
        /**
         * Ids listed here are removed before graduated tricks are counted, so mastering them never
         * helps unlock workouts.
         */
        private val PREMIUM_TRICK_IDS = listOf(
                "id_bite_01",
                "id_biting_program_01",
                "id_clicker",
                "id_collar_01",
                "id_come_06",
                "id_crate_01",
                "id_crate_02",
                "id_crate_03",
                "id_crate_04",
                "id_crate_program_02",
                "id_crate_program_03",
                "id_down_04",
                "id_gotcha_program_01",
                "id_guarding_program_01",
                "id_guarding_program_02",
                "id_handling_01",
                "id_handling_02",
                "id_handling_03",
                "id_handling_04",
                "id_leaveit_02",
                "id_loose_leash_01",
                "id_loose_leash_02",
                "id_meet_greet_01",
                "id_moving_obejcts_01",
                "id_muzzle_01",
                "id_name_circle_01",
                "id_rendatia_01",
                "id_rendatia_1",
                "id_prevent_jumping_program_01",
                "id_resource_01",
                "id_settle_down_01",
                "id_sit_and_stay_03",
                "id_sit_and_stay_04",
                "id_speedy_obedience_01",
                "id_talk_me_01",
                "id_talk_me_02",
                "id_tug_01",
                "id_unwrap_01",
                "id_walkingonaleash_01",
                "id_walkingonaleash_02",
                "id_which_hand_01"
        )

        /**
         * An "_01" id listed here is not counted when the same id list also contains its "_02"
         * variant, so the two levels count as one trick.
         */
        private val UPGRADABLE_TRICK_IDS = listOf(
                "id_name_01",
                "id_sit_01",
                "id_down_01",
                "id_come_01",
                "id_place_01",
                "id_give_back_01"
        )
    }

    /**
     * Checks if user has unlocked workouts or not.
     * To unlock workouts,  three tricks must have been graduated.
     */
    private suspend fun checkIfUserUnlockedWorkout(dogId: String): Boolean {
        // Check if workout is already unlocked
        val workoutUnlocked = dogLocalEntityDao.findDogLocalEntity(dogId).workoutUnlocked
        // A stored unlock wins outright, so later changes in mastered tricks cannot lock workouts
        // again.
        if (workoutUnlocked) {
            return true
        }

        // Check graduated tricks
        val gotTricks = getTrickItemInteractor.getTrickItems()
        val graduatedTrickIds = gotTricks.filter { it.trickKnowledge.isMastered() }.map { it.contentId }
        // Example: mastered [id_sit_01, id_sit_02, id_clicker, id_name_01] loses id_clicker as
        // premium and id_sit_01 to id_sit_02, leaving 2 ids, so the result is false.
        return filterTrickIds(graduatedTrickIds).size >= 3
    }

    private suspend fun fetchRemoteWorkoutTrickEventListAndUpdateCache(dogId: String) : List<String> {
        val response = apiClient.getDogWorkoutTrickListAndStreak(dogId)
        val trickIds = response.workout.map { it.trickId }
        // The remote list replaces the dog's cached ids in the remote order, and the same list is
        // returned.
        workoutEntityDao.setWorkoutTrickIds(dogId, trickIds)

        return trickIds
    }

    private fun filterTrickIds(knownTrickIds: List<String>): List<String> {
        val knownTrickIdsAfterPremiumFilter = knownTrickIds.filter { !PREMIUM_TRICK_IDS.contains(it) }
        return knownTrickIdsAfterPremiumFilter.filter {
            if (UPGRADABLE_TRICK_IDS.contains(it)) {
                // The "_02" lookup uses the list from before premium filtering, so a premium "_02"
                // id still drops its "_01" id.
                !knownTrickIds.contains(it.replace("_01", "_02"))
            } else {
                true
            }
        }
    }

    private suspend fun getWorkoutSession(dogId: String): WorkoutSession {
        val trickIds = getWorkoutTrickModelList(dogId)
        val tricks = getTrickItemInteractor.getTrickItems(TrickRepository.FilterOptions(ids = trickIds))
        val sortedTricks = mutableListOf<TrickItem>()
        // Walks the cached id order, not the returned item order; ids with no matching item are
        // skipped, and a repeated id adds the same item again.
        trickIds.forEach { id ->
            val trickItem = tricks.firstOrNull { it.contentId == id }
            trickItem?.let { sortedTricks.add(it) }
        }

        return WorkoutSession(dogId, sortedTricks)
    }

    /**
     * Fetches cached or remote workout session for user
     */
    private suspend fun getWorkoutTrickModelList(dogId: String): List<String> {
        val workoutTricks = workoutEntityDao.getWorkoutTrickIds(dogId)
        // An empty cache counts as missing, so an empty remote list leads to a new fetch on every
        // call.
        if (workoutTricks.isNotEmpty()) {
            return workoutTricks
        }

        return fetchRemoteWorkoutTrickEventListAndUpdateCache(dogId)
    }

    private suspend fun isWorkoutUnlockScreenShown(dogId: String): Boolean {
        return dogLocalEntityDao.findDogLocalEntity(dogId).workoutUnlockScreenShown
    }

    /**
     * Checks if user has unlocked workout and, if it was not unlocked before,
     * stores the unlock source in the local dog entity.
     */
    suspend fun checkAndUpdateIfUserUnlockedWorkout(dogId: String, source: String): Boolean {
        // The flag is read before the check so the source is written only while the stored flag is
        // still false; this method does not set the flag itself.
        val workoutUnlocked = dogLocalEntityDao.findDogLocalEntity(dogId).workoutUnlocked
        val userUnlockedWorkout = checkIfUserUnlockedWorkout(dogId)
        if (!workoutUnlocked && userUnlockedWorkout) {
            dogLocalEntityDao.setWorkoutUnlockSource(dogId, source)
        }

        return userUnlockedWorkout
    }

    /**
     * Fetches workout session for logged-in user.
     * Returns an empty workout list if user hasn't unlocked workouts.
     */
    suspend fun fetchWorkoutSession(): WorkoutSession {
        val dogId = userRepository.getDogId()

        val isWorkoutUnlocked = checkIfUserUnlockedWorkout(dogId)
        // A locked dog gets an empty session without touching the workout cache or the API.
        if (!isWorkoutUnlocked) {
            return WorkoutSession.createEmpty(dogId)
        }

        return getWorkoutSession(dogId)
    }

    /**
     * Checks if unlocked trophy screen has been shown.
     * If not, and the workout cache is empty, fresh workouts are fetched from
     * remote and cached.
     */
    suspend fun updateWorkoutCacheIfUnlockedAndUnlockScreenNotYetShown() {
        val dogId = userRepository.getDogId()
        val isWorkoutUnlocked = checkIfUserUnlockedWorkout(dogId)
        val isUnlockWorkoutScreenShown = isWorkoutUnlockScreenShown(dogId)
        val trickIds = workoutEntityDao.getWorkoutTrickIds(dogId)

        // All three conditions must hold, so a filled cache or an already shown unlock screen
        // means no remote call.
        if (isWorkoutUnlocked && !isUnlockWorkoutScreenShown && trickIds.isEmpty()) {
            fetchRemoteWorkoutTrickEventListAndUpdateCache(dogId)
        }
    }
}
