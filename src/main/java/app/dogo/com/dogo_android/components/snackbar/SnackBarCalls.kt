package app.dogo.com.dogo_android.components.snackbar

import android.app.Activity
import androidx.annotation.StringRes
import app.dogo.com.dogo_android.model.SnackBarTextModel

private const val SNACK_BAR_DURATION_MS = 3000L

/** Shows the string [messageRes] in the snack bar of a host activity; other activities show none. */
fun Activity.showSnackbar(@StringRes messageRes: Int) {
    (this as? SnackBarHost)?.show(SnackBarTextModel.from(messageRes), SNACK_BAR_DURATION_MS)
}

@JvmName("showSnackbarIn")
fun showSnackbar(activity: Activity?, @StringRes messageRes: Int) {
    activity?.showSnackbar(messageRes)
}

fun Activity.showText(text: String) {
    (this as? SnackBarHost)?.show(SnackBarTextModel.from(text), SNACK_BAR_DURATION_MS)
}

fun dismissSnackbar(activity: Activity?) {
    (activity as? SnackBarHost)?.dismiss()
}
