package app.viewowner

import android.view.View

import app.viewowner.a_2
import app.viewowner.f_2

/** Walks up the view hierarchy and returns the first owner stored as a tag. */
fun View.findViewTreeOwner() = generateSequence(this) { it.parent as? View }
    .mapNotNull { it.getTag(a_2.a) as? f_2 }
    .firstOrNull()

/**
 * findViewTreeOwner reads this tag back from this view or any ancestor.
 */
fun View.setViewTreeOwner(owner: f_2) {
    setTag(a_2.a, owner)
}
