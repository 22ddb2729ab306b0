/*
 * Reads two consent-related switches from shared preferences; each defaults to false when its key
 * was never written.
 */
package app.dogo.com.dogo_android.service

import android.content.SharedPreferences

class ConsentPreferences(private val pref: SharedPreferences) {

    fun isConsentLayerDisabled(): Boolean {
        return pref.getBoolean("is_consent_layer_disabled", false)
    }

    fun isInAppDisabled(): Boolean {
        return pref.getBoolean("is_in_app_disabled", false)
    }

    companion object
}
