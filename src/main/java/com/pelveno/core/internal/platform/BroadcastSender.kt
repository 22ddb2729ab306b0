package com.pelveno.core.internal.platform

/**
 * Sends a bare broadcast action to the receivers that handle it.
 */
interface BroadcastSender {

    /** Sends [action] to the receivers that handle it, returning how many were reached. */
    fun send(action: String): Int
}
