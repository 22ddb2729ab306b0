/*
 * Lists the ways an in-app message can be closed, carried by CloseData.
 */
package inappmessage

enum class CloseAction {
    OPEN_URL,
    BUTTON,
    CLOSE_BUTTON,
    DISMISSED
}
