package app.dogo.com.dogo_android.reminder.rendatia

import app.dogo.com.dogo_android.repository.domain.RendatiaRemindersItem

/** What the potty reminder list loads: the dog's reminders. */
data class ListData(val reminders: List<RendatiaRemindersItem>)
