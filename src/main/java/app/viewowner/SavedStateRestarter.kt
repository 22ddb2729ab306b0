/*
 * Connects an owner's lifecycle to the registry that restores and saves state. attach must run
 * while the lifecycle is still INITIALIZED: it passes a b_2 built from the owner to lifecycle.c,
 * hands the lifecycle to registry.e and sets restored. performRestore attaches first if that has
 * not happened and is refused once the owner reaches STARTED. performSave delegates to registry.g,
 * and instances come only from create.
 */
package app.viewowner

import android.os.Bundle

import androidx.lifecycle.Lifecycle

import app.viewowner.b_2
import app.viewowner.d_2
import app.viewowner.f_2

class SavedStateRestarter private constructor(private val owner: f_2) {
    private var restored = false
    val registry = d_2()

    fun attach() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only " +
                "during owner's initialization stage"
        }
        lifecycle.c(b_2(owner))
        registry.e(lifecycle)
        restored = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!restored) attach()
        val lifecycle = owner.lifecycle
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        registry.f(savedState)
    }

    fun performSave(outBundle: Bundle) {
        registry.g(outBundle)
    }

    companion object {
        @JvmStatic
        fun create(owner: f_2) = SavedStateRestarter(owner)
    }
}
