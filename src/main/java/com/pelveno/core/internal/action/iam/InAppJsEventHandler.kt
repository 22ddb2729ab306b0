package com.pelveno.core.internal.action.iam

import com.pelveno.core.features.iam.IamJsEvent

/**
 * Handles an [IamJsEvent] for the given tenant.
 */
internal interface InAppJsEventHandler {

    /**
     * The outcome for this tenant's event comes back as a Result.
     */
    suspend operator fun invoke(tenantId: String, event: IamJsEvent): Result<Unit>
}
