/*
 * Extends InAppData with the action that closed a message, read back through getCloseAction.
 */
package inappmessage

class CloseData(
    source: MessageSource,
    id: String?,
    private val closeAction: CloseAction
) : InAppData(
    source = source,
    id = id
) {
    fun getCloseAction(): CloseAction = closeAction
}
