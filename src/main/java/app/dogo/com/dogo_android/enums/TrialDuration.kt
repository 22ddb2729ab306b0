package app.dogo.com.dogo_android.enums

/**
 * The possible trial durations.
 *
 * @param trackingValue The value to set in analytics to indicate this trial duration.
 */
enum class TrialDuration(val trackingValue: Int) {
    /**
     * The tracking value equals the trial length in days.
     */
    THREE_DAYS(3),
    SEVEN_DAYS(7),
    FOURTEEN_DAYS(14),
    THIRTY_DAYS(30),
}
