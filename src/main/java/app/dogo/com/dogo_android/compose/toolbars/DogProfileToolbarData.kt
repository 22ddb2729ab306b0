/*
 * Holds everything a dog profile toolbar needs in one immutable value, and works out streakVisible
 * from the flag and the streak when the value is built.
 */
package app.dogo.com.dogo_android.compose.toolbars

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.streak.CareStreak

/**
 * streakVisible lies outside the constructor, so equals, hashCode and toString ignore it, while
 * copy works it out again; a streak of 3 with status NONE stays hidden.
 */
data class DogProfileToolbarData(
    val dogProfile: DogProfile,
    val dogStreak: CareStreak,
    val isAvatarStreakEnabled: Boolean,
    val iconRowData: IconRowData
) {
    data class IconData(@DrawableRes val iconRes: Int, @StringRes val contentDescriptionRes: Int, val badgeCount: Int?, val isBadgeVisible: Boolean)
    data class IconRowData(val mobileIndexVisible: Boolean, val mobileIndexBadgeCount: Int, val isCalendarAnimationTriggered: Boolean)

    // Whether the avatar streak should be shown
    val streakVisible: Boolean = isAvatarStreakEnabled &&
        dogStreak.todayStatus != CareStreak.StreakTodayStatus.NONE &&
        dogStreak.currentStreak > 0
}
