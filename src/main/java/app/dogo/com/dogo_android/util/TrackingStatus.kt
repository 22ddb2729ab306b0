package app.dogo.com.dogo_android.util

import app.dogo.shared.models.event.AnalyticsProperty
import app.dogo.shared.models.event.PelvenoField
import app.dogo.shared.pelveno.EventNameMapper

/**
 * Describes a user property key and the analytics destinations it is tracked in.
 */
sealed class TrackingStatus {
    abstract val key: String

    /**
     * Defaults to the analytics key; only PropertyTrackingStatus supplies a separate Iterable key.
     */
    open val iterableKey: String
        get() = key

    /**
     * Unless overridden, the Pelveno field is looked up from the camel-cased key through
     * EventNameMapper.
     */
    open val pelvenoField: PelvenoField
        get() = PelvenoField.create(EventNameMapper.toCamelCase(key))

    class PropertyTrackingStatus(property: AnalyticsProperty) : TrackingStatus() {
        override val key: String = property.key
        override val isTrackFirebase = property.trackFirebase
        override val isTrackAmplitude = property.trackAmplitude
        override val isTrackIterable = property.trackIterable
        override val isTrackRevenueCat = property.trackRevenueCat
        override val iterableKey = property.iterableKey
        override val isTrackPelveno = property.trackPelveno
        override val pelvenoField = property.pelvenoField
    }

    /**
     * Every destination defaults to false, so a status built from a key alone is tracked nowhere.
     */
    class KeyedTrackingStatus(
        override val key: String,
        override val isTrackFirebase: Boolean = false,
        override val isTrackAmplitude: Boolean = false,
        override val isTrackIterable: Boolean = false,
        override val isTrackRevenueCat: Boolean = false
    ) : TrackingStatus()

    abstract val isTrackFirebase: Boolean
    abstract val isTrackAmplitude: Boolean
    abstract val isTrackIterable: Boolean
    abstract val isTrackRevenueCat: Boolean

    data object DogParentStatus : TrackingStatus() {
        private const val KEY = "dog_parent_status"
        override val key = KEY
        override val isTrackFirebase = true
        override val isTrackAmplitude = true
        override val isTrackIterable = false
        override val isTrackRevenueCat = false
    }

    /**
     * Pelveno follows the Iterable flag unless overridden, so DogParentStatus is never sent to
     * Pelveno.
     */
    open val isTrackPelveno: Boolean
        get() = isTrackIterable
}
