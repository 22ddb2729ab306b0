/*
 * Shows a snackbar for each favorite change the helper emits, observing with the fragment's view
 * lifecycle so events stop when the view is destroyed.
 */
package app.dogo.com.dogo_android.library.tricks

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.components.snackbar.showSnackBarResource
import resources.R

fun Fragment.observeFavoriteChanges(favoriteHelper: FavoriteHelper) {
  favoriteHelper.changeEvents.observe(viewLifecycleOwner) { change ->
    showFavoriteSnackbar(change)
  }
}

private fun Fragment.showFavoriteSnackbar(change: FavoriteHelper.FavoriteChange) {
  val resId =
    when (change) {
      FavoriteHelper.FavoriteChange.ADDED -> R.string.favorite_added
      FavoriteHelper.FavoriteChange.REMOVED -> R.string.favorite_removed
    }
  // When the fragment has no activity, no snackbar is shown.
  activity?.showSnackBarResource(resId)
}
