package app.dogo.com.dogo_android.components.snackbar

import android.view.View
import androidx.fragment.app.FragmentActivity

/** The activities' snack bar manager is the [SnackBarController]. */
typealias SnackBarManager = SnackBarController

/** Binds the controller to [activity], with [rootView] as the snack bar's view. */
fun SnackBarController.attach(activity: FragmentActivity, rootView: View) = bindToActivity(activity, rootView)
