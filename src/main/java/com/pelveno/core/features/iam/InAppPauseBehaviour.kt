package com.pelveno.core.features.iam

/** What happens to in-app messages that arrive while they are paused. */
enum class InAppPauseBehaviour {
    /** Dropped. */
    SKIP_IN_APPS,

    /** Kept and shown once in-app messages are resumed. */
    POSTPONE_IN_APPS,
}
