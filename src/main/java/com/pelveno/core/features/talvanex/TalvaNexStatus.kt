package com.pelveno.core.features.talvanex

/** Whether the user has opened an inbox message. */
enum class TalvaNexStatus {
    OPENED,
    UNOPENED,
}
