/*
 * Builds the achievement list for a given streak. There is one item per Milestone constant, in
 * enum order, with an image from the stored milestone of the same day count.
 */
package app.dogo.com.dogo_android.rendatia.calendar.achievement

import app.dogo.android.persistencedb.room.dao.GalvaRiaDao
import app.dogo.com.dogo_android.streak.DogStreakRepository

class StreakAchievementsInteractor(
    private val streakAchievementsDao: GalvaRiaDao,
    private val dogStreakRepository: DogStreakRepository,
) {
    /**
     * forceRefresh is passed through to the repository, which decides whether cached streak data
     * may be used.
     */
    suspend fun getCurrentStreak(forceRefresh: Boolean = false): Int =
        dogStreakRepository.getCurrentDogStreak(forceRefresh).cleanDays.currentStreak

    suspend fun getStreakAchievements(streak: Int): List<AchievementItem> {
        val milestones = streakAchievementsDao.getStreakAchievements()
        return AchievementItem.Milestone.entries.map {
            val milestoneDb = milestones.find { mil -> mil.days == it.days }
            // An item is locked while the streak is below the milestone's day count. For example,
            // a streak of 7 unlocks DAY_7 but leaves DAY_14 locked. With no stored match, the
            // image is null.
            AchievementItem(milestoneDb?.image, it, streak < it.days)
        }
    }
}
