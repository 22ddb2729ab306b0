/*
 * Attaches suppressed exceptions by calling Throwable.addSuppressed through a reflective lookup,
 * and does nothing when that method is not found. It also supplies a default Reporter, and
 * subclasses may override either behavior.
 */
package app.dogo.suppression

import reporting.DefaultReporter
import reporting.Reporter

open class ThrowableSuppressor {

    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createReporter(): Reporter = DefaultReporter()

    /**
     * Both methods are looked up once, when this object is first used, and the results are reused
     * on every later call.
     */
    private object ThrowableMethods {
        val addSuppressedMethod = Throwable::class.java
            .methods.firstOrNull {
                it.name == "addSuppressed" && it.parameterTypes.first() == Throwable::class.java
            }

        val getSuppressedMethod = Throwable::class.java
            .methods.firstOrNull {
                it.name == "getSuppressed"
            }
    }
}
