/*
 * Key named "time", used as a key in event parameter maps.
 */
package app.dogo.shared.models.event

class TimeParam : EventParam("time")
