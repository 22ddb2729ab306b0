package reminder

import categories.UICategory

/**
 * The UI counterpart of RecurringReminderSection; reminders keep their source order.
 */
data class UIRecurringReminderSection(val category: UICategory,
                                      val reminders: List<UIRecurringReminder>,
                                      val onCreateDestination: ReminderCreateDestination,
                                      val onEditDestination: ReminderEditDestination)
