/*
 * Declares one suspending operation that shows postponed content and reports the outcome as a
 * Result<Unit>.
 */
package com.pelveno.core.internal.action.iam

interface ShowPostponedAction {
    suspend fun showPostponed(): Result<Unit>
}
