package com.pelveno.core.internal.action.inbox

/**
 * Manages periodic polling of an inbox message count.
 */
internal interface CountPoller {
    /** Requests a one-time count refresh while polling is active. */
    fun refresh()

    /** Pauses periodic polling execution. */
    fun pause()

    /** Resumes periodic polling execution. */
    fun resume()
}
