/*
 * Trial lengths; each tracking value equals the day count in its name.
 */
package app.dogo.com.dogo_android.enums

enum class TrialWindow(
    val trackingValue: Int,
) {
    THREE_DAYS(trackingValue = 3),
    SEVEN_DAYS(trackingValue = 7),
    FOURTEEN_DAYS(trackingValue = 14),
    THIRTY_DAYS(trackingValue = 30),
}
