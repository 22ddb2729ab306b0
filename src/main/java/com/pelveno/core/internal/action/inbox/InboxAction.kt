package com.pelveno.core.internal.action.inbox

import callback.Callback

/** Reads the number of unopened inbox messages from the backend. */
internal interface InboxAction {
    suspend fun fetch(callback: Callback<Int>)
}
