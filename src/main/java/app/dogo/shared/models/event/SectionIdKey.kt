/*
 * Makes "section_id" an event parameter key by passing it to the EventParam constructor.
 */
package app.dogo.shared.models.event

class SectionIdKey : EventParam("section_id")
