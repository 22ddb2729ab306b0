/*
 * Defines health and location analytics events on a singleton object. The two health events each
 * carry a ViewSourceParam, while both location-permission outcomes are bare definitions.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.ViewSourceParam

object HealthAndLocationEvents {
    /**
     * Returns this same object, so every access yields one shared instance.
     */
    val instance: HealthAndLocationEvents get() = this
    private val addHealthEventTapped = EventDefinition.createPelvenoEvent("add_health_event_tapped").withParameter(ViewSourceParam())
    private val healthEventTapped = EventDefinition.createPelvenoEvent("health_event_tapped").withParameter(ViewSourceParam())
    val locationPermissionsAccepted = EventDefinition.createPelvenoEvent("location_permissions_accepted")
    val locationPermissionsDenied = EventDefinition.createPelvenoEvent("location_permissions_denied")
}
