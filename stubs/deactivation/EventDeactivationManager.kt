// Stand-in for one of the Facebook SDK's app-event features (com.facebook.android:facebook-core is not served): it
// records that it was switched on.
package deactivation

object EventDeactivationManager {
    @JvmStatic
    var isEnabled = false
        private set

    @JvmStatic
    fun enable() {
        isEnabled = true
    }
}
