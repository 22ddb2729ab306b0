/*
 * Listeners added with addCallback each receive the value passed to triggerCallbacks, and all are
 * dropped in onDestroy, so they must be added again afterwards.
 */
package app.dogo.com.dogo_android.util.navigation

import androidx.fragment.app.DialogFragment
import callbacks.CallbackListener

/**
 * Base dialog providing callback mechanism for registered listeners
 */
abstract class CallbackFragment<CallbackValueType> : DialogFragment() {

    /**
     * A set, so re-adding the same listener keeps one entry and fires it once.
     */
    private val onCallbackListeners = mutableSetOf<CallbackListener<CallbackValueType>>()

    val allCallbackListeners: List<CallbackListener<CallbackValueType>>
        get() = onCallbackListeners.map { it }

    override fun onDestroy() {
        super.onDestroy()
        onCallbackListeners.clear()
    }

    fun addCallback(vararg listener: CallbackListener<CallbackValueType>) {
        listener.forEach { onCallbackListeners.add(it) }
    }

    fun triggerCallbacks(selection: CallbackValueType) {
        onCallbackListeners.forEach { it.onCallback(selection) }
    }
}
