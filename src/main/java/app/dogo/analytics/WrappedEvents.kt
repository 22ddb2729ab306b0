/*
 * Defines events for the wrapped campaign screens on a singleton whose instance returns itself.
 * Page changes and single-stage shares record the campaign and stage, while sharing all records
 * only the campaign.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.AppstackToken
import app.dogo.shared.models.event.CampaignIdParam
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.StageIdKey

object WrappedEvents {
    val instance: WrappedEvents get() = this
    val wrappedPageChanged = EventDefinition.createPelvenoEvent("wrapped_page_changed")
        .withParameters2(CampaignIdParam(), StageIdKey())
    /**
     * Both share events attach AppstackToken.SHARE before their parameters, while page changes
     * carry no token.
     */
    val wrappedSharedAll = EventDefinition.createPelvenoEvent("wrapped_shared_all")
        .withAppstackToken(AppstackToken.SHARE)
        .withParameter(CampaignIdParam())
    val wrappedShared = EventDefinition.createPelvenoEvent("wrapped_shared")
        .withAppstackToken(AppstackToken.SHARE)
        .withParameters2(CampaignIdParam(), StageIdKey())
    private val viewWrapped = EventDefinition.createPelvenoEvent("view_wrapped")
    private val wrappedShareSelected = EventDefinition.createPelvenoEvent("wrapped_share_selected")
    private val wrappedShareCompleted = EventDefinition.createPelvenoEvent("wrapped_share_completed")
}
