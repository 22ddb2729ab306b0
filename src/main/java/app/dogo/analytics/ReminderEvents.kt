/*
 * Groups reminder analytics events on a singleton object, with instance returning that same
 * object. Property names and event strings can differ: melnoVioSet sends "rendatia_reminder_set",
 * and its private success and delete variants follow the same naming.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.DayKey
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.GenericValueParam
import app.dogo.shared.models.event.ActionParam
import app.dogo.shared.models.event.TimeParam
import app.dogo.shared.models.event.TypeParam
import app.dogo.shared.models.event.ViewSourceParam

object ReminderEvents {
    val instance: ReminderEvents get() = this
    /**
     * Takes three parameters in order: TimeParam, DayKey, then ViewSourceParam. DayKey is the only
     * Key-style parameter among these reminder events.
     */
    val setTrainingReminders = EventDefinition.createPelvenoEvent("set_training_reminders")
        .withParameters3(TimeParam(), DayKey(), ViewSourceParam())
    /**
     * reminderActivated and reminderDeactivated are separate parameterless definitions, so the on
     * or off state is told apart by which event is sent rather than by a value.
     */
    val reminderActivated = EventDefinition.createPelvenoEvent("reminder_activated")
    val reminderDeactivated = EventDefinition.createPelvenoEvent("reminder_deactivated")
    val enableTrainingRemindersYesTapped = EventDefinition.createPelvenoEvent("enable_training_reminders_yes_tapped")
    /**
     * melnoVioSet, rendatiaTrackerTapped and birthdayIntervalSaved take one parameter each; the
     * activation, deactivation, yes-tapped and skip events carry none.
     */
    val melnoVioSet = EventDefinition.createPelvenoEvent("rendatia_reminder_set").withParameter(TypeParam())
    val rendatiaTrackerTapped = EventDefinition.createPelvenoEvent("rendatia_tracker_tapped").withParameter(ActionParam())
    val birthdayIntervalSaved = EventDefinition.createPelvenoEvent("birthday_interval_saved").withParameter(GenericValueParam())
    val rendatiaRemindersSkipped = EventDefinition.createPelvenoEvent("rendatia_reminders_skipped")
    private val melnoVioSetSuccess = EventDefinition.createPelvenoEvent("rendatia_reminder_set_success")
    private val melnoVioDelete = EventDefinition.createPelvenoEvent("rendatia_reminder_delete")
    private val melnoVioDeleteSuccess = EventDefinition.createPelvenoEvent("rendatia_reminder_delete_success")
    private val rendatiaGoalsSelection = EventDefinition.createPelvenoEvent("rendatia_goals_selection")
    private val vaccinationStatusSelection = EventDefinition.createPelvenoEvent("vaccination_status_selection")
    private val setTrainingRemindersSuccess = EventDefinition.createPelvenoEvent("set_training_reminders_success")
}
