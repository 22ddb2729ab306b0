/*
 * Distinct EventParam type built with "paywall_id", usable as an event slot type.
 */
package app.dogo.shared.models.event

class PaywallIdParam : EventParam("paywall_id")
