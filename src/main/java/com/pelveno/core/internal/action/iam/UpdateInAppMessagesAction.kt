package com.pelveno.core.internal.action.iam

import com.pelveno.core.data.remote.model.iam.message.InAppMessage

// Splits an in-app payload into the buckets that each drive a different trigger:
//
//   - Time  → handed to `SessionHandler.scheduleTimeSpent`.
//   - Event → stored via `InAppMessageStore.setInAppsWithEvents(...)`.
//   - no targeting → shown right away.
interface UpdateInAppMessagesAction {
    /**
     * Each call replaces the stored event-triggered in-apps rather than adding to them.
     */
    suspend operator fun invoke(messages: List<InAppMessage>): Result<Unit>

    /**
     * Reports the outcome as a Result, with no value on success.
     */
    suspend fun updateMessages(messages: List<InAppMessage>): Result<Unit> = invoke(messages)
}
