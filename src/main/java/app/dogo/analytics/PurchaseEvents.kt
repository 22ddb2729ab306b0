/*
 * Declares purchase and subscription analytics events as properties of one singleton object, each
 * built by chaining calls that start from EventDefinition.createPelvenoEvent with the event's name
 * string. Optional steps attach an Appstack token, an Adjust token from AdjustTokens, or a fixed
 * list of typed parameters whose count matches the withParametersN call used. Parameter order
 * within each call is part of the definition. The three fixed-length trial events are closed with
 * toEvent(), unlike the rest of the public events.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.AppstackToken
import app.dogo.shared.models.event.CancellationOfferIdKey
import app.dogo.shared.models.event.CurrencyKey
import app.dogo.shared.models.event.CurrencyParam
import app.dogo.shared.models.event.CurrentPlanIdKey
import app.dogo.shared.models.event.DurationParam
import app.dogo.shared.models.event.ErrorCodeParam
import app.dogo.shared.models.event.ErrorTextParam
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.IdKey
import app.dogo.shared.models.event.ListIdsParam
import app.dogo.shared.models.event.PriceParam
import app.dogo.shared.models.event.ProductIdParam
import app.dogo.shared.models.event.ReasonKey
import app.dogo.shared.models.event.TierIdParam
import app.dogo.shared.models.event.TypeParam
import app.dogo.shared.models.event.IsRecoveredParam
import app.dogo.shared.models.event.ValueParam
import app.dogo.shared.models.event.ViewSourceParam
import app.dogo.shared.models.event.AffiliateSourceParam as AffiliateSource
import app.dogo.shared.models.event.CampaignIdParam

object PurchaseEvents {
    /**
     * Exposes the object itself, so callers that go through instance reach the same definitions as
     * direct access.
     */
    val instance: PurchaseEvents get() = this
    /**
     * This is the only start event tagged with AppstackToken.INITIATE_CHECKOUT. The token is
     * attached before the five parameters, which match tierSubscriptionPurchaseStarted below apart
     * from that token.
     */
    val purchaseStarted = EventDefinition.createPelvenoEvent("purchase_started")
        .withAppstackToken(AppstackToken.INITIATE_CHECKOUT)
        .withParameters5(AffiliateSource(), ViewSourceParam(), IdKey(), PriceParam(), CurrencyKey())
    val tierSubscriptionPurchaseStarted = EventDefinition.createPelvenoEvent("tier_subscription_purchase_started")
        .withParameters5(AffiliateSource(), ViewSourceParam(), IdKey(), PriceParam(), CurrencyKey())
    /**
     * Takes eight parameters in fixed order: affiliate source, view source, id, value, currency,
     * duration, tier id and recovered flag. Unlike purchaseStarted, it uses ValueParam and
     * CurrencyParam rather than PriceParam and CurrencyKey, and its token calls come after the
     * parameter list.
     */
    val purchaseCompletedV2 = EventDefinition.createPelvenoEvent("purchase_completed_v2")
        .withParameters8(AffiliateSource(), ViewSourceParam(), IdKey(), ValueParam(), CurrencyParam(), DurationParam(), TierIdParam(), IsRecoveredParam())
        .withAdjustToken(AdjustTokens.purchaseCompletedV2())
        .withAppstackToken(AppstackToken.SUBSCRIBE)
    /**
     * Uses the same eight-parameter list as purchaseCompletedV2 but its own Adjust token and no
     * Appstack token, so only V2 carries AppstackToken.SUBSCRIBE.
     */
    val purchaseCompletedV3 = EventDefinition.createPelvenoEvent("purchase_completed_v3")
        .withParameters8(AffiliateSource(), ViewSourceParam(), IdKey(), ValueParam(), CurrencyParam(), DurationParam(), TierIdParam(), IsRecoveredParam())
        .withAdjustToken(AdjustTokens.purchaseCompletedV3())
    /**
     * resubscribed and resubscribedV3 share the first five parameters of the completed events,
     * leaving out duration, tier and recovered flag, and neither attaches a token.
     */
    val resubscribed = EventDefinition.createPelvenoEvent("resubscribed")
        .withParameters5(AffiliateSource(), ViewSourceParam(), IdKey(), ValueParam(), CurrencyParam())
    val resubscribedV3 = EventDefinition.createPelvenoEvent("resubscribed_v3")
        .withParameters5(AffiliateSource(), ViewSourceParam(), IdKey(), ValueParam(), CurrencyParam())
    /**
     * Failure reports replace id, price and currency with an error code and error text, placed
     * after the two source parameters.
     */
    val purchaseFailed = EventDefinition.createPelvenoEvent("purchase_failed")
        .withParameters4(AffiliateSource(), ViewSourceParam(), ErrorCodeParam(), ErrorTextParam())
    val revenueCatCacheCleared = EventDefinition.createPelvenoEvent("revenue_cat_cache_cleared")
    val viewRemovedAdsDialog = EventDefinition.createPelvenoEvent("view_removed_ads_dialog").withParameter(ViewSourceParam())
    /**
     * Takes a ProductIdParam rather than the IdKey used by the subscription purchase events.
     */
    val nonSubscriptionPurchase = EventDefinition.createPelvenoEvent("non_subscription_purchase")
        .withParameters2(ViewSourceParam(), ProductIdParam())
    val subscriptionAllPlansShowed = EventDefinition.createPelvenoEvent("subscription_all_plans_showed")
    val subscriptionTestimonialsShowed = EventDefinition.createPelvenoEvent("subscription_testimonials_showed")
    val subscriptionTestimonialsSwitched = EventDefinition.createPelvenoEvent("subscription_testimonials_switched")
    val subscriptionTestimonialsFunFactsOrder = EventDefinition.createPelvenoEvent("subscription_testimonials_fun_facts_order")
        .withParameter(ListIdsParam())
    val subscriptionViewClosed4Times = EventDefinition.createPelvenoEvent("subscription_view_closed_4_times")
    /**
     * Takes three parameters in this order: type, duration and product id.
     */
    val tierSubscriptionDuration = EventDefinition.createPelvenoEvent("tier_subscription_duration")
        .withParameters3(TypeParam(), DurationParam(), ProductIdParam())
    val tierSelected = EventDefinition.createPelvenoEvent("tier_selected").withParameter(TypeParam())
    /**
     * oneMonthTrialStarted, threeMonthTrialStarted and twelveMonthTrialStarted each pair an Adjust
     * token with toEvent() and take no parameters. trialStarted below is a bare definition with
     * neither.
     */
    val oneMonthTrialStarted = EventDefinition.createPelvenoEvent("one_month_trial_started")
        .withAdjustToken(AdjustTokens.oneMonthTrial())
        .toEvent()
    val threeMonthTrialStarted = EventDefinition.createPelvenoEvent("three_month_trial_started")
        .withAdjustToken(AdjustTokens.threeMonthTrial())
        .toEvent()
    val twelveMonthTrialStarted = EventDefinition.createPelvenoEvent("twelve_month_trial_started")
        .withAdjustToken(AdjustTokens.twelveMonthTrial())
        .toEvent()
    val trialStarted = EventDefinition.createPelvenoEvent("trial_started")
    val subscriptionCloseSectionCtaTapped = EventDefinition.createPelvenoEvent("subscription_close_section_cta_tapped")
    val freeTrialReminderEnabled = EventDefinition.createPelvenoEvent("free_trial_reminder_enabled")
    private val subscriptionSeasonalCampaignApplied = EventDefinition.createPelvenoEvent("subscription_seasonal_campaign_applied")
        .withParameter(CampaignIdParam())
    val purchaseRestoreStarted = EventDefinition.createPelvenoEvent("purchase_restore_started")
    private val revenueCatError = EventDefinition.createPelvenoEvent("revenueCat_error")
    /**
     * Cancellation carries the reason, the current plan id and the cancellation offer id, in that
     * order.
     */
    val subscriptionCancel = EventDefinition.createPelvenoEvent("subscription_cancel")
        .withParameters3(ReasonKey(), CurrentPlanIdKey(), CancellationOfferIdKey())
    private val subscriptionCloseButtonTapped = EventDefinition.createPelvenoEvent("subscription_close_button_tapped")
    private val subscriptionDetailsCtaTapped = EventDefinition.createPelvenoEvent("subscription_details_cta_tapped")
    private val discountCodeApplied = EventDefinition.createPelvenoEvent("discount_code_applied")
    private val subscriptionScreenCarouselSwipe = EventDefinition.createPelvenoEvent("subscription_screen_carousel_swipe")
    private val subscribeNowTapped = EventDefinition.createPelvenoEvent("subscribe_now_tapped")
}
