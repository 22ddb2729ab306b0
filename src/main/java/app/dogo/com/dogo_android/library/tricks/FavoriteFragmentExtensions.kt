package app.dogo.com.dogo_android.library.tricks

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.components.snackbar.showSnackBarWithResource
import resources.ResourceIds

/**
 * Extension functions for Fragments to observe FavoriteHelper events.
 * Requires Fragment to be attached (viewLifecycleOwner available).
 */

/**
 * Observes confirmation events and shows a snackbar for each of them.
 */
fun Fragment.observeConfirmations(favoriteHelper: FavoriteHelper) {
    // Bound to the view lifecycle, so the observer is removed when the view is destroyed. Call
    // this only while a view exists.
    favoriteHelper.changeEvents.observe(viewLifecycleOwner) { confirmation ->
        showConfirmation(confirmation)
    }
}

private fun Fragment.showConfirmation(confirmation: FavoriteHelper.FavoriteChange) {
    val messageRes = when (confirmation) {
        FavoriteHelper.FavoriteChange.ADDED -> ResourceIds.favorite_added
        FavoriteHelper.FavoriteChange.REMOVED -> ResourceIds.favorite_removed
    }
    // No snackbar is shown when the fragment has no activity.
    activity?.showSnackBarWithResource(messageRes)
}
