package app.dogo.shared.models.event

import app.dogo.shared.pelveno.EventNameMapper

/**
 * Public analytics properties that can be set on external tracking tools and fetched from analytics
 * Maps directly to external tool field names
 */
enum class AnalyticsProperty(
    val key: String,
    val trackFirebase: Boolean = true,
    val trackAmplitude: Boolean = true,
    val trackIterable: Boolean = true,
    val trackRevenueCat: Boolean = false,
    val iterableOverrideKey: String? = null,
    val trackPelveno: Boolean = trackIterable,
    private val pelvenoFieldOverride: PelvenoField? = null
) {
    /**
     * Setting trackIterable to false also turns Pelveno off, because trackPelveno defaults to the
     * trackIterable value.
     */
    UserId(
        key = "user_firebase_id",
        trackIterable = false),
    // First app open properties
    FirstAppOpenCampaign(key = "first_open_campaign"),
    FirstAppOpenSource(key = "first_open_source"),
    FirstAppOpenMedium(key = "first_open_medium"),
    FirstAppOpenVersion(key = "first_open_version"),
    FirstAppOpenBuild(key = "first_open_build"),
    /**
     * This is the only first-open value that is not sent to Firebase.
     */
    FirstAppOpenTime(key = "first_open_time", trackFirebase = false),

    // Last used app open values
    AppOpenCampaign(key = "app_open_campaign"),
    AppOpenSource(key = "app_open_source"),
    AppOpenMedium(key = "app_open_medium"),
    CurrentDogName(key = "current_dog_name"),
    CurrentDogBreed(key = "current_dog_breed"),
    CurrentDogAge(key = "current_dog_age"),

    TricksRated(key = "rated_tricks"),

    /**
     * Only Experiments is also sent to RevenueCat, since trackRevenueCat defaults to false.
     */
    Experiments(key = "experiments", trackRevenueCat = true), 
    AbTestBucket(key = "ab_test_bucket"),
    Entitlements(key = "entitlements"), 
    CurrentStreak(key = "current_streak"),
    LongestStreak(key = "longest_streak"),
    CurrentDogEntitlements(key = "current_dog_entitlements"),
    CurrentDogAgeInitial(key = "current_dog_age_initial"),
    /**
     * Pelveno is turned off explicitly, while Iterable stays on.
     */
    FcmToken(key = "fcm_token", trackPelveno = false),

    // Dog birthday month and day properties
    CurrentDogBirthdayMonth(
        key = "current_dog_birthday_month",
        trackFirebase = false
    ),
    CurrentDogBirthdayDay(
        key = "current_dog_birthday_day",
        trackFirebase = false
    ),

    /**
     * Goes to Pelveno only. trackPelveno has to be set explicitly, because trackIterable is false.
     */
    CurrentDogBirthdayReg(
        key = "current_dog_birthday_reg",
        trackFirebase = false,
        trackAmplitude = false,
        trackIterable = false,
        trackPelveno = true
    ),

    CurrentDogBreedId(key = "current_dog_breed_id"),

    // Identifier for the current dog
    CurrentDogId(key = "current_dog_id"),

    CurrentDogProfileUrl(
        key = "current_dog_profile_url",
        trackFirebase = false
    ),
    
    CurrentDogGender(
        key = "current_dog_gender",
        trackFirebase = false,
    ),
    RecommendationScore(
        key = "recommendation_score",
        trackFirebase = false
    ),
    TrainingReminderWeekdays(
        key = "training_reminder_weekdays",
        trackFirebase = false
    ),
    TrainingReminderTimeMin(
        key = "training_reminder_time_min",
        trackFirebase = false
    ),
    TrainingReminderEnabled(
        key = "training_reminder_enabled",
        trackFirebase = false
    ),
    /**
     * iterableKey becomes "timeZone" here, while key stays "timezone".
     */
    Timezone(key = "timezone", iterableOverrideKey = "timeZone"),
    Locale(key = "locale"),
    OnboardingSurvey(
        key = "onboarding_survey",
        trackFirebase = false
    ),
    // Screen resolution properties
    ScreenHeight(key = "screen_height"),
    ScreenWidth(key = "screen_width"),
    DogCount(key = "dog_count"),
    /**
     * The key "experiment_new_dog_3" does not follow the entry name, so search by key.
     */
    NewDogExperimentParticipant(key = "experiment_new_dog_3"),
    /**
     * With trackIterable false, Pelveno is also off through the trackPelveno default.
     */
    CommittedStreakGoal(
        key = "committed_streak_goal",
        trackFirebase = false,
        trackIterable = false
    ),
    /**
     * The key is "is_dog_parent", without "user". Iterable, and therefore Pelveno, are off.
     */
    IsUserDogParent(
        key = "is_dog_parent",
        trackFirebase = false,
        trackIterable = false
    ),
    UserAppsInstalled(
        key = "user_apps_installed",
        trackFirebase = false
    ),
    FocusedCourseId(key = "focused_course"),
    
    BookmarkedCourses(key = "bookmarked_courses"),

    PartnerSource(key = "partner_source"),

    CurrentRendatiaCleanDayStreak(
        key = "current_rendatia_clean_day_streak",
        trackFirebase = false
    ),
    HasSetRendatiaReminders(
        key = "has_set_rendatia_reminders"
    ),

    FontScale(
        key = "font_scale",
        trackFirebase = false
    ),
    ReferrerPartnerId(
        key = "referrer_partner_id"
    ),
    /**
     * The key "rendatia_insights_unlocked" is worded differently from the entry name.
     */
    HasUnlockedInsights(
        key = "rendatia_insights_unlocked"
    ),
    WeightMeasurement(
        key = "weight_measurement"
    ),
    DistanceMeasurement(
        key = "distance_measurement"
    ),
    HasWatchApp(
        key = "has_watch_app"),
    EntitlementTier(key = "entitlement_tier"),
    EmailVerified(key = "email_verified"),
    CurrentDogBirthdayYear(key = "current_dog_birthday_year"),
    CurrentWalkStreak(key = "current_walk_streak"),
    /**
     * This key is camelCase, unlike the snake_case keys elsewhere in this enum.
     */
    LastWorkoutTimeMs(key = "lastWorkoutTimeMs"),
    CurrentKnowledgeLevel(key = "current_knowledge_level"),
    CurrentKnowledgePoints(key = "current_knowledge_points"),
    HealthKitAllowed(key = "health_kit_allowed"),
    AppstackId(key = "appstack_id"),
    AppstackMediaSource(key = "appstack_media_source"),
    AppstackCampaign(key = "appstack_campaign"),
    AppstackAdGroup(key = "appstack_ad_group"),
    AppstackAd(key = "appstack_ad"),
    /**
     * No entry sets pelvenoFieldOverride, so pelvenoField is always built from key under the "APP"
     * list.
     */
    AppstackKeyword(key = "appstack_keyword");

    /**
     * Falls back to key when no override is set; only Timezone sets an override.
     */
    val iterableKey: String
        get() = iterableOverrideKey ?: key
    
    /**
     * Get the properly formatted pelvenoField automatically from the key
     * Uses EventNameMapper to convert the key
     * If custom field name is specified, uses that instead
     */
    val pelvenoField: PelvenoField
        get() = pelvenoFieldOverride ?: PelvenoField.create(EventNameMapper.toCamelCase(key))
}
