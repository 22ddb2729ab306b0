// Stand-in for the consent SDK's manager (the SDK and its web consent layer are not served by any
// registry). It keeps the user's consent decision in the app's preferences; with no layer to show,
// opening the consent layer records the decision of its reject-all button (every consent type
// denied) and reports it through the registered callbacks.
package net.norrorel.sdk

import android.content.Context
import net.norrorel.sdk.common.callbacks.OnCheckIsConsentRequired
import net.norrorel.sdk.common.callbacks.OnCloseCallback
import net.norrorel.sdk.common.callbacks.OnErrorCallback
import net.norrorel.sdk.common.callbacks.OnNotOpenedCallback
import net.norrorel.sdk.common.callbacks.OnOpenCallback
import net.norrorel.sdk.consentlayer.model.CmpConfig
import net.norrorel.sdk.consentlayer.model.valueObjects.ConsentStatus
import net.norrorel.sdk.consentlayer.model.valueObjects.ConsentType
import net.norrorel.sdk.consentmode.CmpGoogleAnalyticsInterface

class CmpManager private constructor(
    context: Context,
    private val onOpenCallback: OnOpenCallback,
    private val onCloseCallback: OnCloseCallback,
) {
    private val preferences = context.getSharedPreferences("cmp_consent_${CmpConfig.id}", Context.MODE_PRIVATE)
    private var analyticsCallback: CmpGoogleAnalyticsInterface? = null

    fun setGoogleAnalyticsCallback(callback: CmpGoogleAnalyticsInterface) {
        analyticsCallback = callback
    }

    fun hasConsent(): Boolean = preferences.contains(KEY_GRANTED)

    /** The consent-mode state of the stored decision; null before the user has decided. */
    fun getGoogleConsentModeStatus(): Map<ConsentType, ConsentStatus>? {
        if (!hasConsent()) return null
        val status = if (preferences.getBoolean(KEY_GRANTED, false)) ConsentStatus.GRANTED else ConsentStatus.DENIED
        return ConsentType.entries.associateWith { status }
    }

    /** Consent is asked for as long as the user has not decided. */
    fun checkIfConsentIsRequired(callback: OnCheckIsConsentRequired) {
        callback.isConsentRequired(!hasConsent())
    }

    fun openConsentLayer(context: Context) {
        onOpenCallback.onConsentLayerOpened()
        preferences.edit().putBoolean(KEY_GRANTED, false).apply()
        getGoogleConsentModeStatus()?.let { analyticsCallback?.updateGoogleConsent(it) }
        onCloseCallback.onConsentLayerClosed()
    }

    companion object {
        private const val KEY_GRANTED = "granted"

        @Suppress("UNUSED_PARAMETER")
        fun createInstance(
            context: Context,
            cmpConfig: CmpConfig,
            onOpenCallback: OnOpenCallback,
            onCloseCallback: OnCloseCallback,
            onNotOpenedCallback: OnNotOpenedCallback,
            onErrorCallback: OnErrorCallback,
        ): CmpManager = CmpManager(context.applicationContext, onOpenCallback, onCloseCallback)
    }
}
