// Stand-in for the Facebook SDK's feature switches (com.facebook.android:facebook-core is not served): with no settings
// server, ANR reporting stays off.
package features

object FeatureManager {
    @JvmStatic
    fun isAnrReportingDisabled(): Boolean = true
}
