/*
 * Turns raw remote config values, read by key from a RemoteConfigCore, into typed settings for the
 * rest of the app. Most getters read one key as a boolean, string, long, double, list or map.
 * Others map a string through a companion lookup and fall back to a default, or parse JSON through
 * two private Moshi helpers that turn blank or failing input into null or an empty list and report
 * errors to the core. No values are cached here: each call reads the core again, and refreshConfig
 * and clearCache pass straight through to it.
 */
package app.dogo.com.dogo_android.service

import app.dogo.com.dogo_android.feature.ads.house.domain.HouseAdGroup
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdCompletionTriggers
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdFrequencyCaps
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTriggerMode
import app.dogo.com.dogo_android.feature.fi.walktab.domain.model.FiWalkTabFrequencyConfig
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceMarketConfig
import app.dogo.com.dogo_android.feature.subscription.luckydraw.domain.model.LuckyWheelConfig
import app.dogo.com.dogo_android.ads.AdDisplayTarget
import app.dogo.com.dogo_android.enums.LockMode
import app.dogo.com.dogo_android.enums.Period
import app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerScreenItem
import app.dogo.com.dogo_android.onboarding_v2.OnboardingScreenType
import app.dogo.com.dogo_android.progress.ProgressDashboard
import app.dogo.com.dogo_android.subscription.FakeDiscountTimerType
import app.dogo.com.dogo_android.subscription.landing.queue.SubscriptionQueueType
import app.dogo.com.dogo_android.subscription.lifetime.WelcomeOfferTheme
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionBannerStyleType
import app.dogo.com.dogo_android.subscription.tiers.compose.SubscriptionTierComponentType
import app.dogo.com.dogo_android.subscription.tiers.compose.SubscriptionTierMiddleComponentType
import app.dogo.com.dogo_android.subscription.tiers.compose.TestimonialCarouselList
import app.dogo.com.dogo_android.tracking.CmpSettings
import app.dogo.externalmodel.model.AdCompletionTriggersModel
import app.dogo.externalmodel.model.AdConfigModel
import app.dogo.externalmodel.model.AdFrequencyCapsModel
import app.dogo.externalmodel.model.OnboardingRuleSetModel
import app.dogo.externalmodel.model.PopupConfigModel
import app.dogo.externalmodel.model.RotatingAdConfigModel
import app.dogo.externalmodel.model.SubscriptionTiersConfig
import app.dogo.externalmodel.model.WelcomeOfferConfigModel
import crm.CrmPushProvider
import dashboard.TrackingDashboard
import onboarding2.OnboardingRenroDorConfig
import rendatia.SolnoZo
import resources.R

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.lang.reflect.ParameterizedType

/**
 * All the feature-flag and config getters, so it is easy to know which key
 * is where.
 */
class RemoteConfigReader(private val remoteConfigCore: RemoteConfigCore) {

    /**
     * Fallback id lists for the order getters below; each is used only when the configured list
     * comes back empty.
     */
    companion object {
        private val DEFAULT_TRACKING_TAB_ORDER = listOf(
            TrackingDashboard.CardType.TRACKER.cardType,
            TrackingDashboard.CardType.REMINDERS.cardType,
            TrackingDashboard.CardType.WEIGHT.cardType,
        )

        private val DEFAULT_PROGRESS_TAB_ORDER = listOf(
            ProgressDashboard.CardType.EXERCISES.cardType,
            ProgressDashboard.CardType.ARTICLES.cardType,
        )

        /**
         * The three component ids appear twice, once on each side of MiddleSection, and
         * getTiersOrder keeps duplicates, so this default yields seven components in this exact
         * order.
         */
        private val DEFAULT_TIERS_ORDER = listOf(
            SubscriptionTierComponentType.TierSelection.id,
            SubscriptionTierComponentType.Benefits.id,
            SubscriptionTierComponentType.PlanSelection.id,
            SubscriptionTierComponentType.MiddleSection.id,
            SubscriptionTierComponentType.TierSelection.id,
            SubscriptionTierComponentType.Benefits.id,
            SubscriptionTierComponentType.PlanSelection.id,
        )

        private val DEFAULT_TIERS_MIDDLE_ORDER = listOf(
            SubscriptionTierMiddleComponentType.TrialExplanation.id,
            SubscriptionTierMiddleComponentType.Awards.id,
            SubscriptionTierMiddleComponentType.Testimonials.id,
            SubscriptionTierMiddleComponentType.StoreRating.id,
            SubscriptionTierMiddleComponentType.Trainers.id,
            SubscriptionTierMiddleComponentType.Partnerships.id,
        )

        private val DEFAULT_COURSE_IDS = listOf(
            "id_basic_positions_course",
            "id_dog_parenting_101_course",
            "id_home_alone_course",
            "id_leash_walking_course",
            "id_new_home_course",
            "id_rendatia_training_course",
            "id_prevent_jumping",
            "id_recall_course",
            "id_stop_biting_course",
            "id_trick_training_course",
            "embark_course",
        )
    }

    /**
     * Parses a JSON config value; blank or unparsable values give null, parse errors are reported.
     */
    private inline fun <reified T : Any> getPropertyJson(key: String): T? {
        // Every call reads and parses the value again, so a refreshed config is seen on the next
        // call with no reset needed here.
        val json = remoteConfigCore.getString(key)
        // Blank values return null before any adapter is built, so an unset key is not reported as
        // a parse error.
        if (json.isBlank()) return null
        return try {
            // Only the erased class of T reaches Moshi, because it is taken from the reified
            // T::class.java, so type arguments such as those of a Map type are not part of the
            // adapter lookup. KotlinJsonAdapterFactory lets Moshi build Kotlin classes through
            // their constructors.
            val adapter: JsonAdapter<T> = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(T::class.java)
            // A JSON literal null parses to null here without going through the catch block, so
            // callers get null as they do for a blank value.
            adapter.fromJson(json)
        } catch (e: Exception) {
            // Any parse failure is reported with its key and turned into null, so a bad remote
            // value never throws into the caller.
            remoteConfigCore.logParseError(key, e)
            null
        }
    }

    /**
     * Parses a JSON string list config value; blank or unparsable values give an empty list.
     */
    private fun getStringListJson(key: String): List<String> {
        val json = remoteConfigCore.getString(key)
        if (json.isBlank()) return emptyList()
        return try {
            // A parameterized List<String> type is built so Moshi checks each element as a string;
            // '["a","b"]' gives [a, b], while '[1]' or plain text fails, is logged and gives an
            // empty list.
            val type: ParameterizedType = Types.newParameterizedType(List::class.java, String::class.java)
            val adapter: JsonAdapter<List<String>> = Moshi.Builder().build().adapter(type)
            // A JSON null gives an empty list instead of null, so callers of this helper always
            // get a list.
            adapter.fromJson(json) ?: emptyList()
        } catch (e: Exception) {
            remoteConfigCore.logParseError(key, e)
            emptyList()
        }
    }

    // region lock / content gating
    fun isLockPremiumContent(): Boolean = remoteConfigCore.getBoolean("android_lock_premium_content")
    // endregion

    // region legacy standalone
    fun isCreateNpsLogin(): Boolean = remoteConfigCore.getBoolean("android_config_create_nps_login")
    fun isCoursesRecommendedTimeline(): Boolean =
        remoteConfigCore.getBoolean("android_config_courses_recommended_timeline")
    // endregion

    // region string
    fun getMinVerifyEmailSupport(): String =
        remoteConfigCore.getString("android_config_min_verify_email_support")

    fun getInstagramUrl(): String = remoteConfigCore.getString("instagram_follow_us")

    fun getTiktokUrl(): String = remoteConfigCore.getString("tiktok_follow_us")

    fun getDynamicLinkPrefix(): String = remoteConfigCore.getString("android_config_dynamic_link_prefix")

    /**
     * Joins the configured prefix and a string resource with one slash; a prefix P and resource Q
     * give "P/Q", and a blank prefix gives "/Q".
     */
    fun getDynamicLinkUrlWithPath(): String =
        "${getDynamicLinkPrefix()}/${App.app.resources.getString(R.string.dynamic_link_domain_uri_prefix)}"

    /**
     * A null source returns null without touching the config. Otherwise the lookup table is parsed
     * again on each call, and an unknown source, a blank table or an unparsable table all give
     * null.
     */
    fun getPartnerIdForUtmSource(source: String?): String? {
        if (source == null) return null
        return getPropertyJson<Map<String, String>>("utm_source_to_partner_id_lookup_table")
            ?.get(source)
    }

    fun getPopularBreedList(): List<String> =
        remoteConfigCore.getStringList("android_config_popular_breed_list")

    fun getLocationCode(): String = remoteConfigCore.getString("location_code")

    fun getForceImageTricks(): List<String> =
        getStringListJson("android_config_force_image_trick")

    fun getMinSupportedAppVersion(): Long =
        remoteConfigCore.getLong("android_config_min_supported_app_version")

    /**
     * When findByTag returns null for the configured tag, such as an empty or unknown string, the
     * price period falls back to DAY.
     */
    fun getPricePer(): Period =
        Period.findByTag(remoteConfigCore.getString("android_config_price_per"))
            ?: Period.DAY

    fun getCurrentOfferingId(): String =
        remoteConfigCore.getString("android_config_current_offering_id")

    fun getFiOfferingId(): String =
        remoteConfigCore.getString("android_config_fi_offering_id")

    fun getSubscriptionProductStyle(): SubscriptionBannerStyleType =
        SubscriptionBannerStyleType.fromTag(
            remoteConfigCore.getString("android_config_subscription_product_style"),
        )

    fun getDiscountTimerType(): FakeDiscountTimerType =
        FakeDiscountTimerType.from(
            remoteConfigCore.getString("android_config_discount_timer"),
        )

    fun getCrmPushProvider(): CrmPushProvider =
        CrmPushProvider.fromPrefString(remoteConfigCore.getString("crm_push_provider"))

    fun getLockedTricks(): List<String> =
        getStringListJson("android_locked_tricks")

    fun getTricksWithoutClicker(): List<String> =
        getStringListJson("android_config_tricks_without_clicker")

    fun getRecentTricks(): Long = remoteConfigCore.getLong("android_config_recent_tricks")

    fun getProductOrderTiers(): List<String> =
        remoteConfigCore.getStringList("android_config_product_order_tiers")

    internal fun getDisplayBannerAd(): AdDisplayTarget =
        AdDisplayTarget.fromKey(
            remoteConfigCore.getString("android_config_display_banner_ad"),
        )

    /**
     * Returns null when the key is blank or fails to parse, so callers need their own defaults in
     * that case.
     */
    fun getScheduleAttachmentImageQuality(): ScheduleLogImageQualityProperties? =
        getPropertyJson<ScheduleLogImageQualityProperties>("android_config_schedule_attachment_image_quality")

    /**
     * A null partner id gives false without reading the config; otherwise the id must equal a list
     * entry exactly, with case counted.
     */
    fun isPartnerToSkipInsurance(partnerId: String?): Boolean =
        partnerId != null &&
            remoteConfigCore.getStringList("referrer_partner_ids_to_skip_insurance").contains(partnerId)

    /**
     * Kustomer tips & tricks for a given language.
     */
    fun getKustomerTrick(iso2Language: String, trickId: String): String? =
        remoteConfigCore.getNestedMap("android_config_dranebex_tips_and_tricks")[iso2Language]?.get(trickId)

    /**
     * Looks up the language map first, then the id inside it; a missing language or a missing id
     * gives null.
     */
    fun getKustomerCourseTip(iso2Language: String, courseId: String): String? =
        remoteConfigCore.getNestedMap("android_config_dranebex_courses_tips_and_tricks")[iso2Language]?.get(courseId)

    fun getKustomerZendeskArticleLookup(): Map<String, String> =
        remoteConfigCore.getStringMap("dranebex_zendesk_article_lookup")

    /**
     * Entries that fromCardType cannot map are dropped. Unlike the tab order getters, there is no
     * default, so an empty config list gives an empty order.
     */
    fun getWeightInnerCardOrder(): List<WeightInnerScreenItem.CardType> = remoteConfigCore.getStringList("android_config_weight_inner_card_order")
        .mapNotNull { WeightInnerScreenItem.CardType.fromCardType(it) }

    fun getHorizontalProductsOrder(): List<String> =
        remoteConfigCore.getStringList("android_config_horizontal_products_order")
    // endregion

    // region boolean
    fun isFirstTimeHelpCenterRedBadge(): Boolean =
        remoteConfigCore.getBoolean("android_config_first_time_help_center_red_badge")

    fun isDogoCxEnabled(): Boolean =
        remoteConfigCore.getBoolean("android_config_is_dogo_cx_enabled")

    fun isLockHelpCard(): Boolean =
        remoteConfigCore.getBoolean("android_lock_help_card")

    fun isCustomersExperienceEnabled(): Boolean =
        remoteConfigCore.getBoolean("android_config_customers_experience_enabled")

    fun isShowSelectedGoalTestimonial(): Boolean =
        remoteConfigCore.getBoolean("android_config_show_selected_goal_testimonial")

    fun isPaywallWithTrialCtaString(): String =
        remoteConfigCore.getString("android_config_paywall_with_trial_cta_string_key")

    fun isShowRemoveAdsProduct(): Boolean =
        remoteConfigCore.getBoolean("android_config_show_remove_ads_product")

    fun isCourseTraining(): Boolean =
        remoteConfigCore.getBoolean("android_config_course_training")

    fun isConsentGather(): Boolean =
        remoteConfigCore.getBoolean("android_config_consent_gather")

    fun shouldPrepareForRecording(): Boolean =
        remoteConfigCore.getBoolean("android_config_prepare_for_recording")

    fun isEmailConfirmation(): Boolean =
        remoteConfigCore.getBoolean("android_config_email_confirmation")

    // region ADS
    fun isAdmobEnabled(): Boolean = remoteConfigCore.getBoolean("android_config_admob_enabled")
    fun isAdmobAdUnitsEnabled(): Boolean = remoteConfigCore.getBoolean("android_config_admob_ad_units_enabled")
    fun isAdmobCachingEnabled(): Boolean = remoteConfigCore.getBoolean("android_config_admob_caching_enabled")
    // endregion

    fun isHouseAdsEnabled(): Boolean = remoteConfigCore.getBoolean("android_config_house_ads")

    fun isRt1LessonFlow(): Boolean =
        remoteConfigCore.getBoolean("android_config_rt_1_lesson_flow")

    fun isLocalTrainingRemindersEnabled(): Boolean =
        remoteConfigCore.getBoolean("android_config_local_training_reminders_enabled")

    fun isUkPromoLive(): Boolean =
        remoteConfigCore.getBoolean("android_config_uk_promo_live")

    fun isTest41FunFactTestimonial(): Boolean =
        remoteConfigCore.getBoolean("android_config_test_41_fun_fact_testimonial")

    fun isExerciseSubscriptionScreenFromOverview(): Boolean =
        remoteConfigCore.getBoolean("android_config_exercise_subscription_screen_from_overview")

    fun isExamConsentSharingEnabled(): Boolean =
        remoteConfigCore.getBoolean("exam_consent_sharing_enabled")

    fun isMobileInbox(): Boolean =
        remoteConfigCore.getBoolean("android_config_mobile_inbox")

    fun isWelcomeScreenVisualImage(): Boolean =
        remoteConfigCore.getBoolean("android_config_welcome_screen_visual_is_image")

    fun isProductLayoutHorizontal(): Boolean =
        remoteConfigCore.getBoolean("android_config_product_layout_horizontal")

    fun isOnboardingFocusEnabled(): Boolean =
        remoteConfigCore.getBoolean("android_config_onboarding_focus_enabled")

    fun isArticlesSegmentedPages(): Boolean = remoteConfigCore.getBoolean("android_config_articles_segmented_pages")

    fun isSubscriptionShowLockIcon(): Boolean = remoteConfigCore.getBoolean("android_config_subscription_show_lock_icon")

    fun getContentLocked(): LockMode =
        LockMode.findByKey(remoteConfigCore.getString("android_config_subscription_content_locked"))

    fun isNewDogParentsArticlesLocked(): Boolean = remoteConfigCore.getBoolean("android_config_new_dog_parents_articles_locked")

    fun isBeforeAfterDogoImageOnSubscription(): Boolean =
        remoteConfigCore.getBoolean("android_config_before_after_dogo_image_on_subscription")

    fun isFamilyPaywallEnabled(): Boolean =
        remoteConfigCore.getBoolean("android_config_family_paywall_enabled")

    fun isFreeTrialWinBack(): Boolean =
        remoteConfigCore.getBoolean("android_config_free_trial_win_back")

    fun isFacebookLoginDisabled(): Boolean =
        remoteConfigCore.getBoolean("android_config_is_facebook_login_disabled")

    fun isStreakCaringParent(): Boolean =
        remoteConfigCore.getBoolean("android_config_streak_caring_parent")

    fun isPaywallPayForXDayTrial(): Boolean =
        remoteConfigCore.getBoolean("android_config_paywall_pay_for_x_day_trial")

    fun isStreakSelectionGoal(): Boolean =
        remoteConfigCore.getBoolean("android_config_streak_selection_goal")

    fun isPromoSingleOfferScreen(): Boolean =
        remoteConfigCore.getBoolean("android_config_promo_single_offer_screen")

    fun isTrickWithSummary(): Boolean =
        remoteConfigCore.getBoolean("android_config_trick_with_summary")

    fun isVimeoMigrationEnabled(): Boolean =
        remoteConfigCore.getBoolean("android_config_vimeo_migration_enabled")

    fun isInsuranceWebQuoteEnabled(): Boolean =
        remoteConfigCore.getBoolean("android_config_insurance_web_quote_enabled")

    fun isTiersSimplified(): Boolean =
        remoteConfigCore.getBoolean("android_config_tiers_simplified")

    fun isInsuranceOfferArticlesEnabled(): Boolean =
        remoteConfigCore.getBoolean("android_config_insurance_offer_articles_enabled")

    fun isInsuranceOfferHealthTrackingEnabled(): Boolean =
        remoteConfigCore.getBoolean("android_config_insurance_offer_health_tracking_enabled")

    fun isGiftFloatingButtonEnabled(): Boolean =
        remoteConfigCore.getBoolean("android_config_gift_floating_button_enabled")

    /**
     * Show Recommended program screen in new UI.
     */
    fun isRecommendedProgramNewUiV2(): Boolean =
        remoteConfigCore.getBoolean("android_config_recommended_program_new_ui_v2")

    fun isFiPilotEnabled(): Boolean =
        remoteConfigCore.getBoolean("android_config_fi_pilot_enabled")
    // endregion

    // region long
    fun getNoCoursesRecommended(): Int = remoteConfigCore.getLong("android_config_no_courses_recommended").toInt().coerceAtLeast(1)

    fun getCreateNpsTicketMinSymbols(): Long = remoteConfigCore.getLong("android_config_create_nps_ticket_min_symbols")
    // endregion

    // region double
    fun getFiCollarPrice(): Double = remoteConfigCore.getDouble("android_config_fi_collar_price")
    // endregion

    // region theme
    fun getWelcomeOfferTheme(): WelcomeOfferTheme? =
        WelcomeOfferTheme.from(getSubscriptionWelcomeOfferConfig())
    // endregion

    // region remote configs (json)
    fun getWelcomeSubscriptionScreenQueue(): List<SubscriptionQueueType> {
        // Falls back to DEFAULT_LIST whenever fromList yields an empty list, whether the
        // configured list is empty or nothing in it maps to a queue type.
        val queue = SubscriptionQueueType.fromList(remoteConfigCore.getStringList("android_config_welcome_subscription_screen_queue"))
        return queue.ifEmpty { SubscriptionQueueType.DEFAULT_LIST }
    }

    fun getSubscriptionWelcomeOfferConfig(): WelcomeOfferConfigModel? =
        getPropertyJson<WelcomeOfferConfigModel>("android_config_subscription_welcome_offer_config")

    fun getUserTestimonials(): TestimonialCarouselList? =
        getPropertyJson<TestimonialCarouselList>("android_config_user_testimonials_funfacts")

    /**
     * The parsed model may be null on a blank or bad value, and it is passed to fromModel as it
     * is.
     */
    fun getAdsFrequencyCaps(): AdFrequencyCaps =
        AdFrequencyCaps.fromModel(getPropertyJson<AdFrequencyCapsModel>("android_config_ads_frequency_caps"))

    fun getAdsCompletionTriggers(): AdCompletionTriggers =
        AdCompletionTriggers.fromModel(getPropertyJson<AdCompletionTriggersModel>("android_config_ads_completion_triggers"))

    /**
     * A blank or unparsable value uses CmpSettings.getDefault(), so this getter never returns
     * null.
     */
    fun getCmpSettings(): CmpSettings =
        getPropertyJson<CmpSettings>("android_config_cmp_settings") ?: CmpSettings.getDefault()

    fun getAdmobAdFormats(): AdConfigModel? =
        getPropertyJson<AdConfigModel>("android_config_admob_ad_formats")

    fun getAdmobAdUnits(): RotatingAdConfigModel? =
        getPropertyJson<RotatingAdConfigModel>("android_config_admob_ad_units")

    fun getAdmobBannerAdUnits(): RotatingAdConfigModel? =
        getPropertyJson<RotatingAdConfigModel>("android_config_admob_banner_ad_units")

    /**
     * Each house ad group has its own JSON key, and each is parsed with the same rotating ad
     * model.
     */
    fun getHouseAdUnits(group: HouseAdGroup): RotatingAdConfigModel? {
        // Because the when is used as a value, it has to cover every HouseAdGroup, so a new group
        // will not compile until it has a key here.
        val key = when (group) {
            HouseAdGroup.RENDATIA -> "android_config_house_ads_rendatia_ad_units"
            HouseAdGroup.FAMILY -> "android_config_house_ads_family_ad_units"
            HouseAdGroup.GENERIC -> "android_config_house_ads_generic_ad_units"
        }
        return getPropertyJson<RotatingAdConfigModel>(key)
    }

    fun getAdsTriggerMode(): AdTriggerMode =
        AdTriggerMode.fromKey(remoteConfigCore.getString("android_config_ads_trigger_mode"))

    fun getFiWalkTabFrequency(): FiWalkTabFrequencyConfig? =
        getPropertyJson<FiWalkTabFrequencyConfig>("android_config_fi_walk_tab_frequency")

    fun getSubscriptionTiers(): SubscriptionTiersConfig? = getPropertyJson<SubscriptionTiersConfig>("android_config_subscription_tiers_v2")

    fun getInsuranceMarket(): InsuranceMarketConfig? = getPropertyJson<InsuranceMarketConfig>("android_config_insurance_market")

    fun getLuckyWheelConfig(): LuckyWheelConfig? = getPropertyJson<LuckyWheelConfig>("android_config_lucky_wheel_config")

    /**
     * The default is chosen before mapping, so it applies only when the config list is empty. A
     * list like ["unknown"] maps to an empty order instead of the default, and repeated ids are
     * kept.
     */
    fun getTiersOrder(): List<SubscriptionTierComponentType> = remoteConfigCore.getStringList("android_config_tiers_order")
        .ifEmpty { DEFAULT_TIERS_ORDER }
        .mapNotNull(SubscriptionTierComponentType.Companion::from)

    /**
     * As in getTiersOrder, the default replaces only an empty config list, and ids that from
     * cannot map are dropped afterwards.
     */
    fun getTiersMiddleOrder(): List<SubscriptionTierMiddleComponentType> = remoteConfigCore.getStringList("android_config_tiers_middle_order")
        .ifEmpty { DEFAULT_TIERS_MIDDLE_ORDER }
        .mapNotNull(SubscriptionTierMiddleComponentType.Companion::from)

    fun getWeightInnerArticles(): List<String> = getStringListJson("android_config_weight_inner_articles")

    fun getInsuranceOfferPartner(): String = remoteConfigCore.getString("android_config_insurance_offer_partner")

    /**
     * An empty config list uses the two default cards; a non-empty list keeps only the entries
     * findByCardType recognises, in configured order.
     */
    fun getProgressTabOrder(): List<ProgressDashboard.CardType> = remoteConfigCore.getStringList("android_config_progress_tab_order")
        .ifEmpty { DEFAULT_PROGRESS_TAB_ORDER }
        .mapNotNull { ProgressDashboard.CardType.findByCardType(it) }

    /**
     * An empty config list uses the three default cards; otherwise unknown card names are dropped
     * and the configured order is kept.
     */
    fun getTrackingTabOrder(): List<TrackingDashboard.CardType> = remoteConfigCore.getStringList("android_config_tracking_tab_order")
        .ifEmpty { DEFAULT_TRACKING_TAB_ORDER }
        .mapNotNull { TrackingDashboard.CardType.fromCardType(it) }

    /**
     * The whole order comes from one long value, which SolnoZo.from turns into a list.
     */
    fun getSolnoZoOrder(): List<SolnoZo> = SolnoZo.from(remoteConfigCore.getLong("android_config_rendatia_intro_order"))

    fun getRatingsPopup(): PopupConfigModel? =
        getPropertyJson<PopupConfigModel>("android_config_ratings_popup")

    fun getSharePopup(): PopupConfigModel? =
        getPropertyJson<PopupConfigModel>("android_config_share_popup")

    /**
     * The configured keys are handed to fromKeys as they are, with no default applied in this
     * getter.
     */
    fun getOnboardingScreenOrder(): List<OnboardingScreenType> = OnboardingScreenType.fromKeys(remoteConfigCore.getStringList("android_config_onboarding_v2_screen_order"))

    fun shouldShowDogHumanEmojiVideo(): Boolean = remoteConfigCore.getBoolean("android_config_dog_human_emoji_video")

    /** Whether the onboarding survey skips its insurance questions for users of this language. */
    fun isSkipInsurancePrefillEnabled(locale: String): Boolean =
        remoteConfigCore.getStringList("android_config_skip_insurance_prefill_locales").any { it.equals(locale, ignoreCase = true) }

    fun getOnboardingRuleSet(): OnboardingRuleSetModel? = getPropertyJson<OnboardingRuleSetModel>("android_config_onboarding_v2_survey_rule_set")

    fun getOneYearJourney(): OnboardingRenroDorConfig? = getPropertyJson<OnboardingRenroDorConfig>("config_one_year_journey")
    // endregion

    suspend fun refreshConfig(forceRefresh: Boolean = false): Boolean =
        remoteConfigCore.refreshConfig(forceRefresh)

    /**
     * Delegates to the core; getters here hold no copies, so later reads see whatever the core
     * then returns.
     */
    fun clearCache() = remoteConfigCore.clearCache()

    /**
     * Built from the parsed JSON of the attachment image quality key. The raw fields are private,
     * so callers read only the bounded values below.
     */
    data class ScheduleLogImageQualityProperties(
        private val quality: Int,
        private val maxResolution: Int,
    ) {
        // Raises any resolution under 400 to 400; 250 gives 400, and 1080 stays 1080.
        val maxResolutionSafe: Int get() = maxResolution.coerceAtLeast(400)
        // Clamps quality into 20..100; 10 gives 20, 150 gives 100, and 75 stays 75.
        val qualitySafe: Int get() = quality.coerceIn(20, 100)
    }
}
