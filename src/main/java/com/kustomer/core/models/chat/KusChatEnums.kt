/*
 * Chat enums. Some map JSON strings through Moshi @Json names. Others carry a value string for
 * code to compare against or send.
 */
package com.kustomer.core.models.chat

import com.squareup.moshi.Json

enum class KusChatMessageDirection {
    /**
     * JSON "in" is a message from the customer and "out" is one from an agent.
     */
    @Json(name = "in") CUSTOMER,
    @Json(name = "out") AGENT,
}

enum class KusChannelType(val value: String) {
    CONVERSATION("conversation"),
    SHARED_CONVERSATION("shared-conversation"),
}

/**
 * Each value is passed to the KusMessageTemplate constructor as the template type name.
 * QUICK_REPLY's value is plural.
 */
enum class KusMessageTemplateType(val value: String) {
    QUICK_REPLY("quick_replies"),
    MLL("mll"),
    DEFLECTION("kb_deflect"),
    ANSWER_BUTTON_FEEDBACK("answer_button_feedback"),
    LIST("list"),
}

enum class KusActionValueType {
    @Json(name = "text") TEXT,
}

enum class KusCsatStatus {
    @Json(name = "scheduled") SCHEDULED,
    @Json(name = "offered") OFFERED,
    @Json(name = "rated") RATED,
    @Json(name = "commented") COMMENTED,
    @Json(name = "canceled") CANCELED,
}

enum class KusCsatQuestionTemplateType(val value: String) {
    CHECKBOX("checkbox"),
    RADIO("radio"),
    TEXT("text"),
}

enum class KusSatisfactionScaleType(val value: String) {
    NUMBER("number"),
    EMOJI("emoji"),
    THUMB("thumb"),
}

enum class KusTypingStatus {
    USER_TYPING_STARTED,
    USER_TYPING_ENDED,
    USER_AI_ASSISTANT_TYPING_STARTED,
    CUST_TYPING_STARTED,
    CUST_TYPING_ENDED,
    TYPING_UNKNOWN,
}
