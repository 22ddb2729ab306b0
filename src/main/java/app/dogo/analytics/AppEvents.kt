/*
 * Declares the app-wide catalogue of analytics events as one singleton. Each member pairs an event
 * name string with the parameter objects that go with it. Every entry starts from
 * EventDefinition.create and may chain one step that fixes its parameter list, from withoutParams
 * up to five parameters. Some entries stop at create with no such step. Properties are built once,
 * when the object is first accessed, while the paywall entries are functions.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.CampaignIdParam
import app.dogo.shared.models.event.CampaignParam
import app.dogo.shared.models.event.CodeKey
import app.dogo.shared.models.event.CurrencyParam
import app.dogo.shared.models.event.DurationParam
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.GenericValueParam
import app.dogo.shared.models.event.IdParam
import app.dogo.shared.models.event.LinkParam
import app.dogo.shared.models.event.MarketingSourceParam
import app.dogo.shared.models.event.MediumParam
import app.dogo.shared.models.event.NameParam
import app.dogo.shared.models.event.OfferingIdParam
import app.dogo.shared.models.event.PackageTypeParam
import app.dogo.shared.models.event.PartnerIdParam
import app.dogo.shared.models.event.PriceParam
import app.dogo.shared.models.event.ProductIdParam
import app.dogo.shared.models.event.SkuParam
import app.dogo.shared.models.event.SuccessParam
import app.dogo.shared.models.event.TierParam
import app.dogo.shared.models.event.UrlParam
import app.dogo.shared.models.event.UserIdParam
import app.dogo.shared.models.event.ViewSourceParam

object AppEvents {
	/**
	 * Each read returns the object itself, so it yields the same singleton as referring to
	 * AppEvents directly.
	 */
	val instance: AppEvents get() = this
	val supportFaqListTapped = EventDefinition.create("support_faq_list_tapped")
	val subscriptionLinkOpened = EventDefinition.create("subscription_link_opened").withOneParam(LinkParam())
	val inviteFriendsTapped = EventDefinition.create("invite_friends_tapped").withOneParam(ViewSourceParam())

	//non-english
	val nonEnglishAnonymousNameConverted =
		EventDefinition.create("non_english_anonymous_name_converted").withOneParam(GenericValueParam())

	/**
	 * Shares its three campaign and source parameters, in the same order, with appOpen below. Only
	 * the event name tells the two apart, so keep both lists in step if one changes.
	 */
	val firstAppOpen = EventDefinition.create("first_app_open")
		.withThreeParams(CampaignParam(), MarketingSourceParam(), MediumParam())
	val appOpen = EventDefinition.create("app_open")
		.withThreeParams(CampaignParam(), MarketingSourceParam(), MediumParam())
	val restorePurchaseTapped = EventDefinition.create("restore_purchase_tapped")
	// Tier paywall: purchase start, plan and tab choices, closing and testimonial swipes
	fun startPurchase() = EventDefinition.create("start_purchase")
		.withFiveParameters(UserIdParam(), ViewSourceParam(), ProductIdParam(), PriceParam(), CurrencyParam())
	/**
	 * Takes the same five parameters in the same order as startPurchase. As a function, each call
	 * runs create again under the separate name start_purchase_v2 instead of reusing a stored
	 * value.
	 */
	fun startPurchase_v2() = EventDefinition.create("start_purchase_v2")
		.withFiveParameters(UserIdParam(), ViewSourceParam(), ProductIdParam(), PriceParam(), CurrencyParam())
	/**
	 * Parameter order is tier, package type, then SKU.
	 */
	fun chooseOption() = EventDefinition.create("choose_option").withThreeParams(TierParam(), PackageTypeParam(), SkuParam())
	fun viewTab() = EventDefinition.create("view_tab").withOneParam(TierParam())
	/**
	 * Unlike paywallCloseTap, this function and the next return the bare result of create, with no
	 * parameter step.
	 */
	fun userClosingPurchaseScreen() = EventDefinition.create("user_closing_purchase_screen")
	fun userSwitchingTestimonial() = EventDefinition.create("user_switching_testimonial")
	fun paywallCloseTap() = EventDefinition.create("paywall_close_tap").withoutParams()
	/**
	 * These two entries differ only in their name suffix, and both declare an empty parameter
	 * list.
	 */
	val purchaseShowManageSubsNative = EventDefinition.create("purchase_show_manage_subs_native").withoutParams()
	val purchaseShowManageSubsStripe = EventDefinition.create("purchase_show_manage_subs_stripe").withoutParams()

	val tiktokFollowTapped = EventDefinition.create("tiktok_follow_tapped").withoutParams()

	val sharedDeeplink = EventDefinition.create("shared_deeplink").withOneParam(UrlParam())
	val contactUsTapped = EventDefinition.create("contact_us_tapped").withOneParam(ViewSourceParam())
	val acceptedToReceiveEmail = EventDefinition.create("accepted_to_receive_email")
	val declinedToReceiveEmail = EventDefinition.create("declined_to_receive_email")
	val deleteAllDataTapped = EventDefinition.create("delete_all_data_tapped")
	/**
	 * The outcome travels as a SuccessParam rather than as separate event names, so a single name
	 * covers both results.
	 */
	val allDataDeleted = EventDefinition.create("all_data_deleted").withOneParam(SuccessParam())

	//promo
	val ukraine1yRedeemed = EventDefinition.create("ukraine_1y_redeemed")

	/**
	 * This is the only four-parameter entry here. It mixes Param types with CodeKey, in the order
	 * duration, partner id, campaign id, code.
	 */
	val giftCardRedeemed =
		EventDefinition.create("gift_card_redeemed")
			.withFourParams(DurationParam(), PartnerIdParam(), CampaignIdParam(), CodeKey())

	//notifications
	val notificationsAccepted = EventDefinition.create("notifications_accepted").withOneParam(ViewSourceParam())
	/**
	 * Mirrors notificationsAccepted with the same single ViewSourceParam, so accept and deny are
	 * told apart by event name, not by a parameter.
	 */
	val notificationsDenied = EventDefinition.create("notifications_denied").withOneParam(ViewSourceParam())
	val notificationSettingsOpened = EventDefinition.create("notification_settings_opened")

	//payments
	val couponActivated = EventDefinition.create("coupon_activated").withTwoParams(NameParam(), OfferingIdParam())

	//user
	val dogSwitched = EventDefinition.create("dog_switched").withTwoParams(ViewSourceParam(), IdParam())
	val becameDogParent = EventDefinition.create("became_dog_parent")

	/**
	 * The private entries from here down can be read only inside AppEvents, and none of them
	 * chains a parameter step.
	 */
	private val generalShowAlert = EventDefinition.create("general_show_alert")

	private val appOpenFromRendatiaWidget = EventDefinition.create("app_open_from_rendatia_widget")
	private val appOpenFromRendatiaAccessoryWidget = EventDefinition.create("app_open_from_rendatia_accessory_widget")
	private val appOpenFromWalkTrackerWidget = EventDefinition.create("app_open_from_walk_tracker_widget")
	private val screenshotTaken = EventDefinition.create("screenshot_taken")

	//deeplinking
	private val onelinkDeeplinkResolved = EventDefinition.create("onelink_deeplink_resolved")
	/**
	 * Each deeplink resolver has its own parameterless event name, so the source of a resolution
	 * is distinguished by name alone.
	 */
	private val firUniversalDeeplinkResolved = EventDefinition.create("fir_universal_deeplink_resolved")
	private val dynamicLinkDeeplinkResolved = EventDefinition.create("dynamic_link_deeplink_resolved")
	private val adjustDeeplinkResolved = EventDefinition.create("adjust_deeplink_resolved")
	private val iterableDeeplinkResolved = EventDefinition.create("iterable_deeplink_resolved")
	private val facebookDeferredDeeplinkResolved = EventDefinition.create("facebook_deferred_deeplink_resolved")

	private val appOpenFromClickerControl = EventDefinition.create("app_open_from_clicker_control")
	private val appOpenFromCalendarControl = EventDefinition.create("app_open_from_calendar_control")
}
