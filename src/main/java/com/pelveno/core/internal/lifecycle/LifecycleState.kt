/*
 * Start/stop contract for a component whose started state can be queried.
 */
package com.pelveno.core.internal.lifecycle

public interface LifecycleState {
    public fun isStarted(): Boolean
    public fun start()
    public fun stop()
}
