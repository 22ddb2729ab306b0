/*
 * Declares analytics events for the promo avatar screens. Every event here except the
 * sharing-platform one carries the stage id and campaign id. The shared and saved events add the
 * prompt id, seed and image id in front of these, in the same five-parameter order.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.AppstackToken
import app.dogo.shared.models.event.CampaignIdParam
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.ImageIdParam
import app.dogo.shared.models.event.PromptIdParam
import app.dogo.shared.models.event.SeedKey
import app.dogo.shared.models.event.StageIdKey

object PromoAvatarEvents {
    // EVENT DEFINITIONS
    val promoAvatarsClose =
        EventDefinition
            .createEvent("promo_avatars_close")
            .withParameters2(StageIdKey(), CampaignIdParam())

    /**
     * Only the share event is tied to the SHARE appstack token; promoAvatarSaved has the same
     * parameters without it.
     */
    val promoAvatarShared =
        EventDefinition
            .createEvent("promo_avatar_shared")
            .withAppstackToken(
                AppstackToken.SHARE,
            ).withParameters5(PromptIdParam(), SeedKey(), ImageIdParam(), StageIdKey(), CampaignIdParam())

    val promoAvatarSaved =
        EventDefinition
            .createEvent("promo_avatar_saved")
            .withParameters5(PromptIdParam(), SeedKey(), ImageIdParam(), StageIdKey(), CampaignIdParam())

    private val promoAvatarSharingPlatformSelected =
        EventDefinition
            .createEvent("promo_avatar_sharing_platform_selected")
}
