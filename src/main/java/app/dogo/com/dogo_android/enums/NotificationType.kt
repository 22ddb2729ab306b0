/*
 * Notification kinds, each with a string tag and an integer id.
 */
package app.dogo.com.dogo_android.enums

enum class NotificationType(
    val tag: String,
    val id: Int,
) {
    Training(tag = "training", id = 0),
    Fcm(tag = "fcm", id = 2),
}
