package app.dogo.com.dogo_android.enums

/**
 * The notification channels are the entries of [NotificationChannel2].
 */
typealias NotificationChannel = NotificationChannel2
