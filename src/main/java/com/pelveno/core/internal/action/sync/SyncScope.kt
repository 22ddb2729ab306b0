package com.pelveno.core.internal.action.sync

/**
 * Picks which steps run; ALL always runs contact steps first.
 */
enum class SyncScope {
    // Contact steps only.
    CONTACT,

    // Contact steps followed by data steps.
    ALL,
}
