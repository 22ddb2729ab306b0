/*
 * Reads the user's dog friends list and decides which dog name the notification uses. It either
 * fetches one randomly chosen dog's name or shows the notification with no name.
 */
package app.dogo.com.dogo_android.alarms;

import app.dogo.com.dogo_android.enums.DatabasePath;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import logging.ErrorReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class UserFetchListener implements ValueEventListener {
    final ReminderFetchListener reminderListener;

    UserFetchListener(ReminderFetchListener reminderListener) {
        this.reminderListener = reminderListener;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        ErrorReporter.INSTANCE.logError(databaseError.toException(),"on_alarm_user_fetch_cancel");
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        List<String> dogIDs = new ArrayList<>();
        // Only the child keys are kept; they are the dog ids used to build the name path.
        for (DataSnapshot snapshot : dataSnapshot.getChildren()){
            dogIDs.add(snapshot.getKey());
        }
        // With no dogs the notification is shown at once with a null name, and the name lookup is
        // skipped.
        if (dogIDs.isEmpty()) {
            ReminderFetchListener r = reminderListener;
            r.broadcaster.showNotification(r.context, r.intent, r.broadcaster.reminder, null);

        } else{
            Random rand = new Random();
            // With three dogs, nextInt(3) returns 0, 1 or 2, each equally likely.
            int index = rand.nextInt(dogIDs.size());
            reminderListener.broadcaster.dataService
                    .fetch(DatabasePath.dogName.forId(dogIDs.get(index)), new DogNameFetchListener(this));
        }
    }
}
