package app.dogo.com.dogo_android.util.extensionfunction

import androidx.fragment.app.FragmentActivity

/**
 * Stand-in for the app store's in-app review, which this build does not hold: the review named
 * [messageKey] is asked for and ends at once, so [onComplete] runs right away.
 */
fun FragmentActivity.runInAppMessage(messageKey: String, onComplete: () -> Unit) {
    onComplete()
}
