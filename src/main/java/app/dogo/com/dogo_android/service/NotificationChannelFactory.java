/*
 * Wraps the NotificationChannel constructor, passing id, name and importance through unchanged to
 * a new channel.
 */
package app.dogo.com.dogo_android.service;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
