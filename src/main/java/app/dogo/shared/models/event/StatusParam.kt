/*
 * Key named "status", used as a key in payload parameter maps.
 */
package app.dogo.shared.models.event

class StatusParam : EventParam("status")
