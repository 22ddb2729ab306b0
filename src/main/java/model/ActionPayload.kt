package model

/** What an in-app click did: the widget event type, the component clicked and its link. */
data class ActionPayload(
    val type: String,
    val targetComponentId: String? = null,
    val url: String? = null,
) {
    fun toMap(): Map<String, String?> = mapOf(
        "type" to type,
        "targetComponentId" to targetComponentId,
        "url" to url,
    )
}
