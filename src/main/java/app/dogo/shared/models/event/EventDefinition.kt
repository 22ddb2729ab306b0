package app.dogo.shared.models.event

import app.dogo.shared.pelveno.EventNameMapper

/**
 * Represents an event definition that can be defined once and used across multiple trackers
 */
open class EventDefinition protected constructor(
    val name: String,
    val adjustEventToken: String? = null,
    val appstackToken: AppstackToken? = null,
    val pelvenoOnly: Boolean = false
) {
    /**
     * Event name mapped to Pelveno's required naming format
     * Auto maps from your format to the required Pelveno format
     */
    val pelvenoName: String
        get() = EventNameMapper.mapEventName(name)

    /**
     * Creates a 0-param event template for the given name.
     */
    companion object {
        // The Adjust and Appstack tokens are both passed as null, so this template is identified
        // by its name alone.
        fun createPelvenoEvent(name: String): EventTemplate =
            EventTemplate(name = name, appstackToken = null, adjustEventToken = null)

        /**
         * Creates a 0-param event template; the event catalogues call this under the names
         * create, createEvent and named.
         */
        fun create(name: String): EventTemplate = createPelvenoEvent(name)

        fun createEvent(name: String): EventTemplate = create(name)

        fun named(name: String): EventTemplate = create(name)
    }
}
