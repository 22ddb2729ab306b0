/*
 * A single-method suspending contract, usable as a lambda, that sets an interaction's status and
 * returns a Result.
 */
package com.pelveno.core.internal.action.interaction

import model.InteractionStatus

fun interface InteractionStatusUpdater {
    suspend fun updateStatus(interactionId: String, status: InteractionStatus): Result<Boolean>
}
