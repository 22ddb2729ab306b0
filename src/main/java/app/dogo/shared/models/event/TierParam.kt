/*
 * Declares an EventParam subclass whose constructor argument is "tier".
 */
package app.dogo.shared.models.event

class TierParam : EventParam("tier")
