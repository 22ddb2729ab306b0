package app.dogo.com.dogo_android.util.extensionfunction

import android.view.HapticFeedbackConstants
import androidx.fragment.app.Fragment

/** Tells the user that the training timer passed its limit: a short vibration of the screen. */
fun Fragment.notifyUser() {
    view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
}
