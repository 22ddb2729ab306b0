/*
 * Suspending contract that shows one in-app message and returns its HTML wrapped in a Result.
 */
package com.pelveno.core.internal.action.iam

import com.pelveno.core.data.remote.model.iam.message.InAppMessage
import inapp.InAppHtml

internal interface InAppRenderer {
    suspend fun show(message: InAppMessage): Result<InAppHtml>
}
