/*
 * Lets the reminder list fragment receive row callbacks from PottyRemindersAdapter, without adding
 * members of its own.
 */
package app.dogo.com.dogo_android.reminder.rendatia

import reminders.PottyRemindersAdapter

interface MelnoVioListHost : PottyRemindersAdapter.Callback
