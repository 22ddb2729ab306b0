/*
 * Models one support conversation as a serializable record whose snake_case JSON keys map to
 * Kotlin properties through SerialName, with defaults filling keys absent on decode.
 */
package app.dogo.support.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Only id and user_id lack defaults, so decoding fails without them; rota_confidence and
 * rota_flags stay raw JsonElement, accepting any JSON shape.
 */
@Serializable
data class Conversation(
    val id: String,
    @SerialName("user_id") val userId: String,
    val subject: String = "New conversation",
    val queue: String = "trainer",
    val status: String = "open",
    @SerialName("ai_handled") val aiHandled: Boolean = true,
    val assignee: String? = null,
    @SerialName("wrap_up") val wrapUp: Boolean = false,
    @SerialName("wrap_up_by") val wrapUpBy: String? = null,
    val csat: Int? = null,
    @SerialName("csat_comment") val csatComment: String? = null,
    @SerialName("csat_reason_asked") val csatReasonAsked: Boolean = false,
    val rota: String? = null,
    @SerialName("rota_confidence") val rotaConfidence: JsonElement? = null,
    @SerialName("rota_flags") val rotaFlags: JsonElement? = null,
    val escalated: Boolean = false,
    val briefing: String? = null,
    @SerialName("created_at") val createdAt: String = "",
    @SerialName("last_activity") val lastActivity: String = "",
) {
    /**
     * Exact, case-sensitive match, so "Done" yields false; a getter without a backing field, so it
     * is never serialized.
     */
    val isDone: Boolean get() = status == "done"
}
