package com.pelveno.core.internal.action.iam

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs the preload in the given scope when a request comes in. */
internal class InAppHtmlPreload(
    private val preload: ShowPostponedAction,
    private val scope: CoroutineScope
) : InAppPreload {

    override fun request() {
        // Returns at once: showPostponed runs in a new coroutine of scope, so the caller never
        // waits for it.
        scope.launch { preload.showPostponed() }
    }
}
