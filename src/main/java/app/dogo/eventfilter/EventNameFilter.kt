/*
 * Keeps an in-memory set of event names taken from the app settings and answers whether a given
 * name is in that set. initialize must run first, and until it has loaded a non-empty set every
 * call to isTrackedEvent returns false. Each method checks CrashShield.isObjectCrashing before
 * doing anything. Any Throwable goes to CrashShield.handleThrowable instead of propagating.
 */
package app.dogo.eventfilter

import core.Sdk
import settings.AppSettings
import settings.AppSettingsManager
import shield.CrashShield

object EventNameFilter {

    private var eventNames: Set<String> = HashSet()

    private var loaded: Boolean = false

    @JvmStatic
    fun initialize() {
        if (CrashShield.isObjectCrashing(EventNameFilter::class.java)) return
        try {
            loadEventNames()
            // An empty or missing set leaves loaded false, so an empty list from settings turns
            // the filter off rather than matching nothing.
            if (!eventNames.isNullOrEmpty()) {
                loaded = true
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, EventNameFilter::class.java)
        }
    }

    @JvmStatic
    fun isTrackedEvent(eventName: String): Boolean {
        if (CrashShield.isObjectCrashing(EventNameFilter::class.java)) return false
        try {
            if (!loaded) {
                return false
            }
            return eventNames.contains(eventName)
        } catch (e: Throwable) {
            // Any failure is reported through CrashShield.handleThrowable and treated as not tracked.
            CrashShield.handleThrowable(e, EventNameFilter::class.java)
            return false
        }
    }

    private fun loadEventNames() {
        if (CrashShield.isObjectCrashing(this)) return
        try {
            val applicationId: String = Sdk.getApplicationId()
            val settings: AppSettings? = AppSettingsManager.queryAppSettings(applicationId, false)
            // With no settings, the previously held set is kept unchanged.
            if (null == settings) {
                return
            }
            val eventNames: HashSet<String>? = settings.eventNames
            if (null != eventNames) {
                // The local variable shadows the field, so the object name is needed to assign the
                // field; the whole set is replaced at once.
                EventNameFilter.eventNames = eventNames
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
        }
    }
}
