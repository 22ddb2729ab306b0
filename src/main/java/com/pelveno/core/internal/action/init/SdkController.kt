/*
 * Lifecycle contract: initialize from a config, pause, resume, stop, and run operations on start
 * or stop.
 */
package com.pelveno.core.internal.action.init

import com.pelveno.core.Config

interface SdkController {
    fun initialize(config: Config)
    fun runWhenStarted(operation: () -> Unit)
    fun pause()
    fun resume()
    fun stop()
    fun runWhenStopped(operation: () -> Unit)
    val isStarted: Boolean
}
