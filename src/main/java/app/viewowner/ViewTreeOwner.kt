package app.viewowner

import android.view.View

import androidx.savedstate.R
import androidx.savedstate.SavedStateRegistryOwner

/** Walks up the view hierarchy and returns the first owner stored as a tag. */
fun View.findViewTreeOwner() = generateSequence(this) { it.parent as? View }
    .mapNotNull { it.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner }
    .firstOrNull()

/**
 * findViewTreeOwner reads this tag back from this view or any ancestor.
 */
fun View.setViewTreeOwner(owner: SavedStateRegistryOwner) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
