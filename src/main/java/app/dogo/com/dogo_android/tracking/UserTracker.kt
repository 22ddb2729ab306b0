/*
 * Manages a consent SDK dialog and carries the user's choices into Firebase Analytics and app
 * preferences. Construction fills the shared CmpConfig from remote settings and creates the
 * manager with callbacks. These pause CRM in-app messages while the layer is open and resume them
 * when it closes, fails or is not shown. checkAndOpenConsentDialog runs on the IO dispatcher and
 * checks, in order, whether gathering is off, consent is already stored, or consent is not
 * required. Only if none of these holds does it open the layer on the main dispatcher. Consent
 * maps coming back from the SDK are mirrored into Firebase consent settings.
 */
package app.dogo.com.dogo_android.tracking

import android.content.Context
import app.dogo.analytics.PrivacyEvents
import app.dogo.com.dogo_android.crm.CrmInAppPauser
import app.dogo.com.dogo_android.service.ConsentPreferences
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.norrorel.sdk.CmpManager
import net.norrorel.sdk.common.CmpError
import net.norrorel.sdk.common.callbacks.OnCheckIsConsentRequired
import net.norrorel.sdk.common.callbacks.OnCloseCallback
import net.norrorel.sdk.common.callbacks.OnErrorCallback
import net.norrorel.sdk.common.callbacks.OnNotOpenedCallback
import net.norrorel.sdk.common.callbacks.OnOpenCallback
import net.norrorel.sdk.consentlayer.model.CmpConfig
import net.norrorel.sdk.consentlayer.model.valueObjects.ConsentStatus
import net.norrorel.sdk.consentlayer.model.valueObjects.ConsentType

class UserTracker(
    private val remoteConfigService: RemoteConfigReader,
    private val appContext: Context,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val preferenceService: PreferenceService,
    private val tracker: AnalyticsTracker,
    private val overrideSharedPreference: ConsentPreferences,
    private val crmInAppMessagingController: CrmInAppPauser,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) {

    /**
     * Read once at construction, so later remote config changes don't reach CmpConfig.
     */
    private val consentConfig = remoteConfigService.getCmpSettings()
    private val cmpManager: CmpManager

    init {
        // CmpConfig is used as a single shared object here, so these fields must be set before
        // createInstance reads it below.
        CmpConfig.apply {
            id = consentConfig.id
            domain = consentConfig.domain
            appName = consentConfig.appName
            language = ""
            isDebugMode = false
        }

        // Opening the layer logs the shown event, pauses in-app messages and marks the dialog as
        // seen, and every other outcome unpauses them.
        val onOpenCallback = OnOpenCallback {
            tracker.logEvent(PrivacyEvents.privacySettingsShown.build())
            setPaused(true)
            preferenceService.setHasSeenConsentDialog(true)
        }

        val onCloseCallback = OnCloseCallback { setPaused(false) }

        val onNotOpenedCallback = OnNotOpenedCallback { setPaused(false) }

        val onErrorCallback = OnErrorCallback { cmpError, message ->
            logConsentError(cmpError, message)
            setPaused(false)
        }

        cmpManager = CmpManager.createInstance(
            context = appContext,
            cmpConfig = CmpConfig,
            onOpenCallback = onOpenCallback,
            onCloseCallback = onCloseCallback,
            onNotOpenedCallback = onNotOpenedCallback,
            onErrorCallback = onErrorCallback
        )

        // The SDK hands over its Google consent mode map here, and applyConsent mirrors it into
        // Firebase.
        cmpManager.setGoogleAnalyticsCallback { consentMap ->
            applyConsent(consentMap)
        }
    }

    /**
     * Maps each SDK consent type and status to its Firebase counterpart one entry at a time, so a
     * type missing from the incoming map is not passed to setConsent at all.
     */
    private fun applyConsent(consentMap: Map<ConsentType, ConsentStatus>) {
        val status = mutableMapOf<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>()
        consentMap.forEach { (consentType, consentStatus) ->
            val type = when (consentType) {
                ConsentType.ANALYTICS_STORAGE -> FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE
                ConsentType.AD_STORAGE -> FirebaseAnalytics.ConsentType.AD_STORAGE
                ConsentType.AD_USER_DATA -> FirebaseAnalytics.ConsentType.AD_USER_DATA
                ConsentType.AD_PERSONALIZATION -> FirebaseAnalytics.ConsentType.AD_PERSONALIZATION
            }
            val s = when (consentStatus) {
                ConsentStatus.GRANTED -> FirebaseAnalytics.ConsentStatus.GRANTED
                ConsentStatus.DENIED -> FirebaseAnalytics.ConsentStatus.DENIED
            }
            status[type] = s
        }
        firebaseAnalytics.setConsent(status)
        // The app instance id is fetched only when this update grants analytics storage.
        if (status[FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE] == FirebaseAnalytics.ConsentStatus.GRANTED) {
            tracker.fetchAppInstanceId()
        }

        // A missing AD_USER_DATA entry counts as not granted and stores false.
        preferenceService.setUserDataConsent(
            consentMap[ConsentType.AD_USER_DATA] == ConsentStatus.GRANTED
        )
    }

    private fun setPaused(isPaused: Boolean) {
        crmInAppMessagingController.applyInAppPause(isPaused)
    }

    private fun hasConsent(): Boolean {
        return cmpManager.hasConsent()
    }

    // Asks the consent SDK whether the consent layer has to be shown
    private suspend fun isConsentRequired(): Boolean = suspendCoroutine { continuation ->
        cmpManager.checkIfConsentIsRequired(object : OnCheckIsConsentRequired {
            override fun isConsentRequired(response: Boolean) {
                // The suspended caller resumes only from this callback, taking the SDK's answer as
                // its result.
                continuation.resume(response)
            }
        })
    }

    private fun logConsentError(cmpError: CmpError, message: String) {
        val errorMessage = when (cmpError) {
            CmpError.ConsentLayerError -> "Consent layer error: $message"
            CmpError.ConsentReadWriteError -> "Consent read/write error: $message"
            CmpError.NetworkError -> "Network error: $message"
            CmpError.TimeoutError -> "Timeout error: $message"
        }
        // The error kind is put in front of the SDK message and reported as an exception through
        // AnalyticsTracker.
        AnalyticsTracker.logException(Exception(errorMessage))
    }

    fun checkAndOpenConsentDialog() {
        // Launches in a new scope on the IO dispatcher that is not tied to any lifecycle, so this
        // call returns at once.
        CoroutineScope(dispatcher).launch {
            // If the layer is turned off locally or gathering is turned off remotely, user data
            // consent is taken as granted and messages are unpaused.
            if (overrideSharedPreference.isConsentLayerDisabled() || !remoteConfigService.isConsentGather()) {
                preferenceService.setUserDataConsent(true)
                setPaused(false)
                return@launch
            }

            if (hasConsent()) {
                // Set the ad user data consent in preferences
                if (!preferenceService.canSyncUserData()) {
                    val googleConsentModeStatus = cmpManager.getGoogleConsentModeStatus()
                    val consentMap = googleConsentModeStatus ?: emptyMap()
                    preferenceService.setUserDataConsent(consentMap[ConsentType.AD_USER_DATA] == ConsentStatus.GRANTED)
                }
                setPaused(false)
                return@launch
            }
            // If the SDK reports that consent isn't required, user data consent is treated as
            // granted.
            if (!isConsentRequired()) {
                preferenceService.setUserDataConsent(true)
                setPaused(false)
                return@launch
            }

            // Opening the layer is UI work, so it switches to the main dispatcher, and the pause
            // then happens in onOpenCallback.
            withContext(mainDispatcher) {
                cmpManager.openConsentLayer(appContext)
            }
        }
    }

    /**
     * True only when remote gathering is on and preferences say to show the dialog, and it does
     * not look at stored consent.
     */
    fun isConsentDialogEnabled(): Boolean {
        return remoteConfigService.isConsentGather() && preferenceService.showConsentDialog()
    }

    fun openConsentLayer() {
        // Opens the layer straight away on the caller's thread, without any of the checks in
        // checkAndOpenConsentDialog.
        cmpManager.openConsentLayer(appContext)
    }

}
