// Stand-in for one of the Facebook SDK's app-event features (com.facebook.android:facebook-core is not served): it
// records that it was switched on.
package aam

object AamManager {
    @JvmStatic
    var isEnabled = false
        private set

    @JvmStatic
    fun enable() {
        isEnabled = true
    }
}
