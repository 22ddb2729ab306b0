/*
 * Wraps one private SharedPreferences file that holds the cached config as Gson JSON, the session
 * counters and times, and the in-app list and base HTML markers. Each setter is one editor change
 * applied with apply(), which updates memory at once and writes to disk in the background. Methods
 * that touch more than one key do it in a single edit, so those keys change together. The generic
 * getters and putters share the file with the named keys, so a caller key equal to one of them
 * overwrites it.
 */
package com.pelveno.core.data.local.sharedpref

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.pelveno.core.Config

/** The SDK's small settings on the device: its cached configuration, session state and in-app HTML. */
class SharedPrefs(private val context: Context) {

    /**
     * Opened on first use, so building the object costs no disk access.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /** Opens the settings file, so later reads don't wait for the disk. */
    fun loadSettings() {
        prefs.all
    }

    /**
     * A missing key and JSON that Gson can't read both give null rather than an exception.
     */
    fun getCachedConfig(): Config? =
        prefs.getString(KEY_CONFIG, null)?.let { runCatching { Gson().fromJson(it, Config::class.java) }.getOrNull() }

    fun saveConfig(deviceId: String, config: Config) {
        prefs.edit().putString(KEY_CONFIG, Gson().toJson(config)).putString(KEY_CONFIG_DEVICE_ID, deviceId).apply()
    }

    fun getString(key: String): String? = prefs.getString(key, null)

    /**
     * A null value removes the key, as SharedPreferences.Editor defines it.
     */
    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun getLong(key: String, default: Long): Long = prefs.getLong(key, default)

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    // --- session ---

    fun getSessionId(): String? = prefs.getString(KEY_SESSION_ID, null)

    fun setSessionId(id: String) = putString(KEY_SESSION_ID, id)

    /**
     * Returns 0 when no start time is saved.
     */
    fun getSessionStartTime(): Long = prefs.getLong(KEY_SESSION_START, 0L)

    fun setSessionStartTime(time: Long) = putLong(KEY_SESSION_START, time)

    /** Where a session without a saved start time starts: when the app last stopped, else now. */
    fun getDefaultSessionStartTime(): Long =
        prefs.getLong(KEY_STOPPED_AT, 0L).takeIf { it != 0L } ?: System.currentTimeMillis()

    fun getStartCount(): Int = prefs.getInt(KEY_START_COUNT, 0)

    fun setStartCount(count: Int) {
        prefs.edit().putInt(KEY_START_COUNT, count).apply()
    }

    fun getStopCount(): Int = prefs.getInt(KEY_STOP_COUNT, 0)

    fun setStopCount(count: Int) {
        prefs.edit().putInt(KEY_STOP_COUNT, count).apply()
    }

    fun getAccumulatedTime(): Long = prefs.getLong(KEY_ACCUMULATED_TIME, 0L)

    fun setAccumulatedTime(time: Long) = putLong(KEY_ACCUMULATED_TIME, time)

    /**
     * Feeds getDefaultSessionStartTime; storing 0 makes that fall back to the current time.
     */
    fun setStoppedAt(time: Long) = putLong(KEY_STOPPED_AT, time)

    fun saveSessionTime(sessionTime: Long, now: Long) {
        prefs.edit().putLong(KEY_SESSION_TIME, sessionTime).putLong(KEY_SESSION_TIME_SAVED_AT, now).apply()
    }

    /**
     * After this, getSessionId is null and getSessionStartTime is 0, while the counts and
     * accumulated time hold the given values.
     */
    fun resetSessionState(startCount: Int, stopCount: Int, accumulatedTime: Long) {
        prefs.edit()
            .putInt(KEY_START_COUNT, startCount)
            .putInt(KEY_STOP_COUNT, stopCount)
            .putLong(KEY_ACCUMULATED_TIME, accumulatedTime)
            .remove(KEY_SESSION_ID)
            .remove(KEY_SESSION_START)
            .apply()
    }

    // --- in-app messages ---

    fun getInAppListVersion(): String? = prefs.getString(KEY_IAM_LIST_VERSION, null)

    /**
     * A null version removes the key, so getInAppListVersion returns null again.
     */
    fun saveInAppListVersion(version: String?) = putString(KEY_IAM_LIST_VERSION, version)

    fun readBaseHtmlAddress(): String? = prefs.getString(KEY_BASE_HTML_ADDRESS, null)

    fun readBaseHtmlVersion(): String? = prefs.getString(KEY_BASE_HTML_VERSION, null)

    fun saveBaseHtmlVersion(version: String) = putString(KEY_BASE_HTML_VERSION, version)

    /** HTML kept in the settings by older versions; empty when there is none. */
    fun readBaseHtml(): String = prefs.getString(KEY_BASE_HTML, null) ?: ""

    /**
     * Only the legacy HTML key goes; the base HTML version and address stay.
     */
    fun clearBaseHtml() {
        prefs.edit().remove(KEY_BASE_HTML).apply()
    }

    /**
     * These strings are the stored key names; changing one leaves values saved under the old name
     * unreadable.
     */
    private companion object {
        const val PREFS_NAME = "pelveno_sdk_settings"
        const val KEY_CONFIG = "config"
        const val KEY_CONFIG_DEVICE_ID = "config_device_id"
        const val KEY_SESSION_ID = "session_id"
        const val KEY_SESSION_START = "session_start_time"
        const val KEY_START_COUNT = "session_start_count"
        const val KEY_STOP_COUNT = "session_stop_count"
        const val KEY_ACCUMULATED_TIME = "session_accumulated_time"
        const val KEY_STOPPED_AT = "session_stopped_at"
        const val KEY_SESSION_TIME = "session_time"
        const val KEY_SESSION_TIME_SAVED_AT = "session_time_saved_at"
        const val KEY_IAM_LIST_VERSION = "iam_list_version"
        const val KEY_BASE_HTML_ADDRESS = "iam_base_html_address"
        const val KEY_BASE_HTML_VERSION = "iam_base_html_version"
        const val KEY_BASE_HTML = "iam_base_html"
    }
}
