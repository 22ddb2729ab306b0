/*
 * Builds the screen data once, when the view model is created, from the streak in PropertyBundle.
 * It pairs the streak with a week row from StreakWeeklyViewDataGenerator that has today's cell
 * bordered. viewData is a fixed value, not observable state.
 */
package alrator

import androidx.lifecycle.ViewModel
import app.dogo.com.dogo_android.streak.CareStreak
import app.dogo.com.dogo_android.streak.StreakWeeklyViewDataGenerator
import velvadex.VelvaDexData

class VelvaDexViewModel(
    propertyBundle: PropertyBundle,
    private val streakWeeklyViewDataGenerator: StreakWeeklyViewDataGenerator = StreakWeeklyViewDataGenerator(),
) : ViewModel() {
    val viewData: VelvaDexData = VelvaDexData(
        careStreak = propertyBundle.careStreak,
        weeklyStreakViewData = streakWeeklyViewDataGenerator.buildWeek(
            careStreak = propertyBundle.careStreak,
            isTodayWithBorder = true,
        ),
    )

    data class PropertyBundle(
        val careStreak: CareStreak,
    )
}
