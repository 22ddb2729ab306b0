/*
 * Immutable inbox message model. Its Factory normalizes raw, possibly null fields: a missing title
 * or content becomes an empty string. The creation date string is handed to DateParser, and its
 * result is stored as createdAtMs, which may be null.
 */
package app.dogo.shared.inbox

data class PelvenoInboxMessage(
    val id: String,
    val title: String,
    val body: String,
    val imageUrl: String?,
    val linkUrl: String?,
    val createdAtMs: Long?,
    val isUnread: Boolean,
    val buttonText: String? = null,
    val secondaryButtonText: String? = null,
    val secondaryButtonUrl: String? = null,
) {
    companion object Factory {
        /**
         * Creates a PelvenoInboxMessage; blank image and link URLs become null.
         * [isNewMessage] determines if the message is unread.
         * Button fields are read from [customData], trimmed, and dropped when empty.
         */
        fun create(
            id: String,
            title: String?,
            content: String?,
            imageUrl: String?,
            linkUrl: String?,
            createdDate: String?,
            isNewMessage: Boolean,
            customData: Map<String, String>?,
        ): PelvenoInboxMessage {
            // A null map, a missing key and a whitespace-only value all give null. For example "
            // OK " becomes "OK" and "   " becomes null.
            fun trimmedValue(key: String): String? =
                customData?.get(key)
                    ?.trim()
                    ?.takeIf(String::isNotEmpty)

            return PelvenoInboxMessage(
                id = id,
                title = title ?: "",
                body = content ?: "",
                imageUrl = imageUrl.takeUnless { it.isNullOrBlank() },
                linkUrl = linkUrl.takeUnless { it.isNullOrBlank() },
                createdAtMs = DateParser.parseCreatedDate(createdDate),
                isUnread = isNewMessage,
                buttonText = trimmedValue("button_text"),
                secondaryButtonText = trimmedValue("secondary_button_text"),
                secondaryButtonUrl = trimmedValue("secondary_button_url"),
            )
        }
    }
}
