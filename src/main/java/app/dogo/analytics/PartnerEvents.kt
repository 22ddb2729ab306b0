/*
 * Defines the analytics events for partner offers: opened links, purchases, code redemption,
 * partner plans, the course list fallback and trick ratings. Most entries name an event and attach
 * the parameters it must carry. The campaign ties the redemption, plan, fallback and rating events
 * together, and the partner id ties the link, purchase and offer events together.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.CampaignParam
import app.dogo.shared.models.event.DismissTypeKey
import app.dogo.shared.models.event.ErrorTextParam
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.MessageParam
import app.dogo.shared.models.event.PartnerIdParam
import app.dogo.shared.models.event.StatusKey
import app.dogo.shared.models.event.TrickIdParam
import app.dogo.shared.models.event.ViewSourceParam

object PartnerEvents {
    val linkOpened =
        EventDefinition.named("partner_link_opened")
            .withThreeParameters(CampaignParam(), PartnerIdParam(), ViewSourceParam())

    /**
     * Unlike the properties, this is a function, so each call builds a fresh definition instead of
     * reusing one made when the object is first used.
     */
    fun fiPurchase() = EventDefinition.named("partner_fi_purchase")
        .withTwoParameters(PartnerIdParam(), ViewSourceParam())

    val redeemSuccess =
        EventDefinition.named("partner_redeem_success")
            .withParameter(CampaignParam())

    val redeemFailed =
        EventDefinition.named("partner_redeem_failed")
            .withTwoParameters(CampaignParam(), ErrorTextParam())

    val generatePlanTapped =
        EventDefinition.named("generate_partner_plan_tapped")
            .withTwoParameters(CampaignParam(), ViewSourceParam())

    val courseListFallback =
        EventDefinition.named("partner_course_list_fallback")
            .withTwoParameters(CampaignParam(), ErrorTextParam())

    /**
     * The two rating events share one parameter set, so only the event name tells them apart.
     */
    val trickRatedTried =
        EventDefinition.named("partner_trick_rated_tried")
            .withThreeParameters(TrickIdParam(), StatusKey(), CampaignParam())

    val trickRatedHelpfulness =
        EventDefinition.named("partner_trick_rated_helpfulness")
            .withThreeParameters(TrickIdParam(), StatusKey(), CampaignParam())

    val trickRatedOpenFeedback =
        EventDefinition.named("partner_trick_rated_open_feedback")
            .withThreeParameters(TrickIdParam(), MessageParam(), CampaignParam())

    val offerClaimTapped =
        EventDefinition.named("partner_offer_claim_tapped")
            .withTwoParameters(PartnerIdParam(), ViewSourceParam())

    /**
     * Closing an offer adds a dismiss type to the two parameters that claiming it records.
     */
    val offerCloseTapped =
        EventDefinition.named("partner_offer_close_tapped")
            .withThreeParameters(PartnerIdParam(), ViewSourceParam(), DismissTypeKey())
}
