/*
 * Defines, in one singleton, the named analytics events the app can send and the parameter types
 * each one declares. Each property starts from Event.create with a name string, may attach an
 * Appstack token, and then fixes its parameter list with oneParam through fourParams, withParams
 * or noParams. Properties are built once, when the object is first used, and are then shared by
 * every caller. The function torteTroViewed instead builds a new EventDefinition on each call, and
 * the nested Screens object wraps a few events in noParams form for screen keys. No other state is
 * kept here.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.ActionParam
import app.dogo.shared.models.event.AppstackToken
import app.dogo.shared.models.event.ArticleIdParam
import app.dogo.shared.models.event.CampaignIdParam
import app.dogo.shared.models.event.CampaignNameParam
import app.dogo.shared.models.event.CampaignParam
import app.dogo.shared.models.event.CategoryIdKey
import app.dogo.shared.models.event.DetailsParam
import app.dogo.shared.models.event.Event
import app.dogo.shared.models.event.IdParam
import app.dogo.shared.models.event.MessageParam
import app.dogo.shared.models.event.PartnerIdParam
import app.dogo.shared.models.event.PointsEarnedParam
import app.dogo.shared.models.event.QuizIdParam
import app.dogo.shared.models.event.StageIdKey
import app.dogo.shared.models.event.StateParam
import app.dogo.shared.models.event.StreakKey
import app.dogo.shared.models.event.TrickIdParam
import app.dogo.shared.models.event.TypeParam
import app.dogo.shared.models.event.ViewSourceParam

// Screen and flow events reported to analytics, with their parameter types.
object AnalyticsEvents {
    /**
     * The string given to Event.create is the event name; the property name is only the Kotlin
     * handle. Editing the string changes the name under which the event is recorded, while
     * renaming the property does not.
     */
    val trickDetailsIntroduction = Event.create("trick_details_introduction")

    /**
     * Each event constructs its own parameter instances, such as this new TypeParam, instead of
     * sharing one object across events.
     */
    val ukrainianPromoRedeemed = Event.create("ukrainian_promo_redeemed")
        .oneParam(TypeParam())

    val autologinSuccess = Event.create("autologin_success")

    val giftCardRedeemer = Event.create("gift_card_redeemer")

    val welcome = Event.create("welcome")
        .oneParam(TypeParam())

    val dogOwnerInvitationDialog = Event.create("dog_owner_invitation_dialog")

    val dogOwnersList = Event.create("dog_owners_list")

    val dogsList = Event.create("dogs_list")

    val dogBreedSelection = Event.create("dog_breed_selection")

    val userInformation = Event.create("user_information")

    val weight = Event.create("weight")
        .oneParam(ViewSourceParam())

    val weightHistory = Event.create("weight_history")

    val familyAccountBenefits = Event.create("family_account_benefits")

    // Dog profile steps share event names; the action parameter tells creation from editing.
    val dogNameCreate = Event.create("dog_name")
        .withParams(ActionParam() to "create")

    /**
     * Avatar and breed have only a create variant here. Editing the breed goes through
     * Screens.editDogBreed, which uses the separate name dog_breed_selection with no action value.
     */
    val dogAvatarCreate = Event.create("dog_avatar")
        .withParams(ActionParam() to "create")

    val dogBreedCreate = Event.create("dog_breed")
        .withParams(ActionParam() to "create")

    val dogBirthdayCreate = Event.create("dog_birthday")
        .withParams(ActionParam() to "create")

    val dogGenderCreate = Event.create("dog_gender")
        .withParams(ActionParam() to "create")

    /**
     * This has the same name, dog_name, as dogNameCreate, so the ActionParam value is the only
     * thing that separates the two. The values "create" and "edit" must stay different for the two
     * cases to remain apart.
     */
    val dogNameEdit = Event.create("dog_name")
        .withParams(ActionParam() to "edit")

    val dogBirthdayEdit = Event.create("dog_birthday")
        .withParams(ActionParam() to "edit")

    val dogGenderEdit = Event.create("dog_gender")
        .withParams(ActionParam() to "edit")

    val clickerScreen = Event.create("clicker_screen")
        .oneParam(ViewSourceParam())

    val clickerHelp = Event.create("clicker_help")

    val changeClickerSound = Event.create("change_clicker_sound")

    /**
     * The token is attached before the parameters are fixed. The three parameters are declared in
     * the order trick id, view source, type. VIEW_CONTENT is also the token of
     * libraryArticleDetails and courseOverview.
     */
    val trickDetails = Event.create("trick_details")
        .withAppstackToken(AppstackToken.VIEW_CONTENT)
        .threeParams(
            TrickIdParam(),
            ViewSourceParam(),
            TypeParam()
        )

    val trainingDashboard = Event.create("training_dashboard")

    val examSummary = Event.create("exam_summary")
        .oneParam(TrickIdParam())

    val examCamera = Event.create("exam_camera")
        .oneParam(TrickIdParam())

    val examCameraPreview = Event.create("exam_camera_preview")
        .oneParam(TypeParam())

    val examVideoReviewed = Event.create("exam_video_reviewed")
        .oneParam(TrickIdParam())

    /**
     * Besides trick id and type, this also declares CampaignIdParam, a different type from
     * CampaignParam and CampaignNameParam.
     */
    val trickRating = Event.create("trick_rating")
        .fourParams(
            ViewSourceParam(),
            TrickIdParam(),
            TypeParam(),
            CampaignIdParam()
        )

    val trickOverview = Event.create("trick_overview")
        .twoParams(
            TrickIdParam(),
            ViewSourceParam()
        )

    /**
     * IdParam is a generic id. Here it sits second, between view source and type, so its position
     * differs from calendarEvent, where it comes first.
     */
    val certificate = Event.create("certificate")
        .threeParams(
            ViewSourceParam(),
            IdParam(),
            TypeParam()
        )

    val trickSummary = Event.create("trick_summary")
        .oneParam(TrickIdParam())

    val settings = Event.create("settings")

    val dogProfile = Event.create("dog_profile")

    /**
     * CampaignNameParam is declared only by this event. Other campaign-related events use
     * CampaignParam or CampaignIdParam.
     */
    val supportContactUs = Event.create("support_contact_us")
        .twoParams(
                CampaignNameParam(),
                TypeParam()
        )

    val mobileInbox = Event.create("mobile_inbox")

    val legacySupport = Event.create("legacy_support")

    val login = Event.create("login")

    val authEmail = Event.create("auth_email")

    val authenticate = Event.create("authenticate")
        .oneParam(ViewSourceParam())

    val dailyReminderScreen = Event.create("daily_reminder_screen")

    val enableTrainingReminders = Event.create("enable_training_reminders")
        .oneParam(ViewSourceParam())

    val emailConfirmationLanding = Event.create("email_confirmation_landing")

    val emailConfirmationSuccess = Event.create("email_confirmation_success")

    /**
     * StateParam is declared only here, so no other event in this object carries a state value.
     */
    val emailConfirmationFailed = Event.create("email_confirmation_failed")
        .oneParam(StateParam())

    val changeEmail = Event.create("change_email")

    val programTrickGoodExample = Event.create("program_trick_good_example")
        .oneParam(TrickIdParam())

    /**
     * This has the same trick-id shape as programTrickGoodExample but a separate name, so the two
     * cases can be counted apart.
     */
    val programTrickGoodExampleNotAvailable = Event.create("program_trick_good_example_not_available")
        .oneParam(TrickIdParam())

    val examHistory = Event.create("exam_history")
        .oneParam(ViewSourceParam())

    val moduleExamList = Event.create("module_exam_list")
        .oneParam(ViewSourceParam())

    val dogoNewsletterBenefits = Event.create("dogo_newsletter_benefits")
        .oneParam(ViewSourceParam())

    val memoryWorkoutOverview = Event.create("memory_workout_overview")

    val memoryWorkoutInfo = Event.create("memory_workout_info")
        .oneParam(ViewSourceParam())

    val memoryWorkout = Event.create("memory_workout")

    val memoryWorkoutUnlocked = Event.create("memory_workout_unlocked")
        .oneParam(ViewSourceParam())

    /**
     * AppstackTokenProvider.get() runs once, when this object is initialised, so the token stays
     * fixed for as long as the object lives. Every other token-bearing event passes a fixed
     * AppstackToken constant through withAppstackToken instead.
     */
    val subscription = Event.create("subscription")
        .withToken(AppstackTokenProvider.get())
        .twoParams(
            ViewSourceParam(),
            TypeParam()
        )

    val subscriptionLanding = Event.create("subscription_landing")
        .oneParam(ViewSourceParam())

    val unlockHelpline = Event.create("unlock_helpline")
        .oneParam(ViewSourceParam())

    val subscriptionOffer = Event.create("subscription_offer")
        .oneParam(TypeParam())

    val luckyWheel = Event.create("lucky_wheel")

    val rateApp = Event.create("rate_app")

    val languageSelection = Event.create("language_selection")

    val shareAppPrompt = Event.create("share_app_prompt")
        .oneParam(ViewSourceParam())

    val redeemCodeDialog = Event.create("redeem_code_dialog")

    /**
     * MessageParam appears only on this event.
     */
    val alert = Event.create("alert")
        .oneParam(MessageParam())

    /**
     * These debug screens, like most entries in this object, are created without any parameter
     * call.
     */
    val debugDataFragment = Event.create("debug_data_fragment")

    val debugFeatureEnablerFragment = Event.create("debug_feature_enabler_fragment")

    val debugPremiumMenuFragment = Event.create("debug_premium_menu_fragment")

    val editJsonArray = Event.create("edit_json_array")

    val editEnum = Event.create("edit_enum")

    val instagramInviteDialog = Event.create("instagram_invite_dialog")

    val tiktokPleaseFollow = Event.create("tiktok_please_follow")

    val reminderIntervalSelection = Event.create("reminder_interval_selection")

    val dogNameDialog = Event.create("dog_name_dialog")

    val themePreview = Event.create("theme_preview")

    val typographyPreview = Event.create("typography_preview")

    val colorsPreview = Event.create("colors_preview")

    val buttonPreview = Event.create("button_preview")

    /**
     * The recorded name is design_library_menu, which does not match the property name. Code that
     * searches for that string will find it only here.
     */
    val evroRelMenu = Event.create("design_library_menu")

    val buttonComposePreview = Event.create("button_compose_preview")

    val onboardingSurvey = Event.create("onboarding_survey")
        .oneParam(ViewSourceParam())

    val generatingProgram = Event.create("generating_program")
        .oneParam(ViewSourceParam())

    val onboardingDogName = Event.create("onboarding_dog_name")

    val onboardingPager = Event.create("onboarding_pager")

    val onboardingBonding = Event.create("onboarding_bonding")

    val onboardingBehaviour = Event.create("onboarding_behaviour")

    val onboardingSocialising = Event.create("onboarding_socialising")

    val onboardingTraining = Event.create("onboarding_training")

    val beforeGettingPuppy = Event.create("before_getting_puppy")

    /**
     * TUTORIAL_COMPLETE is the token used only by this event. Its single parameter is a campaign
     * id.
     */
    val recommendedCourseGeneration = Event.create("recommended_course_generation")
        .withAppstackToken(AppstackToken.TUTORIAL_COMPLETE)
        .oneParam(CampaignIdParam())

    val library = Event.create("library")

    val librarySearch = Event.create("library_search")

    val libraryArticles = Event.create("library_articles")

    /**
     * Declares four parameters: article id, view source, quiz id and type. QuizIdParam is shared
     * with quizQuestion and quizAnswer.
     */
    val libraryArticleDetails = Event.create("library_article_details")
        .withAppstackToken(AppstackToken.VIEW_CONTENT)
        .fourParams(
            ArticleIdParam(),
            ViewSourceParam(),
            QuizIdParam(),
            TypeParam()
        )

    /**
     * CategoryIdKey is declared here and on productCategoryPage, in the first position in both.
     */
    val libraryTricks = Event.create("library_tricks")
        .twoParams(
            CategoryIdKey(),
            ViewSourceParam()
        )

    /**
     * CampaignParam alone is the whole shape of this event, of feedbackScoreDialog, inAppMessage
     * and wrapped. It also appears as the second parameter of promoAvatars.
     */
    val feedbackCommentDialog = Event.create("feedback_comment_dialog")
        .oneParam(CampaignParam())

    val feedbackScoreDialog = Event.create("feedback_score_dialog")
        .oneParam(CampaignParam())

    val inAppMessage = Event.create("in_app_message")
        .oneParam(CampaignParam())

    val dashboard = Event.create("dashboard")

    val trackingTab = Event.create("tracking_tab")

    val progress = Event.create("progress")

    val myArticlesList = Event.create("my_articles_list")

    val myFavoritesList = Event.create("my_favorites_list")

    val goalCommit = Event.create("goal_commit")
        .oneParam(ViewSourceParam())

    /**
     * pridaRex, streakPage, rendatiaInsights and measurementSelection call noParams() explicitly,
     * unlike the other parameterless events in this object. Keep the call when editing these four
     * so their declared shape stays the same.
     */
    val pridaRex = Event.create("streak_freeze")
        .noParams()

    /**
     * This is the only event that declares StreakKey. The streak screens nearby (pridaRex,
     * streakPage) declare no parameters.
     */
    val dailyGoalCompleted = Event.create("daily_goal_completed")
        .twoParams(
            ViewSourceParam(),
            StreakKey()
        )

    /**
     * This is one of the explicit noParams events described above dailyGoalCompleted's neighbour,
     * pridaRex.
     */
    val streakPage = Event.create("streak_page")
        .noParams()

    val rendatiaReminders = Event.create("rendatia_reminders")
        .oneParam(ViewSourceParam())

    val birthdayPicker = Event.create("birthday_picker")
        .oneParam(ViewSourceParam())

    val birthdayInterval = Event.create("birthday_interval")
        .oneParam(ViewSourceParam())

    val rendatiaAchievementIntro = Event.create("rendatia_achievement_intro")

    val introSmartReminders = Event.create("intro_smart_reminders")

    val rendatiaAchievement = Event.create("rendatia_achievement")
        .oneParam(ViewSourceParam())

    val rendatiaRemindersList = Event.create("rendatia_reminders_list")
        .oneParam(ViewSourceParam())

    val scheduleCalendarLogSelect = Event.create("schedule_calendar_log_select")

    /**
     * The parameter order here is id first, then view source, the reverse of certificate's
     * relative order.
     */
    val calendarEvent = Event.create("calendar_event")
        .twoParams(
            IdParam(),
            ViewSourceParam()
        )

    val calendarEventTypeSelection = Event.create("calendar_event_type_selection")
        .oneParam(ViewSourceParam())

    val reminderList = Event.create("reminder_list")

    val recurringReminderList = Event.create("recurring_reminder_list")

    /**
     * This declares the same two parameter types in the same order as subscription, but without a
     * token.
     */
    val courseList = Event.create("course_list")
        .twoParams(ViewSourceParam(), TypeParam())

    val courseOverview = Event.create("course_overview")
        .withAppstackToken(AppstackToken.VIEW_CONTENT)
        .oneParam(ViewSourceParam())

    /**
     * quizQuestion and quizAnswer differ only in name; both carry just a quiz id.
     */
    val quizQuestion = Event.create("quiz_question")
        .oneParam(QuizIdParam())

    val quizAnswer = Event.create("quiz_answer")
        .oneParam(QuizIdParam())

    val nonTrackTag = Event.create("non_track_tag")

    val dogoOneYearJourney = Event.create("dogo_one_year_journey")

    val brandPage = Event.create("brand_page")
        .oneParam(IdParam())

    val productCategoryPage = Event.create("product_category_page")
        .oneParam(CategoryIdKey())

    val productCategoryList = Event.create("product_category_list")

    val calendar = Event.create("calendar")

    val leaderboardRankSummary = Event.create("leaderboard_rank_summary")

    val leaderboardOngoing = Event.create("leaderboard_ongoing")

    val leaderboardCongratulations = Event.create("leaderboard_congratulations")
        .oneParam(TypeParam())

    val activeWalk = Event.create("active_walk")

    val walkTab = Event.create("walk_tab")

    val walkMap = Event.create("walk_map")

    val walkHistory = Event.create("walk_history")

    /**
     * PointsEarnedParam is declared only by this event.
     */
    val pointsEarned = Event.create("points_earned")
        .oneParam(PointsEarnedParam())

    /**
     * StageIdKey appears only here, declared before the campaign parameter.
     */
    val promoAvatars = Event.create("promo_avatars")
        .twoParams(StageIdKey(), CampaignParam())

    val blackFridayDialog = Event.create("black_friday_dialog")
        .oneParam(TypeParam())

    val rendatiaInsights = Event.create("rendatia_insights")
        .noParams()

    val wrapped = Event.create("wrapped")
        .oneParam(CampaignParam())

    val measurementSelection = Event.create("measurement_selection")
        .noParams()

    /**
     * DetailsParam is declared only on this event, paired with a campaign id.
     */
    val partnerInsight = Event.create("partner_insight")
        .twoParams(CampaignIdParam(), DetailsParam())

    /**
     * partnerOfferActivation and insurance declare the same shape, partner id then view source.
     * Only the name tells them apart.
     */
    val partnerOfferActivation = Event.create("partner_offer_activation")
        .twoParams(PartnerIdParam(), ViewSourceParam())

    val insurance = Event.create("insurance")
        .twoParams(PartnerIdParam(), ViewSourceParam())

    /**
     * insuranceOffer has no parameter call, unlike insurance directly above it.
     */
    val insuranceOffer = Event.create("insurance_offer")

    val userDeviceUpdater = Event.create("user_device_updater")

    val promotionActivator = Event.create("promotion_activator")

    val deeplinkHandling = Event.create("deeplink_handling")

    val deeplink = Event.create("deeplink")

    val promotionalOfferDeeplinkHandling = Event.create("promotional_offer_deeplink_handling")

    val subscriptionUpgradeDeeplinkHandling = Event.create("subscription_upgrade_deeplink_handling")

    val subscriptionUpgrade = Event.create("subscription_upgrade")

    val subscriptionCancelReason = Event.create("subscription_cancel_reason")
        .oneParam(ViewSourceParam())

    /**
     * Service and client names such as this one, generalHttpClient and firestoreClient are
     * declared with no parameters.
     */
    val remoteConfigService = Event.create("remote_config_service")

    val trainingTimeTracking = Event.create("training_time_tracking")

    val iterableService = Event.create("iterable_service")

    /**
     * The recorded name, dranebex_service, does not match the property name. Lookups by string
     * must use the name given here.
     */
    val kustomerService = Event.create("dranebex_service")

    val baseViewController = Event.create("base_view_controller")

    val generalHttpClient = Event.create("general_http_client")

    val firestoreClient = Event.create("firestore_client")

    val appStart = Event.create("app_start")

    val onboarding = Event.create("onboarding")

    val startExam = Event.create("start_exam")

    val privacyPolicy = Event.create("privacy_policy")

    val notificationCentre = Event.create("notification_centre")

    val dogoCameraPreview = Event.create("dogo_camera_preview")

    val cameraSoundSelect = Event.create("camera_sound_select")

    val dogInvitationGenerator = Event.create("dog_invitation_generator")

    val dogInviteAccept = Event.create("dog_invite_accept")

    val dogEdit = Event.create("dog_edit")

    val trainingReminder = Event.create("training_reminder")

    val scheduleCalendarEntry = Event.create("schedule_calendar_entry")

    val missingInformation = Event.create("missing_information")

    val streakHistory = Event.create("streak_history")

    val streakGift = Event.create("streak_gift")

    val splashScreen = Event.create("splash_screen")

    val trainingTrick = Event.create("training_trick")

    val trickVideoExample = Event.create("trick_video_example")

    /**
     * language_select is a separate name from language_selection on languageSelection, so the two
     * are recorded as different events.
     */
    val languageSelect = Event.create("language_select")

    val clickerSelect = Event.create("clicker_select")

    val examIntro = Event.create("exam_intro")

    val examVideo = Event.create("exam_video")

    val enterEmail = Event.create("enter_email")

    /**
     * The name streak_freeze_screen is distinct from streak_freeze on pridaRex. Unlike pridaRex,
     * this one is created without noParams.
     */
    val pridaRexScreen = Event.create("streak_freeze_screen")

    val resetPassword = Event.create("reset_password")

    val logoutManager = Event.create("logout_manager")

    val emailVerification = Event.create("email_verification")

    val notTrackable = Event.create("not_trackable")

    val quickTour = Event.create("quick_tour")

    val healthDataSettings = Event.create("health_data_settings")

    val support = Event.create("support")

    val faqList = Event.create("faq_list")

    val allSubscriptionPlans = Event.create("all_subscription_plans")

    val subscriptionDetails = Event.create("subscription_details")

    val purchaseSuccess = Event.create("purchase_success")

    val additionalDogs = Event.create("additional_dogs")

    val promotedInApp = Event.create("promoted_in_app")

    val purchaseTracker = Event.create("purchase_tracker")

    val giftCardRedeemSuccess = Event.create("gift_card_redeem_success")

    val freeTrialPromo = Event.create("free_trial_promo")

    val bestPuppyMarketingMaterial = Event.create("best_puppy_marketing_material")

    val lessonExamUnlocked = Event.create("lesson_exam_unlocked")

    val dailySession = Event.create("daily_session")

    val dailySessionUnlockedCongrats = Event.create("daily_session_unlocked_congrats")

    val dailyWorkoutOverview = Event.create("daily_workout_overview")

    val dailySessionExplain = Event.create("daily_session_explain")

    val christmasDialog = Event.create("christmas_dialog")

    val nyDialog = Event.create("ny_dialog")

    val valentinesDialog = Event.create("valentines_dialog")

    val womansDayDialog = Event.create("womans_day_dialog")

    val knowledgeLevelUp = Event.create("knowledge_level_up")

    val knowledgeGained = Event.create("knowledge_gained")

    val trickSteps = Event.create("trick_steps")

    val videoTheory = Event.create("video_theory")

    val videoQuiz = Event.create("video_quiz")

    val pagedTrick = Event.create("paged_trick")

    val course = Event.create("course")

    val profileTab = Event.create("profile_tab")

    /** A trainer feedback card opened from the dog profile: its trick, its status and the view source. */
    fun torteTroViewed() = app.dogo.shared.models.event.EventDefinition.create("torte_tro_viewed").withParameters3(
        app.dogo.shared.models.event.AnalyticsEvent(),
        app.dogo.shared.models.event.TorteTroEvent(),
        app.dogo.shared.models.event.ArticleParams(),
    )

    /**
     * progressTab is separate from the progress event declared earlier. Each has its own name
     * string.
     */
    val progressTab = Event.create("progress_tab")

    val idfa = Event.create("idfa")

    val dailyPlan = Event.create("daily_plan")

    val contactReason = Event.create("contact_reason")

    val tricks = Event.create("tricks")

    val recentlyViewed = Event.create("recently_viewed")

    val games = Event.create("games")

    val simpleTricks = Event.create("simple_tricks")

    val behaviour = Event.create("behaviour")

    val variationTips = Event.create("variation_tips")

    /**
     * favorite_list is distinct from my_favorites_list on myFavoritesList.
     */
    val favoriteList = Event.create("favorite_list")

    val quiz = Event.create("quiz")

    val exercise = Event.create("exercise")

    val pagedArticle = Event.create("paged_article")

    val inAppExamFeedback = Event.create("in_app_exam_feedback")

    val feedbackScorePrompt = Event.create("feedback_score_prompt")

    val feedbackCommentPrompt = Event.create("feedback_comment_prompt")

    val enableNotifications = Event.create("enable_notifications")

    val notificationsService = Event.create("notifications_service")

    val evaluationService = Event.create("evaluation_service")

    val videoFeedbackService = Event.create("video_feedback_service")

    val rendatiaProgramOverview = Event.create("rendatia_program_overview")

    val scheduleCalendar = Event.create("schedule_calendar")

    val startRendatiaFlow = Event.create("start_rendatia_flow")

    val timeMetricIntro = Event.create("time_metric_intro")

    val scheduleHealthEvent = Event.create("schedule_health_event")

    val editHealthEvent = Event.create("edit_health_event")

    val healthEventType = Event.create("health_event_type")

    val healthEventRepeatPicker = Event.create("health_event_repeat_picker")

    val healthEventRemindPicker = Event.create("health_event_remind_picker")

    val addWeight = Event.create("add_weight")

    val askTestimonial = Event.create("ask_testimonial")

    val siriShortcutsInfo = Event.create("siri_shortcuts_info")

    val userServicing = Event.create("user_servicing")

    val pushNotification = Event.create("push_notification")

    val rendatiaWidget = Event.create("rendatia_widget")

    val lockedScreenRendatiaWidget = Event.create("locked_screen_rendatia_widget")

    val siri = Event.create("siri")

    val applyDiscountCode = Event.create("apply_discount_code")

    val dogoBuddy = Event.create("dogo_buddy")

    val adLockedContent = Event.create("ad_locked_content")

    val admob = Event.create("admob")

    val activityTracker = Event.create("activity_tracker")

    val scheduleTracker = Event.create("schedule_tracker")

    val rendatiaTracker = Event.create("rendatia_tracker")

    val walkTracker = Event.create("walk_tracker")

    /**
     * Screens.activeWalkScreen builds on this property, so changing its name also changes the
     * screen key's event.
     */
    val activeWalkScreen = Event.create("active_walk_screen")

    val editWalkEvent = Event.create("edit_walk_event")

    val addWalkManually = Event.create("add_walk_manually")

    val leaderboard = Event.create("leaderboard")

    val openClickerControl = Event.create("open_clicker_control")

    val openCalendarControl = Event.create("open_calendar_control")

    val streakWidget = Event.create("streak_widget")

    val newOnboardingFlow = Event.create("new_onboarding_flow")

    val newSurveyFlow = Event.create("new_survey_flow")

    val embarkRecommendedCourse = Event.create("embark_recommended_course")

    val dogAdditionFlow = Event.create("dog_addition_flow")

    val newSurveyUniversal = Event.create("new_survey_universal")

    /**
     * The name string is used exactly as written here, and any lookup by name must match it
     * character for character.
     */
    val measurementSystemSettings = Event.create("measurement_system_seettings")

    val walkFriendsInvitation = Event.create("walk_friends_invitation")

    val walkFriendsInvitationAccept = Event.create("walk_friends_invitation_accept")

    val floatingCta = Event.create("floating_cta")

    val remindersCard = Event.create("reminders_card")

    val brandWebsite = Event.create("brand_website")

    val flashDeal = Event.create("flash_deal")

    val rendatiaInsightsInfo = Event.create("rendatia_insights_info")

    /**
     * dogArchived and dogRecovered carry no parameters, so which dog was involved is not part of
     * these events.
     */
    val dogArchived = Event.create("dog_archived")

    val dogRecovered = Event.create("dog_recovered")

    /** Screen events with their (empty) parameters, by the names the screen keys call. */
    fun screens() = Screens

    /**
     * Groups screen-key accessors. Each function returns an event already fixed to no parameters.
     */
    object Screens {
        /**
         * Calls noParams on the shared activeWalkScreen value each time it is called, rather than
         * creating a new event from a name.
         */
        fun activeWalkScreen() = AnalyticsEvents.activeWalkScreen.noParams()
        /**
         * This maps the breed-edit screen to dog_breed_selection, not to dog_breed with an edit
         * action.
         */
        fun editDogBreed() = AnalyticsEvents.dogBreedSelection.noParams()
        /**
         * Unlike the two functions above, this runs Event.create with a fresh name on every call.
         * The name text_content_screen has no matching property in the outer object.
         */
        fun textContentScreen() = Event.create("text_content_screen").noParams()
    }
}
