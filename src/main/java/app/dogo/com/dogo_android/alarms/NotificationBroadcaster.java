/*
 * Receives reminder alarms as well as boot and app-update broadcasts. A boot or update broadcast
 * restores the user's reminders; any other broadcast starts a chain of database reads that ends in
 * a notification. The chain runs ReminderFetchListener, then UserFetchListener, then
 * DogNameFetchListener, and each listener holds the one before it. They share the reminder field
 * below, which the first listener fills before the others read it. Nothing happens while no user
 * is signed in.
 */
package app.dogo.com.dogo_android.alarms;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.enums.DatabasePath;
import app.dogo.com.dogo_android.enums.ReminderType;
import app.dogo.com.dogo_android.model.RemindersModel;
import app.dogo.com.dogo_android.service.App;
import app.dogo.com.dogo_android.service.DataService;
import app.dogo.com.dogo_android.service.Notifier;
import app.dogo.com.dogo_android.service.Session;
import app.dogo.com.dogo_android.tracking.Tracker;
import app.dogo.com.dogo_android.view.SplashScreen;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import net.time4j.ClockUnit;
import net.time4j.PrettyTime;
import net.time4j.format.TextWidth;

public class NotificationBroadcaster extends BroadcastReceiver {

    Notifier notifier;
    DataService dataService;
    Session session;
    /**
     * Set by ReminderFetchListener from the fetched record and read back by the later listeners
     * when they call showNotification.
     */
    RemindersModel reminder;

    public NotificationBroadcaster(Notifier notifier, DataService dataService,
                                   Session session, Tracker tracker) {
        this.notifier = notifier;
        this.dataService = dataService;
        this.session = session;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Boot and update broadcasts end here after restoring reminders; any other intent is
        // treated as a reminder alarm.
        if (session.getUser() ==null || handleBootAction(context, intent)) return;
        loadReminder(context, intent);
    }

    private boolean handleBootAction(Context context, Intent intent) {
        // An intent without an action cannot be a boot or update broadcast, so it falls through to
        // the reminder path.
        if (intent.getAction() == null || context == null) return false;

        boolean isBootAction = intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED");
        boolean isUpdateAction = intent.getAction().equalsIgnoreCase("android.intent.action.MY_PACKAGE_REPLACED");

        if(isBootAction || isUpdateAction){
            dataService.restoreReminders(session.getUser().getId(), notifier);
            return true;
        }
        return false;
    }

    //default constructor - needed for the broadcaster to function
    public NotificationBroadcaster() {
        // Takes its dependencies from the static fields on App.
        this(App.notifier, App.dataService, App.session, App.tracker);
    }

    private void loadReminder(Context context, Intent intent) {

        // The alarm intent carries the reminder's database id; ReminderFetchListener handles the
        // fetched record.
        String reminderId = intent.getStringExtra("reminder_id");
        dataService.fetch(DatabasePath.reminder.forId(reminderId), new ReminderFetchListener(this, context, intent));
    }

    boolean isScheduledToday(List<Boolean> days) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        //the days list starts on Monday while Calendar.DAY_OF_WEEK starts on Sunday
        int index = ((cal.get(Calendar.DAY_OF_WEEK) + 5) %7);
        // Worked example: on Sunday DAY_OF_WEEK is 1, so (1 + 5) % 7 = 6, the last entry; on
        // Monday it is 2, which gives 0. The list therefore needs seven entries.
        return days.get(index);
    }

    void showNotification(Context context, Intent intent, RemindersModel reminder, String dogName){


        // Inactive reminders produce no notification at all.
        if(reminder.isActive()) {
            // One of eight variants, numbered 0 to 7, picks the text. The same number goes into
            // the tap intent so the opened screen can tell which text was shown.
            int notificationStringValue = new Random().nextInt(8);
            Intent i = new Intent(context, SplashScreen.class);
            i.putExtra("source", "training_notification");
            i.putExtra("notification_string_id", notificationStringValue);

            String title = notifier.getReminderTitle();
            String description = notifier.getReminderText(notificationStringValue, dogName);


            NotificationCompat.Builder builder = notifier.createBuilder(i, title, description, "reminders_id");


            // Only training reminders get a snooze button. It starts SnoozeAction with the
            // reminder id, and its label shows the same 15 minutes that SnoozeAction waits.
            if (reminder.getType() == ReminderType.training){
                Intent j = new Intent(context, SnoozeAction.class);
                j.putExtra("reminder_id", reminder.getId());
                // Request code 0 with FLAG_CANCEL_CURRENT means a newer snooze intent replaces the
                // pending one from an earlier notification.
                PendingIntent snoozePendingIntent = PendingIntent.getService(context, 0, j, PendingIntent.FLAG_CANCEL_CURRENT);
                String snooze = context.getString(R.string.reminder_daily_remind_later,
                        PrettyTime.of(Locale.getDefault()).print(15L, ClockUnit.MINUTES, TextWidth.WIDE));

                builder.addAction(R.drawable.vector_snooze_icon, snooze, snoozePendingIntent);

            }

            // Big text style lets the full description show when the notification is expanded,
            // instead of cutting it to one line.
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(description);
            builder.setStyle(style);


            notifier.show(builder.build(), reminder);
        }
    }

}
