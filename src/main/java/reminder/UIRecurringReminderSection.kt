/*
 * UI counterpart of RecurringReminderSection. The category becomes a UICategory and each reminder
 * a UI reminder, while both destinations pass through unchanged.
 */
package reminder

import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.UICategory

data class UIRecurringReminderSection(val category: UICategory,
                                      val reminders: List<UIRecurringReminder>,
                                      val onCreateDestination: ReminderCreateDestination,
                                      val onEditDestination: ReminderEditDestination)
