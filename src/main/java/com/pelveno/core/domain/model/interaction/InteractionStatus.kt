package com.pelveno.core.domain.model.interaction

/** How far a user went with a push message. */
enum class InteractionStatus {
    DELIVERED,
    OPENED,
    CLICKED,
}
