/*
 * Key named "suppression_reason"; its value is stored as Any? without checks.
 */
package app.dogo.shared.models.event

class SuppressionReasonParam : EventParam("suppression_reason")
