/*
 * Handles the fetched reminder record for an alarm. It stores the record on the broadcaster and
 * starts the friend-list lookup when today is one of the reminder's days. For temp_reminder
 * intents it also hands the reminder back to the notifier for scheduling.
 */
package app.dogo.com.dogo_android.alarms;

import android.content.Context;
import android.content.Intent;

import app.dogo.com.dogo_android.enums.DatabasePath;
import app.dogo.com.dogo_android.model.RemindersModel;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import logging.ErrorReporter;

class ReminderFetchListener implements ValueEventListener{
    final Context context;
    final NotificationBroadcaster broadcaster;
    final Intent intent;

    ReminderFetchListener(NotificationBroadcaster broadcaster, Context context, Intent intent) {
        this.broadcaster = broadcaster;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        ErrorReporter.INSTANCE.logError(databaseError.toException(),"on_alarm_reminder_fetch_cancel");
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        RemindersModel reminder = dataSnapshot.getValue(RemindersModel.class);
        // A missing record ends the chain here, so neither the notification nor the scheduling
        // below happens.
        if (reminder == null) {
            return;
        }
        String id = dataSnapshot.getKey();
        // The id comes from the snapshot key; the snooze button later sends it with its intent.
        reminder.setId(id);
        broadcaster.reminder = reminder;

        if (broadcaster.isScheduledToday(broadcaster.reminder.getDays())) {
            broadcaster.dataService.fetch(
                    DatabasePath.userDogFriends.forId(broadcaster.session.getUser().getId()),
                    new UserFetchListener(this));
        }

        // This check does not depend on the day check above, so it also runs on days when no
        // notification is shown.
        if (intent.getBooleanExtra("temp_reminder", false)){
            broadcaster.notifier.scheduleReminder(broadcaster.reminder);

        }
    }
}
