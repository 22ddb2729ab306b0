/*
 * Keeps the app's settings, one-time flags, counters and timestamps in the default
 * SharedPreferences. Every public accessor pairs a key constant from the companion with one of the
 * small private typed helpers. Because of this, a missing key reads as null, false, 0 or 0L rather
 * than failing, and a few nullable properties check contains first to tell "unset" from a stored
 * zero. Values kept per dog, trick, ad medium, popup type or ad group use a prefix key with the id
 * appended. Lists are stored comma-joined, and debug overrides are kept as one JSON object string.
 * Writes go through the KTX edit block, which applies instead of committing, so later reads see a
 * new value at once while the disk write happens in the background.
 */
package app.dogo.com.dogo_android.service

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import app.dogo.com.dogo_android.enums.PaywallVisibility
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

/**
 * The app's settings, flags and counters, kept in the default shared preferences. The app
 * language is the device language until one is stored. Values kept per dog, trick or popup type
 * are stored under the key followed by that id.
 */
class PreferenceService(private val context: Context) {

    /**
     * The single store that every read and write below goes through, so all keys share one file
     * and one change-listener list.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * A missing key gives null, which the public getters either pass on or replace with their own
     * fallback, such as "" or the device language.
     */
    private fun string(key: String): String? = prefs.getString(key, null)

    /**
     * A null value makes SharedPreferences remove the key, so later reads through string return
     * null again.
     */
    private fun putString(key: String, value: String?) = prefs.edit { putString(key, value) }

    /**
     * The default of false is what makes every flag below start off on a fresh install or after
     * clearSession.
     */
    private fun flag(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    private fun putFlag(key: String, value: Boolean) = prefs.edit { putBoolean(key, value) }

    /**
     * Unset counters and indexes read as 0, so the first increment stores 1.
     */
    private fun int(key: String): Int = prefs.getInt(key, 0)

    private fun putInt(key: String, value: Int) = prefs.edit { putInt(key, value) }

    /**
     * Unset timestamps read as 0L, which callers receive as a real value; only fakeTimerEnd and
     * the fetch interval override turn "unset" into null.
     */
    private fun long(key: String): Long = prefs.getLong(key, 0L)

    private fun putLong(key: String, value: Long) = prefs.edit { putLong(key, value) }

    @PublishedApi
    internal fun storedName(key: String): String? = string(key)

    /**
     * Reads one stored JSON object string as a flat map from key to value; the debug override
     * getters all go through here.
     */
    private fun stringMap(key: String): Map<String, Any> {
        // No stored string means no overrides, so the result is an empty map and no JSON is
        // parsed.
        val json = string(key) ?: return emptyMap()
        // A stored string that is not a JSON object makes this constructor throw JSONException,
        // and nothing here catches it.
        val obj = JSONObject(json)
        // Values keep the types JSONObject gives them; for example, {"a":1,"b":"x"} becomes a -> 1
        // (Integer) and b -> "x".
        return obj.keys().asSequence().associateWith { obj.get(it) }
    }

    /**
     * Listeners hear every change to these preferences, by key.
     */
    fun addListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        prefs.registerOnSharedPreferenceChangeListener(listener)

    /**
     * Needs the same listener instance that was registered; SharedPreferences holds listeners
     * weakly, so a caller must keep its own reference for as long as it wants callbacks.
     */
    fun removeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        prefs.unregisterOnSharedPreferenceChangeListener(listener)

    // Language and region

    fun getDeviceLocale(): String = Locale.getDefault().language

    /**
     * The stored choice wins; otherwise the device language code is used, such as "en" for an
     * English locale. Nothing is written, so a later device change still takes effect until
     * setLanguage is called.
     */
    fun getLanguage(): String = string(KEY_LANGUAGE) ?: getDeviceLocale()

    /**
     * Once stored, every alias below returns this value instead of the device language.
     */
    fun setLanguage(language: String) = putString(KEY_LANGUAGE, language)

    /**
     * Like each language getter through surveyLanguageCode and getSourceLanguage, this returns
     * exactly getLanguage, so they cannot disagree.
     */
    fun getLocale(): String = getLanguage()

    val locale: String
        /**
         * The JVM name avoids a clash with getLocale, since the property's default getter would
         * compile to the same signature.
         */
        @JvmName("localeValue")
        get() = getLanguage()

    fun getAppLocale(): String = getLanguage()

    fun getAppLanguage(): String = getLanguage()

    fun getLanguageCode(): String = getLanguage()

    fun getLocaleTag(): String = getLanguage()

    fun getLocaleCode(): String = getLanguage()

    fun surveyLanguageCode(): String = getLanguage()

    fun getSourceLanguage(): String = getLanguage()

    /**
     * Comes from the default locale, not from the network, and is empty when that locale has no
     * country.
     */
    fun countryCode(): String = Locale.getDefault().country

    // Launch, session and onboarding

    fun setOnboardingDone(done: Boolean) = putFlag(KEY_ONBOARDING_DONE, done)

    /**
     * Reads the same flag that setOnboardingDone writes; it is false until that has been called
     * with true.
     */
    fun isUserOnboarded(): Boolean = flag(KEY_ONBOARDING_DONE)

    /**
     * The app counts as opened for the first time until onboarding is done.
     */
    fun isFirstOpen(): Boolean = !isUserOnboarded()

    /**
     * True means onboarding is still pending, because it returns isFirstOpen and not
     * isUserOnboarded.
     */
    fun getOnboardingStatus(): Boolean = isFirstOpen()

    /**
     * One of the two inputs to getUserStatus.
     */
    var noDogs: Boolean
        get() = flag(KEY_NO_DOGS)
        set(value) = putFlag(KEY_NO_DOGS, value)

    /**
     * The other input to getUserStatus; either flag alone being true makes that method return
     * true.
     */
    var dogNamesBlank: Boolean
        get() = flag(KEY_DOG_NAMES_BLANK)
        set(value) = putFlag(KEY_DOG_NAMES_BLANK, value)

    /**
     * True when the user has to create a dog before the main screen: no dogs, or none named.
     */
    fun getUserStatus(): Boolean = noDogs || dogNamesBlank

    /**
     * Like the other flag properties here, assignment writes at once and reading goes back to the
     * store each time, so there is no in-memory copy to go stale.
     */
    var isLoggedIn: Boolean
        get() = flag(KEY_LOGGED_IN)
        set(value) = putFlag(KEY_LOGGED_IN, value)

    var isPremiumCheckInProgress: Boolean
        get() = flag(KEY_PREMIUM_CHECK_IN_PROGRESS)
        set(value) = putFlag(KEY_PREMIUM_CHECK_IN_PROGRESS, value)

    var isPreviewDismissed: Boolean
        get() = flag(KEY_PREVIEW_DISMISSED)
        set(value) = putFlag(KEY_PREVIEW_DISMISSED, value)

    /**
     * Drops everything stored for the signed-in user.
     */
    fun clearSession() = prefs.edit { clear() }

    fun setAuthDataInvalid(invalid: Boolean) = putFlag(KEY_AUTH_DATA_INVALID, invalid)

    fun setReferrerPartnerId(partnerId: String) = putString(KEY_REFERRER_PARTNER_ID, partnerId)

    fun getUserId(): String? = string(KEY_USER_ID)

    fun userId(): String? = getUserId()

    fun getAffiliateSource(): String? = string(KEY_AFFILIATE_SOURCE)

    fun getTrainingTrialUser(): Boolean = flag(KEY_TRAINING_TRIAL_USER)

    fun isWorkoutAccessTracked(): Boolean = flag(KEY_WORKOUT_ACCESS_TRACKED)

    fun setWorkoutAccessTracked(tracked: Boolean) = putFlag(KEY_WORKOUT_ACCESS_TRACKED, tracked)

    fun isWorkoutShortcutTapped(): Boolean = flag(KEY_WORKOUT_SHORTCUT_TAPPED)

    fun setWorkoutShortcutTapped(tapped: Boolean) = putFlag(KEY_WORKOUT_SHORTCUT_TAPPED, tapped)

    /**
     * The first install time of this package in epoch milliseconds, as a decimal string such as
     * "1700000000000", read from the package manager on each call and never stored.
     */
    fun getInstallTime(): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime.toString()

    fun setOnboardingSeen(seen: Boolean) = putFlag(KEY_ONBOARDING_SEEN, seen)

    fun hasSeenOnboarding(): Boolean = flag(KEY_ONBOARDING_SEEN)

    fun setProfileEdited(edited: Boolean) = putFlag(KEY_PROFILE_EDITED, edited)

    fun isPreferenceEnabled(): Boolean = flag(KEY_PREFERENCE_ENABLED)

    fun setThemeTag(themeTag: String) = putString(KEY_THEME_TAG, themeTag)

    /**
     * An unset tag reads as an empty string, not null.
     */
    fun getThemeTag(): String = string(KEY_THEME_TAG) ?: ""

    // First-open attribution

    var firstAppOpenBuild: Int?
        get() = if (prefs.contains(KEY_FIRST_OPEN_BUILD)) int(KEY_FIRST_OPEN_BUILD) else null
        set(value) = prefs.edit { if (value == null) remove(KEY_FIRST_OPEN_BUILD) else putInt(KEY_FIRST_OPEN_BUILD, value) }

    /**
     * A null assignment removes the key, through putString.
     */
    var firstAppOpenVersion: String?
        get() = string(KEY_FIRST_OPEN_VERSION)
        set(value) = putString(KEY_FIRST_OPEN_VERSION, value)

    var firstOpenStored: Boolean
        get() = flag(KEY_FIRST_OPEN_STORED)
        set(value) = putFlag(KEY_FIRST_OPEN_STORED, value)

    /**
     * Reads the same flag as firstOpenStored, so setting either marks the other.
     */
    fun hasStoredMarketingLink(): Boolean = firstOpenStored

    /**
     * The stored first-open attribution values are plain strings, and each one is null until it is
     * set.
     */
    var storedFirstOpenTime: String?
        get() = string(KEY_FIRST_OPEN_TIME)
        set(value) = putString(KEY_FIRST_OPEN_TIME, value)

    var storedFirstOpenCampaign: String?
        get() = string(KEY_FIRST_OPEN_CAMPAIGN)
        set(value) = putString(KEY_FIRST_OPEN_CAMPAIGN, value)

    var storedFirstOpenMedium: String?
        get() = string(KEY_FIRST_OPEN_MEDIUM)
        set(value) = putString(KEY_FIRST_OPEN_MEDIUM, value)

    var storedFirstOpenSource: String?
        get() = string(KEY_FIRST_OPEN_SOURCE)
        set(value) = putString(KEY_FIRST_OPEN_SOURCE, value)

    /**
     * The getter copies the returned set because Android requires that a set from getStringSet is
     * never modified. Assigning an empty set stores an empty set and does not remove the key.
     */
    var seenOnboardingSurveys: Set<String>
        get() = prefs.getStringSet(KEY_SEEN_ONBOARDING_SURVEYS, null)?.toSet() ?: emptySet()
        set(value) = prefs.edit { putStringSet(KEY_SEEN_ONBOARDING_SURVEYS, value) }

    // Consent

    fun setUserDataConsent(granted: Boolean) = putFlag(KEY_USER_DATA_CONSENT, granted)

    /**
     * False until consent has been stored, so data sync is off on a fresh install and after
     * clearSession.
     */
    fun canSyncUserData(): Boolean = flag(KEY_USER_DATA_CONSENT)

    fun setHasSeenConsentDialog(seen: Boolean) = putFlag(KEY_SEEN_CONSENT_DIALOG, seen)

    /**
     * Inverted read: the dialog is wanted until setHasSeenConsentDialog(true) has been called.
     */
    fun showConsentDialog(): Boolean = !flag(KEY_SEEN_CONSENT_DIALOG)

    fun setVideoConsentGiven(given: Boolean) = putFlag(KEY_VIDEO_CONSENT, given)

    fun getVideoConsentGiven(): Boolean = flag(KEY_VIDEO_CONSENT)

    // Paywall, purchases and offers

    var paywallVisibility: PaywallVisibility
        get() = string(KEY_PAYWALL_VISIBILITY)?.let { PaywallVisibility.valueOf(it) } ?: PaywallVisibility.NOT_SHOW
        set(value) = putString(KEY_PAYWALL_VISIBILITY, value.name)

    /**
     * The JVM name keeps this function apart from the paywallVisibility property setter, which
     * would otherwise compile to the same setPaywallVisibility signature. The property stores the
     * constant's name and reads it back with valueOf; unset gives NOT_SHOW, and a stored name
     * matching no constant makes valueOf throw IllegalArgumentException.
     */
    @JvmName("storePaywallVisibility")
    fun setPaywallVisibility(visibility: PaywallVisibility) {
        // Goes through the property setter, so the stored form is the same either way.
        paywallVisibility = visibility
    }

    /**
     * Passing null removes the pending purchase, after which getPendingPurchaseJson returns null.
     */
    fun setPendingPurchaseJson(json: String?) = putString(KEY_PENDING_PURCHASE, json)

    fun getPendingPurchaseJson(): String? = string(KEY_PENDING_PURCHASE)

    fun setPostPurchaseGracePeriodStart(timeMs: Long) = putLong(KEY_GRACE_PERIOD_START, timeMs)

    fun setCustomerLifetimeValueRequest(json: String?) = putString(KEY_CLV_REQUEST, json)

    fun getCustomerLifetimeValueRequest(): String? = string(KEY_CLV_REQUEST)

    /**
     * The close counter is stored as given; any counting up is left to the caller, who reads with
     * getCloseCount and writes back.
     */
    fun setCloseCount(count: Int) = putInt(KEY_CLOSE_COUNT, count)

    fun getCloseCount(): Int = int(KEY_CLOSE_COUNT)

    /**
     * 0L when nothing has been stored under this key.
     */
    fun lastSeenTimestamp(): Long = long(KEY_LAST_SEEN_TIMESTAMP)

    fun setRemoveAdsCloseCount(count: Int) = putInt(KEY_REMOVE_ADS_CLOSE_COUNT, count)

    fun getRemoveAdsCloseCount(): Int = int(KEY_REMOVE_ADS_CLOSE_COUNT)

    /**
     * contains tells an unset end time, read as null, from a stored 0. Assigning null removes the
     * key instead of storing 0.
     */
    var fakeTimerEnd: Long?
        get() = if (prefs.contains(KEY_FAKE_TIMER_END)) long(KEY_FAKE_TIMER_END) else null
        set(value) = prefs.edit { if (value == null) remove(KEY_FAKE_TIMER_END) else putLong(KEY_FAKE_TIMER_END, value) }

    /**
     * Reads through fakeTimerEnd, so it is null under the same conditions.
     */
    fun fakeOfferEndTimeMs(): Long? = fakeTimerEnd

    fun getLastCouponId(): String? = string(KEY_LAST_COUPON_ID)

    /**
     * Only the most recent coupon id is kept; each call replaces the previous one.
     */
    fun markCouponShown(couponId: String) = putString(KEY_LAST_COUPON_ID, couponId)

    fun setOfferSeen(seen: Boolean) = putFlag(KEY_INSURANCE_OFFER_SEEN, seen)

    fun isOfferSeen(): Boolean = flag(KEY_INSURANCE_OFFER_SEEN)

    /**
     * The offer's shown count, last-shown time and dismissed flag are three separate keys, and
     * each is set on its own.
     */
    fun setFiWalkTabOfferShownCount(count: Int) = putInt(KEY_FI_OFFER_SHOWN_COUNT, count)

    fun getFiWalkTabOfferShownCount(): Int = int(KEY_FI_OFFER_SHOWN_COUNT)

    fun setFiWalkTabOfferLastShownAt(timeMs: Long) = putLong(KEY_FI_OFFER_LAST_SHOWN, timeMs)

    fun getFiWalkTabOfferLastShownAt(): Long = long(KEY_FI_OFFER_LAST_SHOWN)

    fun setFiWalkTabOfferDismissed(dismissed: Boolean) = putFlag(KEY_FI_OFFER_DISMISSED, dismissed)

    fun isFiWalkTabOfferDismissed(): Boolean = flag(KEY_FI_OFFER_DISMISSED)

    fun getLuckyWheelPosition(): Int = int(KEY_LUCKY_WHEEL_POSITION)

    /**
     * Reads the current value, 0 when unset, and stores one more, so the first call after a reset
     * gives 1 and the third gives 3.
     */
    fun incrementLuckyWheelPosition() = putInt(KEY_LUCKY_WHEEL_POSITION, getLuckyWheelPosition() + 1)

    /**
     * Stores 0 rather than removing the key; reads give 0 either way.
     */
    fun resetLuckyWheelPosition() = putInt(KEY_LUCKY_WHEEL_POSITION, 0)

    // Ads

    fun getAdFormatPreference(): String? = string(KEY_AD_FORMAT)

    /**
     * The key is the prefix plus the enum constant's name, so a constant named BANNER uses
     * "ad_rotation_BANNER". Constants with the same name from different enum types share one
     * index.
     */
    fun getRotationIndex(adMedium: Enum<*>): Int = int(KEY_AD_ROTATION + adMedium.name)

    fun saveRotationIndex(adMedium: Enum<*>, index: Int) = putInt(KEY_AD_ROTATION + adMedium.name, index)

    fun groupName(): String? = string(KEY_HOUSE_AD_GROUP)

    /**
     * Null removes the stored group.
     */
    fun saveGroup(groupName: String?) = putString(KEY_HOUSE_AD_GROUP, groupName)

    /**
     * One unit name is kept per group name, under the house ad unit prefix followed by that group
     * name.
     */
    fun unitName(groupName: String): String? = string(KEY_HOUSE_AD_UNIT + groupName)

    fun saveUnitName(groupName: String, unitName: String) = putString(KEY_HOUSE_AD_UNIT + groupName, unitName)

    // Rate limits, popups and reminders

    fun getEventTimestamps(): List<Long> =
        string(KEY_EVENT_TIMESTAMPS)?.split(',')?.mapNotNull { it.toLongOrNull() } ?: emptyList()

    /**
     * Stored comma-joined, so [100, 250] becomes "100,250". getEventTimestamps splits on commas
     * and drops any part that is not a Long. An empty list is stored as "", which reads back as an
     * empty list.
     */
    fun setEventTimestamps(timestamps: List<Long>) = putString(KEY_EVENT_TIMESTAMPS, timestamps.joinToString(","))

    fun getDailyEventCount(): Int = int(KEY_DAILY_EVENT_COUNT)

    /**
     * The daily counters and the last reset day are separate keys; nothing here clears the
     * counters when the day changes.
     */
    fun setDailyEventCount(count: Int) = putInt(KEY_DAILY_EVENT_COUNT, count)

    fun getDailySessionCount(): Int = int(KEY_DAILY_SESSION_COUNT)

    fun setDailySessionCount(count: Int) = putInt(KEY_DAILY_SESSION_COUNT, count)

    fun getLastResetEpochDay(): Long = long(KEY_LAST_RESET_EPOCH_DAY)

    fun setLastResetEpochDay(epochDay: Long) = putLong(KEY_LAST_RESET_EPOCH_DAY, epochDay)

    /**
     * Popup timestamps are kept per enum constant name under this prefix, and read 0L for a type
     * never stored.
     */
    fun getLastPopupTimestamp(type: Enum<*>): Long = long(KEY_LAST_POPUP + type.name)

    fun setLastPopupTimestamp(type: Enum<*>, timeMs: Long) = putLong(KEY_LAST_POPUP + type.name, timeMs)

    /**
     * Action times use their own prefix, so they never overwrite the last-shown time of the same
     * popup type.
     */
    fun getPopupActionTimestamp(type: Enum<*>): Long = long(KEY_POPUP_ACTION + type.name)

    fun setPopupActionTimestamp(type: Enum<*>, timeMs: Long) = putLong(KEY_POPUP_ACTION + type.name, timeMs)

    fun getArticleReadCount(): Int = int(KEY_ARTICLE_READ_COUNT)

    fun setArticleReadCount(count: Int) = putInt(KEY_ARTICLE_READ_COUNT, count)

    fun getTrickRateCount(): Int = int(KEY_TRICK_RATE_COUNT)

    fun setTrickRateCount(count: Int) = putInt(KEY_TRICK_RATE_COUNT, count)

    fun getScheduleLogCount(): Int = int(KEY_SCHEDULE_LOG_COUNT)

    fun setScheduleLogCount(count: Int) = putInt(KEY_SCHEDULE_LOG_COUNT, count)

    fun getHealthEventCount(): Int = int(KEY_HEALTH_EVENT_COUNT)

    fun setHealthEventCount(count: Int) = putInt(KEY_HEALTH_EVENT_COUNT, count)

    fun getWeightLogCount(): Int = int(KEY_WEIGHT_LOG_COUNT)

    fun setWeightLogCount(count: Int) = putInt(KEY_WEIGHT_LOG_COUNT, count)

    fun setReminderShownTimestamp(timeMs: Long) = putLong(KEY_REMINDER_PROMPT_SHOWN, timeMs)

    fun getReminderPromptShownAtMs(): Long = long(KEY_REMINDER_PROMPT_SHOWN)

    /**
     * Read-only here; the value is 0 until the key has been written.
     */
    val permissionRequestCount: Int
        get() = int(KEY_PERMISSION_REQUEST_COUNT)

    /**
     * Returns the property, so both forms always agree.
     */
    fun permissionRequestCount(): Int = permissionRequestCount

    /**
     * The denial count is a separate key from the request count, and the two are set
     * independently.
     */
    fun getPermissionDenialCount(): Int = int(KEY_PERMISSION_DENIAL_COUNT)

    fun setPermissionDenialCount(count: Int) = putInt(KEY_PERMISSION_DENIAL_COUNT, count)

    fun isCameraRationaleShown(): Boolean = flag(KEY_CAMERA_RATIONALE_SHOWN)

    fun setCameraRationaleShown(shown: Boolean) = putFlag(KEY_CAMERA_RATIONALE_SHOWN, shown)

    fun isWorkoutTipShown(): Boolean = flag(KEY_WORKOUT_TIP_SHOWN)

    fun setWorkoutTipShown(shown: Boolean) = putFlag(KEY_WORKOUT_TIP_SHOWN, shown)

    // Training, courses and tricks

    fun setLastStreakDate(date: String) = putString(KEY_LAST_STREAK_DATE, date)

    /**
     * Unset reads as "", not null.
     */
    fun getLastStreakDate(): String = string(KEY_LAST_STREAK_DATE) ?: ""

    /**
     * Per-dog dates share the prefix with the global date, so an empty dogId reads and writes the
     * same key as setLastStreakDate.
     */
    fun setLastStreakDateForDog(dogId: String, date: String) = putString(KEY_LAST_STREAK_DATE + dogId, date)

    fun getLastStreakDateForDog(dogId: String): String = string(KEY_LAST_STREAK_DATE + dogId) ?: ""

    fun setStreakGoalPrompted(prompted: Boolean) = putFlag(KEY_STREAK_GOAL, prompted)

    /**
     * Reads the same key that setStreakGoalPrompted writes, so marking the prompt also makes this
     * true.
     */
    fun isStreakGoalSelected(): Boolean = flag(KEY_STREAK_GOAL)

    /**
     * Tests for the key, not its content: a saved empty set still gives true, and only
     * clearCompletedCourses or clearSession make it false again.
     */
    fun hasStoredCourses(dogId: String): Boolean = prefs.contains(KEY_COMPLETED_COURSES + dogId)

    /**
     * Copied because sets from getStringSet must not be modified; an unsaved dog reads as an empty
     * set.
     */
    fun getCompletedCourses(dogId: String): Set<String> =
        prefs.getStringSet(KEY_COMPLETED_COURSES + dogId, null)?.toSet() ?: emptySet()

    fun saveCompletedCourses(dogId: String, courseIds: Set<String>) =
        prefs.edit { putStringSet(KEY_COMPLETED_COURSES + dogId, courseIds) }

    /**
     * Removes the key, which makes hasStoredCourses false for that dog.
     */
    fun clearCompletedCourses(dogId: String) = prefs.edit { remove(KEY_COMPLETED_COURSES + dogId) }

    /**
     * One active course is kept per dog, and each call replaces the earlier choice.
     */
    fun recordCourseSelection(dogId: String, courseId: String) = putString(KEY_ACTIVE_COURSE + dogId, courseId)

    fun getActiveCourseId(dogId: String): String? = string(KEY_ACTIVE_COURSE + dogId)

    fun setShowCustomizeCoursesScreen(show: Boolean) = putFlag(KEY_SHOW_CUSTOMIZE_COURSES, show)

    /**
     * The same flag drives isEmbarkUnlocked.
     */
    fun setEmbarkCourseGenerated(generated: Boolean) = putFlag(KEY_EMBARK_COURSE_GENERATED, generated)

    /**
     * Embark counts as unlocked once its course has been generated.
     */
    val isEmbarkUnlocked: Boolean
        get() = flag(KEY_EMBARK_COURSE_GENERATED)

    fun hasSeenEmbarkWelcome(): Boolean = flag(KEY_EMBARK_WELCOME_SEEN)

    /**
     * Trick times are kept per trick id and read 0L until stored.
     */
    fun getTrickShownTime(trickId: String): Long = long(KEY_TRICK_SHOWN + trickId)

    fun setTrickShownTime(trickId: String, timeMs: Long) = putLong(KEY_TRICK_SHOWN + trickId, timeMs)

    /**
     * The last-seen time uses its own prefix, separate from the shown time of the same trick.
     */
    fun getTrickLastSeenTime(trickId: String): Long = long(KEY_TRICK_LAST_SEEN + trickId)

    fun setTrickLastSeenTime(trickId: String, timeMs: Long) = putLong(KEY_TRICK_LAST_SEEN + trickId, timeMs)

    fun setTorteTroPromptDismissed(dismissed: Boolean) = putFlag(KEY_TORTETRO_PROMPT_DISMISSED, dismissed)

    /**
     * The enabled flag and the prompt-dismissed flag are separate keys.
     */
    fun isTorteTroEnabled(): Boolean = flag(KEY_TORTETRO_ENABLED)

    fun setTorteTroEnabled(enabled: Boolean) = putFlag(KEY_TORTETRO_ENABLED, enabled)

    fun setClickerSoundId(soundId: Int) = putInt(KEY_CLICKER_SOUND, soundId)

    /**
     * Unset reads as 0.
     */
    fun getClickerSoundId(): Int = int(KEY_CLICKER_SOUND)

    fun isClickerTooltipSeen(): Boolean = flag(KEY_CLICKER_TOOLTIP_SEEN)

    /**
     * This can only set the flag; apart from clearSession there is no call here that turns it off.
     */
    fun setClickerTooltipSeen() = putFlag(KEY_CLICKER_TOOLTIP_SEEN, true)

    /** The clicker sound setting, holding its value at the time of the call. */
    fun getSettingsFlow(): StateFlow<Int> = MutableStateFlow(getClickerSoundId())

    fun setWhistleFrequency(frequency: Float) = prefs.edit { putFloat(KEY_WHISTLE_FREQUENCY, frequency) }

    /**
     * Unset reads as 0f.
     */
    fun getWhistleFrequency(): Float = prefs.getFloat(KEY_WHISTLE_FREQUENCY, 0f)

    /**
     * Writes the same key that isAvatarPromoSeen reads, so saving the images also counts as seeing
     * the promo.
     */
    fun setAvatarPromoImagesSaved(saved: Boolean) = putFlag(KEY_AVATAR_PROMO, saved)

    fun isAvatarPromoSeen(): Boolean = flag(KEY_AVATAR_PROMO)

    // Calendar, health and walks

    fun setRendatiaFlag(dogId: String) = putFlag(KEY_RENDATIA + dogId, true)

    /**
     * False for any dog until setRendatiaFlag has been called for that id; setRendatiaFlag only
     * ever stores true.
     */
    fun hasRendatiaFlag(dogId: String): Boolean = flag(KEY_RENDATIA + dogId)

    /**
     * Returns the same per-dog flag as hasRendatiaFlag.
     */
    fun isRendatiaProgramEnabled(dogId: String): Boolean = hasRendatiaFlag(dogId)

    fun setInsightsUnlocked(dogId: String, unlocked: Boolean) = putFlag(KEY_INSIGHTS_UNLOCKED + dogId, unlocked)

    /**
     * Reads the per-dog insights key written by setInsightsUnlocked, so it is false for a dog
     * never set.
     */
    fun isDogUnlocked(dogId: String): Boolean = flag(KEY_INSIGHTS_UNLOCKED + dogId)

    /**
     * Ids are joined with commas, so an id that contains a comma reads back as two ids.
     */
    fun setCalendarFilterIds(ids: List<String>) = putString(KEY_CALENDAR_FILTERS, ids.joinToString(","))

    /**
     * Empty parts are dropped, so a stored "" or "a,,b" reads back as [] or [a, b].
     */
    fun getCalendarFilterIds(): List<String> = string(KEY_CALENDAR_FILTERS)?.split(",")?.filter { it.isNotEmpty() }.orEmpty()

    /**
     * Stores only the constant's name, not its enum type.
     */
    fun saveDistanceUnit(unit: Enum<*>) = putString(KEY_DISTANCE_UNIT, unit.name)

    /**
     * Looks the stored name up in the type the caller asks for; unset gives null, and a name
     * missing from that enum makes enumValueOf throw IllegalArgumentException.
     */
    inline fun <reified T : Enum<T>> getSavedDistanceUnit(): T? =
        storedName(KEY_DISTANCE_UNIT)?.let { enumValueOf<T>(it) }

    fun saveWeightUnit(unit: Enum<*>) = putString(KEY_WEIGHT_UNIT, unit.name)

    /**
     * Same lookup as the distance unit, under the weight unit key.
     */
    inline fun <reified T : Enum<T>> getSavedWeightUnit(): T? =
        storedName(KEY_WEIGHT_UNIT)?.let { enumValueOf<T>(it) }

    fun setStartWalkPending(pending: Boolean) = putFlag(KEY_START_WALK_PENDING, pending)

    fun setWalkFlowActive(active: Boolean) = putFlag(KEY_WALK_FLOW_ACTIVE, active)

    /**
     * False until the flag has been stored as true.
     */
    fun hasSeenWalkOnboarding(): Boolean = flag(KEY_WALK_ONBOARDING_SEEN)

    // Debug overrides (debug menus)

    fun isTestAdsEnabled(): Boolean = flag(KEY_TEST_ADS)

    /**
     * Debug flags default to false like every other flag here.
     */
    fun isShowOverridesEnabled(): Boolean = flag(KEY_SHOW_OVERRIDES)

    fun setDebugCustomerInfoJson(json: String?) = putString(KEY_DEBUG_CUSTOMER_INFO, json)

    fun getDebugCustomerInfoJson(): String? = string(KEY_DEBUG_CUSTOMER_INFO)

    /**
     * Each of these three map getters parses its own key through stringMap, so each returns an
     * empty map when nothing is stored.
     */
    fun getCustomerPropertyOverrides(): Map<String, Any> = stringMap(KEY_CUSTOMER_PROPERTY_OVERRIDES)

    fun getDebugAttributes(): Map<String, Any> = stringMap(KEY_DEBUG_ATTRIBUTES)

    fun getRemoteConfigOverrides(): Map<String, Any> = stringMap(KEY_REMOTE_CONFIG_OVERRIDES)

    /**
     * Returns the remote config overrides only.
     */
    fun getOverrides(): Map<String, Any> = getRemoteConfigOverrides()

    /** A null value removes the key's override. */
    fun setOverride(key: String, value: Any?) {
        // Rebuilds a JSON object from the current overrides, so other keys survive the change.
        val obj = JSONObject(getRemoteConfigOverrides())
        // Example: with {"a":1} stored, setOverride("b", true) gives {"a":1,"b":true}, and
        // setOverride("a", null) then leaves {"b":true}.
        if (value == null) obj.remove(key) else obj.put(key, value)
        // Writes the whole object back in one string, replacing the previous one.
        putString(KEY_REMOTE_CONFIG_OVERRIDES, obj.toString())
    }

    /** Drops every remote config override. */
    fun clearAll() = prefs.edit { remove(KEY_REMOTE_CONFIG_OVERRIDES) }

    /** The remote config fetch interval in seconds set from the debug menu; null when none is set. */
    fun getFetchIntervalOverride(): Long? = if (prefs.contains(KEY_FETCH_INTERVAL_OVERRIDE)) long(KEY_FETCH_INTERVAL_OVERRIDE) else null

    /** Set when the cached remote config is dropped; the next fetch then ignores the cache. */
    fun shouldSkipCache(): Boolean = flag(KEY_REMOTE_CONFIG_REFRESH_PENDING)

    /**
     * Writes the flag that shouldSkipCache reads.
     */
    fun setRefreshPending(pending: Boolean) = putFlag(KEY_REMOTE_CONFIG_REFRESH_PENDING, pending)

    /**
     * Only customer property overrides count here; remote config overrides and debug attributes do
     * not.
     */
    fun hasActiveDebugOverrides(): Boolean = getCustomerPropertyOverrides().isNotEmpty()

    /**
     * Any stored string counts, including an empty one; only a missing key gives false.
     */
    fun hasDebugOfferOverride(): Boolean = getPremiumOfferingOverride() != null

    /**
     * The stored offering override, or null when none has been set.
     */
    fun getPremiumOfferingOverride(): String? = string(KEY_PREMIUM_OFFERING_OVERRIDE)

    fun getDebugPricePresetLabel(): String? = string(KEY_DEBUG_PRICE_PRESET)

    fun setDebugPricePresetLabel(label: String?) = putString(KEY_DEBUG_PRICE_PRESET, label)

    /**
     * A null code or token removes the stored value.
     */
    fun setDebugGiftCode(code: String?) = putString(KEY_DEBUG_GIFT_CODE, code)

    fun getDebugGiftCode(): String? = string(KEY_DEBUG_GIFT_CODE)

    fun setDebugGiftToken(token: String?) = putString(KEY_DEBUG_GIFT_TOKEN, token)

    fun getDebugGiftToken(): String? = string(KEY_DEBUG_GIFT_TOKEN)

    fun loadPushToken(): String? = string(KEY_PUSH_TOKEN)

    /**
     * Each save replaces the previous token.
     */
    fun savePushToken(token: String) = putString(KEY_PUSH_TOKEN, token)

    @PublishedApi
    internal companion object {
        // These strings are the names on disk. Changing one leaves values saved under the old name
        // unread, and they fall back to their defaults.
        const val KEY_DISTANCE_UNIT = "distance_unit"
        const val KEY_WEIGHT_UNIT = "weight_unit"
        const val KEY_LANGUAGE = "app_language"
        const val KEY_ONBOARDING_DONE = "onboarding_done"
        const val KEY_NO_DOGS = "no_dogs"
        const val KEY_DOG_NAMES_BLANK = "dog_names_blank"
        const val KEY_LOGGED_IN = "logged_in"
        const val KEY_PREMIUM_CHECK_IN_PROGRESS = "premium_check_in_progress"
        const val KEY_PREVIEW_DISMISSED = "dog_preview_dismissed"
        const val KEY_AUTH_DATA_INVALID = "auth_data_invalid"
        const val KEY_REFERRER_PARTNER_ID = "referrer_partner_id"
        const val KEY_USER_ID = "user_id"
        const val KEY_AFFILIATE_SOURCE = "affiliate_source"
        const val KEY_TRAINING_TRIAL_USER = "training_trial_user"
        const val KEY_WORKOUT_ACCESS_TRACKED = "workout_access_tracked"
        const val KEY_WORKOUT_SHORTCUT_TAPPED = "workout_shortcut_tapped"
        const val KEY_ONBOARDING_SEEN = "onboarding_seen"
        const val KEY_PROFILE_EDITED = "profile_edited"
        const val KEY_PREFERENCE_ENABLED = "preference_enabled"
        const val KEY_THEME_TAG = "theme_tag"
        const val KEY_FIRST_OPEN_BUILD = "first_app_open_build"
        const val KEY_FIRST_OPEN_VERSION = "first_app_open_version"
        const val KEY_FIRST_OPEN_STORED = "first_open_stored"
        const val KEY_FIRST_OPEN_TIME = "first_open_time"
        const val KEY_FIRST_OPEN_CAMPAIGN = "first_open_campaign"
        const val KEY_FIRST_OPEN_MEDIUM = "first_open_medium"
        const val KEY_FIRST_OPEN_SOURCE = "first_open_source"
        const val KEY_SEEN_ONBOARDING_SURVEYS = "seen_onboarding_surveys"
        const val KEY_USER_DATA_CONSENT = "user_data_consent"
        const val KEY_SEEN_CONSENT_DIALOG = "seen_consent_dialog"
        const val KEY_VIDEO_CONSENT = "video_consent_given"
        const val KEY_PAYWALL_VISIBILITY = "paywall_visibility"
        const val KEY_PENDING_PURCHASE = "pending_purchase"
        const val KEY_GRACE_PERIOD_START = "post_purchase_grace_period_start"
        const val KEY_CLV_REQUEST = "customer_lifetime_value_request"
        const val KEY_CLOSE_COUNT = "subscription_close_count"
        const val KEY_LAST_SEEN_TIMESTAMP = "subscription_last_seen"
        const val KEY_REMOVE_ADS_CLOSE_COUNT = "remove_ads_close_count"
        const val KEY_FAKE_TIMER_END = "fake_timer_end"
        const val KEY_LAST_COUPON_ID = "last_coupon_id"
        const val KEY_INSURANCE_OFFER_SEEN = "insurance_offer_seen"
        const val KEY_FI_OFFER_SHOWN_COUNT = "fi_walk_tab_offer_shown_count"
        const val KEY_FI_OFFER_LAST_SHOWN = "fi_walk_tab_offer_last_shown"
        const val KEY_FI_OFFER_DISMISSED = "fi_walk_tab_offer_dismissed"
        const val KEY_LUCKY_WHEEL_POSITION = "lucky_wheel_position"
        const val KEY_AD_FORMAT = "ad_format"
        // Keys ending in an underscore are prefixes; a name or id is appended to them before use.
        const val KEY_AD_ROTATION = "ad_rotation_"
        const val KEY_HOUSE_AD_GROUP = "house_ad_group"
        const val KEY_HOUSE_AD_UNIT = "house_ad_unit_"
        const val KEY_EVENT_TIMESTAMPS = "event_timestamps"
        const val KEY_DAILY_EVENT_COUNT = "daily_event_count"
        const val KEY_DAILY_SESSION_COUNT = "daily_session_count"
        const val KEY_LAST_RESET_EPOCH_DAY = "last_reset_epoch_day"
        // Suffixed with a popup type's enum name.
        const val KEY_LAST_POPUP = "last_popup_"
        const val KEY_POPUP_ACTION = "popup_action_"
        const val KEY_ARTICLE_READ_COUNT = "article_read_count"
        const val KEY_TRICK_RATE_COUNT = "trick_rate_count"
        const val KEY_SCHEDULE_LOG_COUNT = "schedule_log_count"
        const val KEY_HEALTH_EVENT_COUNT = "health_event_count"
        const val KEY_WEIGHT_LOG_COUNT = "weight_log_count"
        const val KEY_REMINDER_PROMPT_SHOWN = "reminder_prompt_shown"
        const val KEY_PERMISSION_REQUEST_COUNT = "permission_request_count"
        const val KEY_PERMISSION_DENIAL_COUNT = "permission_denial_count"
        const val KEY_CAMERA_RATIONALE_SHOWN = "camera_rationale_shown"
        const val KEY_WORKOUT_TIP_SHOWN = "workout_tip_shown"
        // Used both alone, for the global streak date, and as a prefix with a dog id.
        const val KEY_LAST_STREAK_DATE = "last_streak_date_"
        const val KEY_STREAK_GOAL = "streak_goal_prompted"
        // Suffixed with a dog id; one set of course ids is kept per dog.
        const val KEY_COMPLETED_COURSES = "completed_courses_"
        const val KEY_ACTIVE_COURSE = "active_course_"
        const val KEY_SHOW_CUSTOMIZE_COURSES = "show_customize_courses"
        const val KEY_EMBARK_COURSE_GENERATED = "embark_course_generated"
        const val KEY_EMBARK_WELCOME_SEEN = "embark_welcome_seen"
        const val KEY_TRICK_SHOWN = "trick_shown_"
        const val KEY_TRICK_LAST_SEEN = "trick_last_seen_"
        const val KEY_TORTETRO_PROMPT_DISMISSED = "tortetro_prompt_dismissed"
        const val KEY_TORTETRO_ENABLED = "tortetro_enabled"
        const val KEY_CLICKER_SOUND = "clicker_sound_id"
        const val KEY_CLICKER_TOOLTIP_SEEN = "clicker_tooltip_seen"
        const val KEY_WHISTLE_FREQUENCY = "whistle_frequency"
        const val KEY_AVATAR_PROMO = "avatar_promo_seen"
        // Suffixed with a dog id, giving one flag per dog.
        const val KEY_RENDATIA = "rendatia_"
        const val KEY_INSIGHTS_UNLOCKED = "insights_unlocked_"
        const val KEY_CALENDAR_FILTERS = "calendar_filter_ids"
        const val KEY_START_WALK_PENDING = "start_walk_pending"
        const val KEY_WALK_FLOW_ACTIVE = "walk_flow_active"
        const val KEY_WALK_ONBOARDING_SEEN = "walk_onboarding_seen"
        const val KEY_TEST_ADS = "debug_test_ads"
        const val KEY_SHOW_OVERRIDES = "debug_show_overrides"
        const val KEY_DEBUG_CUSTOMER_INFO = "debug_customer_info"
        const val KEY_CUSTOMER_PROPERTY_OVERRIDES = "debug_customer_property_overrides"
        const val KEY_DEBUG_ATTRIBUTES = "debug_attributes"
        // Holds one JSON object string, not separate keys, so setOverride must rewrite it whole.
        const val KEY_REMOTE_CONFIG_OVERRIDES = "debug_remote_config_overrides"
        const val KEY_FETCH_INTERVAL_OVERRIDE = "debug_fetch_interval_override"
        // Not a debug key, unlike its neighbours, so it does not carry the debug_ name.
        const val KEY_REMOTE_CONFIG_REFRESH_PENDING = "remote_config_refresh_pending"
        const val KEY_PREMIUM_OFFERING_OVERRIDE = "debug_premium_offering_override"
        const val KEY_DEBUG_PRICE_PRESET = "debug_price_preset"
        const val KEY_DEBUG_GIFT_CODE = "debug_gift_code"
        const val KEY_DEBUG_GIFT_TOKEN = "debug_gift_token"
        // Like every key here, it is cleared by clearSession.
        const val KEY_PUSH_TOKEN = "push_token"
    }
}
