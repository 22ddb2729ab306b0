// Stand-in for the Facebook SDK's entry (com.facebook.android:facebook-core is not served): the SDK is never set up
// here, so it has no application, no app id and no ANR reporting.
package core

import android.content.Context

object Sdk {
    @JvmStatic
    fun getApplicationContext(): Context = throw IllegalStateException("The analytics SDK is not initialized")

    @JvmStatic
    fun getApplicationId(): String = throw IllegalStateException("The analytics SDK is not initialized")

    @JvmStatic
    fun isAnrReportEnabled(): Boolean = false
}
