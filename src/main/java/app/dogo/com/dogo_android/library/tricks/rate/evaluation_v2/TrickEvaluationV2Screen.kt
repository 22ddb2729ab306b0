/*
 * A parcelable navigation key that opens the trick evaluation screen in full screen and builds the
 * analytics event logged for it. Its properties carry the trick plan, dog profile, training
 * duration, view source and return tags. Only the source, the trick's content id and the partner
 * feedback flag go into the tracking parameters.
 */
package app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2

import app.dogo.analytics.AnalyticsEvents

import androidx.fragment.app.Fragment

import app.dogo.com.dogo_android.autologin.AutoLoginSource
import app.dogo.com.dogo_android.autologin.AutoLoginSourceMapper
import app.dogo.com.dogo_android.library.tricks.TrickPlan
import app.dogo.com.dogo_android.repository.domain.DogProfile
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.CampaignIdParam
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.TrickIdParam
import app.dogo.shared.models.event.TypeParam
import app.dogo.shared.models.event.ViewSourceParam

import kotlinx.parcelize.Parcelize

@Parcelize
data class TrickEvaluationV2Screen(
    val session: TrickPlan,
    val dogProfile: DogProfile,
    val trainingDurationMs: Long?,
    val source: String,
    override val fragmentReturnTag: String,
    override val fragmentParentReturnTag: String,
    val shouldRequestPartnerFeedback: Boolean,
) : TrackedScreenKey() {

    /**
     * Fixed to true for every instance, whatever the properties hold.
     */
    override val forceFullScreen: Boolean
        get() = true

    /**
     * A new fragment is made on each call, and no arguments are passed to it here.
     */
    override fun createFragment(): Fragment {
        return TrickEvaluationV2Fragment()
    }

    /**
     * With shouldRequestPartnerFeedback true, the type is "partner_feedback" and the campaign id
     * is mapped from the EMBARK auto-login source. Otherwise the type is "yes_no_ui" and the
     * campaign id is null.
     */
    override fun createTrackingParameters(): ParameterizedEvent = AnalyticsEvents.trickRating
        .withParams(
            ViewSourceParam() to source,
            TrickIdParam() to session.trickItem.contentId,
            TypeParam() to if (shouldRequestPartnerFeedback) "partner_feedback" else "yes_no_ui",
            CampaignIdParam() to if (shouldRequestPartnerFeedback) AutoLoginSourceMapper.map(AutoLoginSource.EMBARK) else null,
        )
}
