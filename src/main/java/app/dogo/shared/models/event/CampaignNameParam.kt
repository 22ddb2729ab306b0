/*
 * Distinct EventParam type built with "campaign_name", usable as an event slot type.
 */
package app.dogo.shared.models.event

class CampaignNameParam : EventParam("campaign_name")
