/*
 * Declares an EventParam subclass whose constructor argument is "campaign_id".
 */
package app.dogo.shared.models.event

class CampaignEvent : EventParam("campaign_id")
