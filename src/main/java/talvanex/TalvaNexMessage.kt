/*
 * Holds one TalvaNex message as plain values: id, title, date and the new flag are never null,
 * while the other fields may be missing.
 */
package talvanex

import com.pelveno.core.features.talvanex.TalvaNexStatus

data class TalvaNexMessage(
    val id: String,
    val title: String,
    val createdDate: String,
    val isNewMessage: Boolean,
    val content: String?,
    val imageUrl: String?,
    val linkUrl: String?,
    val category: String?,
    val status: TalvaNexStatus?,
    val customData: Map<String, String>?
)
