// Stand-in for the Facebook SDK's app settings and feature checks (com.facebook.android:facebook-core is not served):
// there is no settings server, so settings never load and every feature answers off.
package settings

/** An app's settings from the server: the event names it tracks. */
class AppSettings(val eventNames: HashSet<String>? = null)

object AppSettingsManager {
    interface AppSettingsCallback {
        fun onSuccess(fetchedAppSettings: AppSettings)

        fun onError()
    }

    @JvmStatic
    fun loadAppSettingsAsync(callback: AppSettingsCallback) = callback.onError()

    @JvmStatic
    fun queryAppSettings(applicationId: String, forceRequery: Boolean): AppSettings? = null
}

object FeatureChecker {
    enum class Feature {
        AAM,
        RestrictiveDataFiltering,
        PrivacyProtection,
        EventDeactivation,
        IapLogging,
        ProtectedMode,
        MACARuleMatching,
        BlocklistEvents,
        FilterRedactedEvents,
        FilterSensitiveParams,
        CloudBridge,
    }

    @JvmStatic
    fun checkFeature(feature: Feature, callback: (Boolean) -> Unit) = callback(false)
}
