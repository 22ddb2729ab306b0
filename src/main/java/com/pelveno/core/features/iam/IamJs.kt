package com.pelveno.core.features.iam

/** The kinds of event that an in-app's HTML widget sends through its JavaScript bridge. */
enum class IamJsEventType {
    WIDGET_INIT_SUCCESS,
    WIDGET_INIT_FAILED,
    WIDGET_RUNTIME_ERROR,
    CLICK,
    OPEN_URL,
    CLOSE_WIDGET,
}

/** What an event from the widget carries. */
data class IamJsPayload(
    val url: String? = null,
    val targetComponentId: String? = null,
    val customData: Map<String, String>? = null,
    val contentHeight: String? = null,
    val reason: String? = null,
)

/** One event from the widget, its type already known. */
data class IamJsEvent(val type: IamJsEventType, val payload: IamJsPayload?)

/** The event as the widget's JSON gives it, before its type is checked. */
data class IamJsRawEvent(val type: String? = null, val payload: IamJsPayload? = null)
