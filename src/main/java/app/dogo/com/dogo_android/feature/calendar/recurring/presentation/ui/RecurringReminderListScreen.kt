package app.dogo.com.dogo_android.feature.calendar.recurring.presentation.ui

/** The recurring reminder list's screen key, named by its fragment and callers; it is [RecurringReminderScreen]. */
typealias RecurringReminderListScreen = RecurringReminderScreen
