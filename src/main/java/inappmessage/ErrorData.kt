/*
 * Extends InAppData with the text of an error for error events.
 */
package inappmessage

class ErrorData(
    source: MessageSource,
    id: String?,
    val errorMessage: String
) : InAppData(
    source = source,
    id = id
)
