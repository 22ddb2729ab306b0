/*
 * Holds an event's name and its optional Adjust and Appstack tokens. viewedEventName appends
 * "Viewed" to the camel-case form of the name that EventNameMapper returns.
 */
package app.dogo.shared.models.event

import app.dogo.shared.pelveno.EventNameMapper

open class BaseEvent(
    val name: String,
    val adjustToken: String?,
    val appstackToken: AppstackToken?
) {
    val viewedEventName: String
        get() = EventNameMapper.toCamelCase(name) + "Viewed"

    val adjustEventToken: String?
        get() = adjustToken
    
}
