/*
 * Declares three widget events without parameters, each only a name passed to
 * EventDefinition.createEvent.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.EventDefinition

object WidgetEvents {
    // EVENT DEFINITIONS
    val widgetButtonPressed = EventDefinition.createEvent("widget_button_pressed")

    val widgetAllDeleted = EventDefinition.createEvent("widget_all_deleted")

    val widgetIsOnHomeScreen =
        EventDefinition.createEvent("widget_is_on_home_screen")
}
