/*
 * Keeps a reference to one attached activity and watches its lifecycle. When the activity is
 * destroyed, it unregisters itself and drops the reference.
 */
package permissions.launcher

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

open class ActivityLifecycleObserver : DefaultLifecycleObserver {

    @Volatile
    private var activity: ComponentActivity? = null

    open fun attach(activity: ComponentActivity) {
        this.activity = activity
        activity.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The reference is released only after unregistering, so no later lifecycle events reach
        // this observer.
        owner.lifecycle.removeObserver(this)
        this.activity = null
        super.onDestroy(owner)
    }

    private companion object
}
