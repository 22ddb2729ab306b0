/*
 * Distinct EventParam type built with "allowed", usable as an event slot type.
 */
package app.dogo.shared.models.event

class AllowedParam : EventParam("allowed")
