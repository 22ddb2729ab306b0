// Stand-in for the Facebook SDK's conversions API bridge (com.facebook.android:facebook-core, not served): records that it was enabled.
package com.facebook.appevents.cloudbridge

object AppEventsCAPIManager {
    @JvmStatic
    var isEnabled = false
        private set

    @JvmStatic
    fun enable() {
        isEnabled = true
    }
}
