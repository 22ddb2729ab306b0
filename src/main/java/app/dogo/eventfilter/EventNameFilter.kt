package app.dogo.eventfilter

import G7.z_2
import W7.N_2
import W7.r_2
import W7.v_2
import b8.a_2

object EventNameFilter {

    private var eventNames: Set<String> = HashSet()

    private var loaded: Boolean = false

    @JvmStatic
    fun initialize() {
        if (a_2.d(EventNameFilter::class.java)) return
        try {
            loadEventNames()
            // loaded turns true only after a non-empty set is stored; until then isTrackedEvent
            // returns false for every name.
            if (!eventNames.isNullOrEmpty()) {
                loaded = true
            }
        } catch (e: Throwable) {
            a_2.b(e, EventNameFilter::class.java)
        }
    }

    @JvmStatic
    fun isTrackedEvent(eventName: String): Boolean {
        if (a_2.d(EventNameFilter::class.java)) return false
        try {
            if (!loaded) {
                return false
            }
            return eventNames.contains(eventName)
        } catch (e: Throwable) {
            // Any failure is reported through a_2.b and treated as not tracked.
            a_2.b(e, EventNameFilter::class.java)
            return false
        }
    }

    private fun loadEventNames() {
        if (a_2.d(this)) return
        try {
            val applicationId: String = z_2.m()
            val settings: r_2? = v_2.q(applicationId, false)
            if (null == settings) {
                // Without settings, the previously stored set is kept.
                return
            }
            val eventNames: HashSet<String>? = N_2.m(settings.b())
            if (null != eventNames) {
                EventNameFilter.eventNames = eventNames
            }
        } catch (e: Throwable) {
            a_2.b(e, this)
        }
    }
}
