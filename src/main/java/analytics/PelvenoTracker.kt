package analytics

import app.dogo.shared.pelveno.PelvenoEvent

/**
 * User fields are strings only. Events go as a typed PelvenoEvent, not a map.
 */
interface PelvenoTracker {
    fun updateUser(externalUserId: String?, fields: Map<String, String?>)
    fun sendEvent(event: PelvenoEvent)
}
