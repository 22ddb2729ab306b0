/*
 * Runs when the snooze button is tapped. It schedules a temp alarm for the same reminder 15
 * minutes from now, removes the current notification and records the snooze event.
 */
package app.dogo.com.dogo_android.alarms;

import android.app.IntentService;
import android.content.Intent;

import app.dogo.com.dogo_android.enums.AlarmType;
import app.dogo.com.dogo_android.service.App;
import app.dogo.com.dogo_android.tracking.ReminderEvents;

import java.util.Calendar;

public class SnoozeAction  extends IntentService {

    public SnoozeAction() {
        super("snooze service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Calendar nextNotification = Calendar.getInstance();
        nextNotification.add(Calendar.MINUTE, 15);
        // Example: tapped at 08:50, the new alarm fires at 09:05.
        App.notifier.scheduleAlarm(nextNotification, intent.getStringExtra("reminder_id"), AlarmType.temp);
        App.notifier.cancelNotification(intent.getStringExtra("reminder_id"));
        App.tracker.track(ReminderEvents.SNOOZED);

    }

}
