/*
 * Key named "duration"; its value is stored as Any? without any check.
 */
package app.dogo.shared.models.event

class DurationParam : EventParam("duration")
