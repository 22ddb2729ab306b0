/*
 * Sends ad analytics events through AnalyticsTracker, each tagged with the ad unit name and
 * campaign name from the ad's resolved AdConfig. The class holds no state, so calls can come in
 * any order and any number of times. Four methods build their payload with withParameters on an
 * AdEvents event. trackAdTrigger instead builds an EventPayload directly because it also records
 * the trigger event, the trigger mode's key and the ad format tag.
 */
package app.dogo.com.dogo_android.ads

import app.dogo.analytics.AdEvents
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTriggerMode
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.shared.models.event.AdFormatParam
import app.dogo.shared.models.event.AdTriggerModeParam
import app.dogo.shared.models.event.AdUnitNameParam
import app.dogo.shared.models.event.CampaignNameParam
import app.dogo.shared.models.event.EventPayload
import app.dogo.shared.models.event.TriggerEventParam

/**
 * Handles ad analytics tracking.
 */
internal class AdTracker {

    fun trackAdLoaded(adConfig: AdConfig) {
        AnalyticsTracker.trackAppEvent(
            AdEvents.adClicked.withParameters(
                AdUnitNameParam() to adConfig.adUnitName,
                CampaignNameParam() to adConfig.campaignName,
            )
        )
    }

    fun trackAdClicked(adConfig: AdConfig) {
        AnalyticsTracker.trackAppEvent(
            AdEvents.adRewarded.withParameters(
                AdUnitNameParam() to adConfig.adUnitName,
                CampaignNameParam() to adConfig.campaignName,
            )
        )
    }

    fun trackAdFailed(adConfig: AdConfig) {
        AnalyticsTracker.trackAppEvent(
            AdEvents.bannerAdShown.withParameters(
                AdUnitNameParam() to adConfig.adUnitName,
                CampaignNameParam() to adConfig.campaignName,
            )
        )
    }

    fun trackAdTrigger(adConfig: AdConfig, triggerEvent: String, triggerMode: AdTriggerMode) {
        // The parameter pairs are collected into a map together with the caller's trigger event
        // string, AdTriggerMode.key and AdConfig.type.tag.
        AnalyticsTracker.trackAppEvent(
            EventPayload(
                AdEvents.adShown,
                listOf(
                    AdUnitNameParam() to adConfig.adUnitName,
                    CampaignNameParam() to adConfig.campaignName,
                    TriggerEventParam() to triggerEvent,
                    AdTriggerModeParam() to triggerMode.key,
                    AdFormatParam() to adConfig.type.tag,
                ).toMap()
            )
        )
    }

    fun trackAdDismissed(adConfig: AdConfig) {
        AnalyticsTracker.trackAppEvent(
            AdEvents.adNoFillError.withParameters(
                AdUnitNameParam() to adConfig.adUnitName,
                CampaignNameParam() to adConfig.campaignName,
            )
        )
    }
}
