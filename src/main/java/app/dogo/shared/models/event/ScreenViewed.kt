/*
 * An EventParam passing "partner_type", the same string PartnerTypeParameter passes.
 */
package app.dogo.shared.models.event

class ScreenViewed : EventParam("partner_type")
