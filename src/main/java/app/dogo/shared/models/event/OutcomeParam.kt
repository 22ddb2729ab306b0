/*
 * Distinct EventParam type built with "outcome", usable as an event slot type.
 */
package app.dogo.shared.models.event

class OutcomeParam : EventParam("outcome")
