// Stand-in for the Facebook SDK's crash shield (com.facebook.android:facebook-core is not served): a class whose code
// threw is remembered, and its guarded calls are skipped from then on.
package shield

import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    private val crashing: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = synchronized(crashing) { o in crashing }

    @JvmStatic
    fun handleThrowable(t: Throwable, o: Any) {
        synchronized(crashing) { crashing.add(o) }
    }
}
