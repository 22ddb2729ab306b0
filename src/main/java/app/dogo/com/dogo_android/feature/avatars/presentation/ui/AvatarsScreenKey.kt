/*
 * A parcelable dialog navigation key opens the avatar promo screen and tags its analytics event
 * with the campaign and stage it was opened for.
 */
package app.dogo.com.dogo_android.feature.avatars.presentation.ui

import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.DialogNavigationScreen
import app.dogo.shared.models.event.CampaignParam
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.StageIdKey
import kotlinx.parcelize.Parcelize

@Parcelize
class AvatarsScreenKey(
    override val fragmentReturnTag: String,
    val campaign: String,
    val stage: String,
) : DialogNavigationScreen() {

    /**
     * A new fragment is built on each call, and no campaign or stage arguments are passed to it
     * here.
     */
    override fun createFragment() : AvatarPromoFragment = AvatarPromoFragment()
    /**
     * The tracked event carries the stage and campaign this key was opened with, under StageIdKey
     * and CampaignParam.
     */
    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.promoAvatars.withParams(
            StageIdKey() to stage,
            CampaignParam() to campaign,
        )}

}
