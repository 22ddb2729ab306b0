// Stand-ins for four of the Facebook SDK's app-event filters (com.facebook.android:facebook-core is not served): each
// records that it was switched on.
package app.eventfilter

object MacaRuleMatcher {
    @JvmStatic
    var isEnabled = false
        private set

    @JvmStatic
    fun enable() {
        isEnabled = true
    }
}

object ProtectedModeManager {
    @JvmStatic
    var isEnabled = false
        private set

    @JvmStatic
    fun enable() {
        isEnabled = true
    }
}

object RedactedEventFilter {
    @JvmStatic
    var isEnabled = false
        private set

    @JvmStatic
    fun enable() {
        isEnabled = true
    }
}

object SensitiveParamFilter {
    @JvmStatic
    var isEnabled = false
        private set

    @JvmStatic
    fun enable() {
        isEnabled = true
    }
}
