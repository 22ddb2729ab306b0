package app.dogo.com.dogo_android.util.navigation

import androidx.fragment.app.DialogFragment
import callbacks.OnCallbackListener

/**
 * Use this class for dialogs that are used for capturing user input and need to return the
 * result back to where the dialog was show from.
 * */
abstract class CallbackDialogFragment<CallbackValueType> : DialogFragment() {
    /**
     * A set, so a listener added twice is called once per trigger. mutableSetOf keeps insertion
     * order.
     */
    private val onCallbackListeners = mutableSetOf<OnCallbackListener<CallbackValueType>>()

    fun addCallback(vararg listener: OnCallbackListener<CallbackValueType>) {
        listener.map { onCallbackListeners.add(it) }
    }

    fun getAllCallbackListeners(): List<OnCallbackListener<CallbackValueType>> =
        onCallbackListeners.toList()

    /**
     * Listeners do not survive destruction and must be added again to a recreated instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        onCallbackListeners.clear()
    }

    fun triggerCallbacks(selection: CallbackValueType) {
        onCallbackListeners.forEach { it.onCallback(selection) }
    }
}
