/*
 * Maps a reminder screen style to the parts of the screen that are visible. Each method is an
 * exhaustive when over the four styles, so adding a style fails to compile until every method
 * handles it.
 */
package app.dogo.com.dogo_android.reminder

import app.dogo.com.dogo_android.reminder.TrainingReminderScreen.Style

data class TrainingReminderViewState(val style: Style) {

    fun showsTimeSelection(): Boolean {
        // Only DEFAULT shows time selection.
        return when (style) {
            Style.DOG_CREATION -> false
            Style.WITHOUT_TIME -> false
            Style.ONBOARDING -> false
            Style.DEFAULT -> true
        }
    }

    fun showsBackButton(): Boolean {
        // Only ONBOARDING shows a back button, the one style in which the fragment's back handler
        // does nothing.
        return when (style) {
            Style.DOG_CREATION -> false
            Style.WITHOUT_TIME -> false
            Style.ONBOARDING -> true
            Style.DEFAULT -> false
        }
    }

    fun isOnboarding(): Boolean {
        return style == Style.ONBOARDING
    }

    fun showsReminderToggle(): Boolean {
        // Only ONBOARDING hides the toggle.
        return when (style) {
            Style.DOG_CREATION -> true
            Style.WITHOUT_TIME -> true
            Style.ONBOARDING -> false
            Style.DEFAULT -> true
        }
    }

    fun showsDogSelector(): Boolean {
        // Only WITHOUT_TIME hides the dog selector.
        return when (style) {
            Style.DOG_CREATION -> true
            Style.WITHOUT_TIME -> false
            Style.ONBOARDING -> true
            Style.DEFAULT -> true
        }
    }

}
