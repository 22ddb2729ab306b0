/*
 * Persists two device tokens, a tracking token and its verified flag in one private
 * SharedPreferences file, which is opened lazily on first use. Every setter ignores null, so
 * passing null never clears a stored value; only reset removes all four keys. Writes go through
 * apply, so they reach memory at once and disk in the background.
 */
package com.kustomer.core.utils.helpers

import android.content.Context
import android.content.SharedPreferences

/**
 * Shared preferences store for tracking and device tokens.
 *
 */
internal class KusSharedPreferencesImpl(context: Context) : KusSharedPreferences {
    private val sharedPref: SharedPreferences? by lazy {
        context.getSharedPreferences("Dranebex_dranebex_app_preferences", Context.MODE_PRIVATE)
    }

    private fun getString(key: String): String? = sharedPref?.getString(key, null)
    /**
     * A missing flag reads as false rather than null, so getTokenVerified returns null only when
     * sharedPref itself is null.
     */
    private fun getBoolean(key: String): Boolean? = sharedPref?.getBoolean(key, false)

    //region Save Fun
    private fun saveString(key: String, value: String) {
        this.sharedPref?.edit()?.putString(key, value)?.apply()
    }

    private fun saveBoolean(key: String, value: Boolean) {
        this.sharedPref?.edit()?.putBoolean(key, value)?.apply()
    }

    //endregion

    //region Device Settings
    override fun getCurrentDeviceToken(): String? {
        return getString("dranebex_current_device_token")
    }

    /**
     * A null value leaves any stored token unchanged; use reset to clear it.
     */
    override fun setCurrentDeviceToken(value: String?) {
        value?.let {
            saveString("dranebex_current_device_token", it)
        }
    }

    override fun getNewDeviceToken(): String? {
        return getString("dranebex_new_device_token")
    }

    override fun setNewDeviceToken(value: String?) {
        value?.let {
            saveString("dranebex_new_device_token", it)
        }
    }
    //endregion

    //region Tracking KusSession
    override fun getTrackingToken(): String? {
        return this.getString("tracking_token_pref")
    }

    override fun setTrackingToken(value: String?) {
        value?.let {
            saveString("tracking_token_pref", it)
        }
    }

    override fun getTokenVerified(): Boolean? {
        return this.getBoolean("tracking_token_verified")
    }

    override fun setTokenVerified(value: Boolean?) {
        value?.let {
            saveBoolean("tracking_token_verified", it)
        }
    }

    /**
     * Removes all four keys in a single editor, so they are cleared together by one apply.
     */
    override fun reset() {
        sharedPref?.edit()?.remove("tracking_token_pref")
            ?.remove("tracking_token_verified")
            ?.remove("dranebex_current_device_token")
            ?.remove("dranebex_new_device_token")?.apply()
    }
}
