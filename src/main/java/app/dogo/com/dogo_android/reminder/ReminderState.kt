package app.dogo.com.dogo_android.reminder

import app.dogo.com.dogo_android.reminder.TrainingReminderScreen.Style

/**
 * Which parts of the training reminder screen show for the screen's [style]: the onboarding style
 * has its own header and no toolbar; the dog creation style shows neither the form nor the save
 * button.
 */
data class ReminderState(val style: Style) {
    val isToolbarVisible: Boolean
        get() = style == Style.DEFAULT || style == Style.WITHOUT_TIME

    val isDefaultHeaderVisible: Boolean
        get() = style == Style.DEFAULT || style == Style.WITHOUT_TIME

    val isOnboardingHeaderVisible: Boolean
        get() = style == Style.ONBOARDING

    val isContentGroupVisible: Boolean
        get() = style != Style.DOG_CREATION

    val isSaveButtonVisible: Boolean
        get() = style != Style.DOG_CREATION
}

/** The view model and the styler read the state under this name. */
typealias ReminderParameters = ReminderState
