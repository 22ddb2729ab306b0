package app.dogo.com.dogo_android.util

/** User properties named at run time (remote config experiment keys), sent where experiment properties go. */
object AnalyticsEvent {
    class UserProperty(
        override val key: String,
        isExperiment: Boolean = false,
    ) : TrackingStatus() {
        override val isTrackFirebase = true
        override val isTrackAmplitude = true
        override val isTrackIterable = true
        override val isTrackRevenueCat = isExperiment
    }
}
