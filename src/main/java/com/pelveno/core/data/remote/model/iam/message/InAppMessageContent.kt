package com.pelveno.core.data.remote.model.iam.message

import com.google.gson.JsonElement

/** The widget model of one message instance and how it is laid out. */
data class InAppMessageContent(
    val messageInstanceId: Long,
    val layoutType: InAppLayoutType?,
    val model: JsonElement,
    val layoutParams: InAppLayoutParams?,
) {
    enum class InAppLayoutType {
        FULL,
        BOTTOM_SHEET,
        CENTER,
        SLIDE_UP,
    }

    data class InAppLayoutParams(val position: Position) {
        enum class Position {
            TOP,
            BOTTOM,
        }
    }
}
