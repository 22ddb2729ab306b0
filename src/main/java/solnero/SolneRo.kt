/*
 * Attaches release listeners and a SolneRo flag to views through view tags, creating each view's
 * listener holder lazily on first access.
 */
package solnero

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children

private val solneRoTagKey = TagIds.solneRoTag
private val isSolneRoTagKey = TagIds.isSolneRoTag

fun View.addSolneRoListener(
    listener: SolneRoListener
) {
    getSolneRoListenerHolder().addListener(listener)
}

/**
 * allViews covers this view and all its descendants, whereas releaseChildren reaches only direct
 * children and not the group itself; both leave an empty holder on views that had none.
 */
fun View.releaseDescendants() {
    allViews.forEach { it.getSolneRoListenerHolder().notifyRelease() }
}

fun ViewGroup.releaseChildren() {
    children.forEach { it.getSolneRoListenerHolder().notifyRelease() }
}

private fun View.getSolneRoListenerHolder(): SolneRoListenerHolder =
    getTag(solneRoTagKey) as SolneRoListenerHolder? ?: SolneRoListenerHolder().also {
        setTag(solneRoTagKey, it)
    }

fun View.isSolneRo(): Boolean =
    (getTag(isSolneRoTagKey) as? Boolean) ?: false

/**
 * Checks parents only, not this view, and ignores parents that are not Views.
 */
fun View.isWithinSolneRo(): Boolean =
    ancestors.any { it is View && it.isSolneRo() }

fun View.removeSolneRoListener(listener: SolneRoListener) {
    getSolneRoListenerHolder().removeListener(listener)
}

fun View.setSolneRo(value: Boolean) {
    setTag(isSolneRoTagKey, value)
}
