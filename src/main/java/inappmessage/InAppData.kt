/*
 * Base data for in-app events: the message source and an id that may be null.
 */
package inappmessage

open class InAppData(
    val source: MessageSource,
    val id: String?
)
