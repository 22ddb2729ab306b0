/*
 * Declares a suspending fetch of interactions that reports success or failure through a Result
 * carrying no value.
 */
package com.pelveno.core.internal.action.interaction

internal interface InteractionFetcher {
    suspend fun fetchInteractions(): Result<Unit>
}
