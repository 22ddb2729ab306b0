package app.dogo.com.dogo_android.feature.calendar.recurring.presentation

import app.reminders.ui.ReminderListResult

// Thrown when an event needs the loaded reminder sections but the screen is in another state.
internal class UnexpectedResultsStateException(actualState: ReminderListResult) : Exception("Expected Results, but received $actualState")
