/*
 * Distinct EventParam type built with "partner_id", usable as an event slot type.
 */
package app.dogo.shared.models.event

class PartnerIdParam : EventParam("partner_id")
