/*
 * Forwards Timber log calls to Crashlytics. Info and warning messages become plain log entries,
 * while errors also record any attached throwable. Debug, verbose and other priorities are
 * dropped.
 */
package app.dogo.com.dogo_android.tracking

import timber.log.Timber
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.regex.Pattern

class CrashReportingTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        when (priority) {
            Log.INFO, Log.WARN -> FirebaseCrashlytics.getInstance().log(message)
            Log.ERROR -> {
                FirebaseCrashlytics.getInstance().log(message)
                // An error logged without a throwable leaves only the message, and no exception is
                // recorded.
                throwable?.let {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            }
        }
    }

    companion object {

        private val TRACKER_CLASS_NAME = AnalyticsTracker::class.java.name
        private val ANONYMOUS_CLASS_PATTERN = Pattern.compile("(\\$\\d+)+$")
    }
}
