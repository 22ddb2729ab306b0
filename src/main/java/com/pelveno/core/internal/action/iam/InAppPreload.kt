package com.pelveno.core.internal.action.iam

/** Starts a preload on request. */
internal fun interface InAppPreload {

    /**
     * A fun interface, so a lambda can serve as an implementation.
     */
    fun request()
}
