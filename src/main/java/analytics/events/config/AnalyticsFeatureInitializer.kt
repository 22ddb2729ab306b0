/*
 * Starts an app-settings load and, when it succeeds, asks FeatureChecker about eleven features in
 * a fixed order. Each answer goes to a private helper that turns on the matching manager or filter
 * only when the answer is true. Nothing is ever switched off here, and a settings error enables
 * nothing. CrashShield guards the entry: if it reports this object as crashing, initialize returns
 * at once. A throwable from starting the load is passed to CrashShield instead of leaving the
 * catch block.
 */
package analytics.events.config

import aam.AamManager
import app.dogo.eventfilter.EventNameFilter
import app.eventfilter.MacaRuleMatcher
import app.eventfilter.ProtectedModeManager
import app.eventfilter.RedactedEventFilter
import app.eventfilter.SensitiveParamFilter
import com.facebook.appevents.cloudbridge.AppEventsCAPIManager
import deactivation.EventDeactivationManager
import iap.IapLoggingManager
import privacy.PrivacyProtectionManager
import restrictivedata.RestrictiveDataFilterManager
import settings.AppSettings
import settings.AppSettingsManager
import settings.FeatureChecker
import shield.CrashShield

/**
 * Once app settings are fetched, checks each feature and enables the ones
 * that are turned on.
 */
object AnalyticsFeatureInitializer {
    /**
     * JvmStatic lets Java callers invoke this as a static method instead of going through the
     * object's instance. Each call starts its own settings load and, on success, runs all eleven
     * checks again.
     */
    @JvmStatic
    fun initialize() {
        // The crash check runs before any other work, so a flagged object never even requests
        // settings.
        if (CrashShield.isObjectCrashing(this@AnalyticsFeatureInitializer.javaClass)) {
            return
        }
        try {
            // Only the callback decides what gets enabled; initialize itself turns on no feature
            // directly.
            AppSettingsManager.loadAppSettingsAsync(
                object : AppSettingsManager.AppSettingsCallback
                {
                    // A failed settings load is ignored. No feature check runs, so every feature
                    // keeps whatever state it already had.
                    override fun onError() {}
                    // fetchedAppSettings is not read here; each decision comes from FeatureChecker
                    // instead. Checks are issued in the order written, from AAM first to
                    // CloudBridge last.
                    override fun onSuccess(fetchedAppSettings: AppSettings) {
                        // checkFeature reports its answer through the Boolean lambda, which
                        // forwards it unchanged to the matching private helper.
                        FeatureChecker.checkFeature(
                            FeatureChecker.Feature.AAM
                        ) { enabled: Boolean -> this@AnalyticsFeatureInitializer.enableAam(enabled) }
                        FeatureChecker.checkFeature(
                            FeatureChecker.Feature.RestrictiveDataFiltering
                        ) { enabled: Boolean ->
                            this@AnalyticsFeatureInitializer.enableRestrictiveDataFiltering(
                                enabled
                            )
                        }
                        FeatureChecker.checkFeature(
                            FeatureChecker.Feature.PrivacyProtection
                        ) { enabled: Boolean ->
                            this@AnalyticsFeatureInitializer.enablePrivacyProtection(
                                enabled
                            )
                        }
                        FeatureChecker.checkFeature(
                            FeatureChecker.Feature.EventDeactivation
                        ) { enabled: Boolean ->
                            this@AnalyticsFeatureInitializer.enableEventDeactivation(
                                enabled
                            )
                        }
                        FeatureChecker.checkFeature(
                            FeatureChecker.Feature.IapLogging
                        ) { enabled: Boolean -> this@AnalyticsFeatureInitializer.enableIapLogging(enabled) }
                        FeatureChecker.checkFeature(
                            FeatureChecker.Feature.ProtectedMode
                        ) { enabled: Boolean ->
                            this@AnalyticsFeatureInitializer.enableProtectedMode(
                                enabled
                            )
                        }
                        FeatureChecker.checkFeature(
                            FeatureChecker.Feature.MACARuleMatching
                        ) { enabled: Boolean ->
                            this@AnalyticsFeatureInitializer.enableMacaRuleMatching(
                                enabled
                            )
                        }
                        // BlocklistEvents maps to a helper that calls EventNameFilter.initialize
                        // rather than an enable method.
                        FeatureChecker.checkFeature(
                            FeatureChecker.Feature.BlocklistEvents
                        ) { enabled: Boolean ->
                            this@AnalyticsFeatureInitializer.enableBlocklistEvents(
                                enabled
                            )
                        }
                        FeatureChecker.checkFeature(
                            FeatureChecker.Feature.FilterRedactedEvents
                        ) { enabled: Boolean ->
                            this@AnalyticsFeatureInitializer.enableFilterRedactedEvents(
                                enabled
                            )
                        }
                        FeatureChecker.checkFeature(
                            FeatureChecker.Feature.FilterSensitiveParams
                        ) { enabled: Boolean ->
                            this@AnalyticsFeatureInitializer.enableFilterSensitiveParams(
                                enabled
                            )
                        }
                        FeatureChecker.checkFeature(
                            FeatureChecker.Feature.CloudBridge
                        ) { enabled: Boolean -> this@AnalyticsFeatureInitializer.enableCloudBridge(enabled) }
                    }
                }
            )
        } catch (e: Throwable) {
            // The throwable is handed to CrashShield together with this class instead of
            // propagating out of this catch.
            CrashShield.handleThrowable(e, this.javaClass)
        }
    }

    /**
     * Every helper below follows one pattern: true calls its target once, and false does nothing.
     * A feature that is already on therefore stays on even when its check later reports false.
     */
    private fun enableAam(enabled: Boolean) {
        if (enabled) {
            AamManager.enable()
        }
    }

    private fun enableRestrictiveDataFiltering(enabled: Boolean) {
        if (enabled) {
            RestrictiveDataFilterManager.enable()
        }
    }

    private fun enablePrivacyProtection(enabled: Boolean) {
        if (enabled) {
            PrivacyProtectionManager.enable()
        }
    }

    private fun enableEventDeactivation(enabled: Boolean) {
        if (enabled) {
            EventDeactivationManager.enable()
        }
    }

    private fun enableIapLogging(enabled: Boolean) {
        if (enabled) {
            IapLoggingManager.enable()
        }
    }

    private fun enableProtectedMode(enabled: Boolean) {
        if (enabled) {
            ProtectedModeManager.enable()
        }
    }

    private fun enableMacaRuleMatching(enabled: Boolean) {
        if (enabled) {
            MacaRuleMatcher.enable()
        }
    }

    /**
     * This is the only helper that calls initialize() instead of enable(), here on
     * EventNameFilter.
     */
    private fun enableBlocklistEvents(enabled: Boolean) {
        if (enabled) {
            EventNameFilter.initialize()
        }
    }

    private fun enableFilterRedactedEvents(enabled: Boolean) {
        if (enabled) {
            RedactedEventFilter.enable()
        }
    }

    private fun enableFilterSensitiveParams(enabled: Boolean) {
        if (enabled) {
            SensitiveParamFilter.enable()
        }
    }

    private fun enableCloudBridge(enabled: Boolean) {
        if (enabled) {
            // With enabled false, AppEventsCAPIManager.enable() is never called.
            AppEventsCAPIManager.enable()
        }
    }
}
