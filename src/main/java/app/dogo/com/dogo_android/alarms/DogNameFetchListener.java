/*
 * Final step of the reminder chain: reads one dog's name from the database and asks the
 * broadcaster to show the notification with it. It reaches the context, intent and stored reminder
 * through the user and reminder listeners.
 */
package app.dogo.com.dogo_android.alarms;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import logging.ErrorReporter;

class DogNameFetchListener implements ValueEventListener {
    final UserFetchListener userListener;

    DogNameFetchListener(UserFetchListener userListener) {
        this.userListener = userListener;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // A cancelled read is only logged, so no notification appears for this alarm.
        ErrorReporter.INSTANCE.logError(databaseError.toException(),"on_dog_name_fetch_cancel");
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        String dogName = (String) dataSnapshot.getValue();
        ReminderFetchListener r = userListener.reminderListener;
        r.broadcaster.showNotification(r.context, r.intent, r.broadcaster.reminder, dogName);
    }
}
