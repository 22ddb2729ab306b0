/*
 * Distinct EventParam type built with "partner", usable as an event slot type.
 */
package app.dogo.shared.models.event

class PartnerParam : EventParam("partner")
