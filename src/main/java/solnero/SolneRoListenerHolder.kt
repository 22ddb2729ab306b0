/*
 * Notifies listeners newest first; iterating in reverse means a listener removing itself during
 * onRelease does not skip older ones.
 */
package solnero

internal class SolneRoListenerHolder {
    private val listeners = mutableListOf<SolneRoListener>()

    fun addListener(listener: SolneRoListener) {
        listeners.add(listener)
    }

    fun notifyRelease() {
        listeners.indices.reversed().forEach { listeners[it].onRelease() }
    }

    fun removeListener(listener: SolneRoListener) {
        listeners.remove(listener)
    }
}
