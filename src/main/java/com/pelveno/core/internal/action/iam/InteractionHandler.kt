/*
 * Suspending contract that handles an in-app interaction by id and yields HTML as a Result.
 */
package com.pelveno.core.internal.action.iam

import inapp.InAppHtml

internal interface InteractionHandler {
    suspend fun handleInteraction(interactionId: String): Result<InAppHtml>
}
