/*
 * Fans one click out to every registered listener in the order they were added, so several
 * handlers can share a view's single click slot.
 */
package app.dogo.com.dogo_android.view.dailytraining

import android.view.View

class ClickListenerList : View.OnClickListener {

    private val listeners = mutableListOf<View.OnClickListener>()

    // A null listener clears all registered listeners
    fun addListener(listener: View.OnClickListener?) {
        listener?.let { listeners.add(it) } ?: run { listeners.clear() }
    }

    override fun onClick(v: View) {
        for (listener in listeners) {
            listener.onClick(v)
        }
    }
}
