package app.dogo.com.dogo_android.enums

/**
 * Each channel pairs a string tag with a fixed numeric id.
 */
enum class NotificationChannel(val tag: String, val id: Int) {
    Training("training", 0),
    Fcm("fcm", 2),
}
