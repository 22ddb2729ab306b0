package app.dogo.com.dogo_android.feature.calendar.reminders.presentation.ui

/** The reminder list's screen key, named by its fragment and callers; it is [ReminderScreen]. */
typealias ReminderListScreen = ReminderScreen
