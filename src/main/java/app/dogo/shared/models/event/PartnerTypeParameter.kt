/*
 * An EventParam passing "partner_type", the same string ScreenViewed passes.
 */
package app.dogo.shared.models.event

class PartnerTypeParameter : EventParam("partner_type")
