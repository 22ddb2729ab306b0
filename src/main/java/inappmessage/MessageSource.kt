/*
 * Names where an in-app message came from, stored in InAppData.source.
 */
package inappmessage

enum class MessageSource {
    PUSH_NOTIFICATION,
    DISPLAY_RULES
}
