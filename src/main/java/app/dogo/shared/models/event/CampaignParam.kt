/*
 * Distinct EventParam type built with "campaign", usable as an event slot type.
 */
package app.dogo.shared.models.event

class CampaignParam : EventParam("campaign")
