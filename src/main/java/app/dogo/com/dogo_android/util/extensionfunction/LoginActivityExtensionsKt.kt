package app.dogo.com.dogo_android.util.extensionfunction

import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.components.snackbar.showSnackBarWithResource
import app.dogo.com.dogo_android.components.snackbar.showSnackBarWithText
import app.dogo.com.dogo_android.login_v2.LoginMessage

/** Leaves the current step of a flow: pops the top screen, or finishes when none is left. */
fun FragmentActivity.finishFlow() = popScreen()

/** Shows [message] in the activity's snack bar: its string resource, else its plain text. */
fun FragmentActivity.showLoginMessage(message: LoginMessage) {
    if (message.resId != 0) {
        showSnackBarWithResource(message.resId)
    } else if (message.notTranslatable.isNotBlank()) {
        showSnackBarWithText(message.notTranslatable)
    }
}
