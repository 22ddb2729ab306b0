/*
 * Distinct EventParam type built with "campaign_id", usable as an event slot type.
 */
package app.dogo.shared.models.event

class CampaignIdParam : EventParam("campaign_id")
