/*
 * Declares the ad analytics events as fixed properties. Each is made by passing an event name
 * string to EventDefinition.createEvent and then, for most, listing the parameter types it
 * carries. Five events share the same pair, ad unit name then campaign name. The
 * trigger-suppressed event carries the trigger event and the suppression reason instead. The
 * definitions hold no changing state and need no call order, and other code refers to the public
 * properties to log them.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.AdUnitNameParam
import app.dogo.shared.models.event.CampaignNameParam
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.SuppressionReasonParam
import app.dogo.shared.models.event.TriggerEventParam

object AdEvents {
    // EVENT DEFINITIONS
    val adShown =
        EventDefinition
            .createEvent("ad_shown")
            .withParameters2(
                AdUnitNameParam(),
                CampaignNameParam(),
            )

    val bannerAdShown =
        EventDefinition
            .createEvent("banner_ad_shown")
            .withParameters2(
                AdUnitNameParam(),
                CampaignNameParam(),
            )

    val adRewarded =
        EventDefinition
            .createEvent("ad_rewarded")
            .withParameters2(
                AdUnitNameParam(),
                CampaignNameParam(),
            )

    val adClicked =
        EventDefinition
            .createEvent("ad_clicked")
            .withParameters2(
                AdUnitNameParam(),
                CampaignNameParam(),
            )

    val adNoFillError =
        EventDefinition
            .createEvent("ad_no_fill_error")
            .withParameters2(
                AdUnitNameParam(),
                CampaignNameParam(),
            )

    private val watchAdTapped =
        EventDefinition
            .createEvent("watch_ad_tapped")

    val adTriggerSuppressed =
        EventDefinition
            .createEvent("ad_trigger_suppressed")
            .withParameters2(
                TriggerEventParam(),
                SuppressionReasonParam(),
            )
}
