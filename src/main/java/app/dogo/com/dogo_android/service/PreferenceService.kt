package app.dogo.com.dogo_android.service

import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import java.util.Locale

/**
 * The app's settings and flags, kept in the default shared preferences. The app language is the
 * device language until one is stored.
 */
class PreferenceService(context: Context) {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    private fun string(key: String): String? = prefs.getString(key, null)

    private fun putString(key: String, value: String?) = prefs.edit { putString(key, value) }

    private fun flag(key: String): Boolean = prefs.getBoolean(key, false)

    private fun putFlag(key: String, value: Boolean) = prefs.edit { putBoolean(key, value) }

    // Language

    fun getDeviceLocale(): String = Locale.getDefault().language

    fun getLanguage(): String = string(KEY_LANGUAGE) ?: getDeviceLocale()

    fun getLocale(): String = getLanguage()

    // Launch and onboarding

    fun setOnboardingDone(done: Boolean) = putFlag(KEY_ONBOARDING_DONE, done)

    fun isUserOnboarded(): Boolean = flag(KEY_ONBOARDING_DONE)

    /**
     * The app counts as opened for the first time until onboarding is done.
     */
    fun isFirstOpen(): Boolean = !isUserOnboarded()

    fun getOnboardingStatus(): Boolean = isFirstOpen()

    var noDogs: Boolean
        get() = flag(KEY_NO_DOGS)
        set(value) = putFlag(KEY_NO_DOGS, value)

    var dogNamesBlank: Boolean
        get() = flag(KEY_DOG_NAMES_BLANK)
        set(value) = putFlag(KEY_DOG_NAMES_BLANK, value)

    /**
     * True when the user has to create a dog before the main screen: no dogs, or none named.
     */
    fun getUserStatus(): Boolean = noDogs || dogNamesBlank

    fun setAuthDataInvalid(invalid: Boolean) = putFlag(KEY_AUTH_DATA_INVALID, invalid)

    fun setReferrerPartnerId(partnerId: String) = putString(KEY_REFERRER_PARTNER_ID, partnerId)

    // First-open attribution

    var firstAppOpenBuild: Int?
        get() = if (prefs.contains(KEY_FIRST_OPEN_BUILD)) prefs.getInt(KEY_FIRST_OPEN_BUILD, 0) else null
        set(value) = prefs.edit { if (value == null) remove(KEY_FIRST_OPEN_BUILD) else putInt(KEY_FIRST_OPEN_BUILD, value) }

    var firstAppOpenVersion: String?
        get() = string(KEY_FIRST_OPEN_VERSION)
        set(value) = putString(KEY_FIRST_OPEN_VERSION, value)

    var firstOpenStored: Boolean
        get() = flag(KEY_FIRST_OPEN_STORED)
        set(value) = putFlag(KEY_FIRST_OPEN_STORED, value)

    fun hasStoredMarketingLink(): Boolean = firstOpenStored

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

    var seenOnboardingSurveys: Set<String>
        get() = prefs.getStringSet(KEY_SEEN_ONBOARDING_SURVEYS, null)?.toSet() ?: emptySet()
        set(value) = prefs.edit { putStringSet(KEY_SEEN_ONBOARDING_SURVEYS, value) }

    private companion object {
        const val KEY_LANGUAGE = "app_language"
        const val KEY_ONBOARDING_DONE = "onboarding_done"
        const val KEY_NO_DOGS = "no_dogs"
        const val KEY_DOG_NAMES_BLANK = "dog_names_blank"
        const val KEY_AUTH_DATA_INVALID = "auth_data_invalid"
        const val KEY_REFERRER_PARTNER_ID = "referrer_partner_id"
        const val KEY_FIRST_OPEN_BUILD = "first_app_open_build"
        const val KEY_FIRST_OPEN_VERSION = "first_app_open_version"
        const val KEY_FIRST_OPEN_STORED = "first_open_stored"
        const val KEY_FIRST_OPEN_TIME = "first_open_time"
        const val KEY_FIRST_OPEN_CAMPAIGN = "first_open_campaign"
        const val KEY_FIRST_OPEN_MEDIUM = "first_open_medium"
        const val KEY_FIRST_OPEN_SOURCE = "first_open_source"
        const val KEY_SEEN_ONBOARDING_SURVEYS = "seen_onboarding_surveys"
    }
}
