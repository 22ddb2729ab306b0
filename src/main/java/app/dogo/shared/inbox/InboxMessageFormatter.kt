package app.dogo.shared.inbox

/**
 * Turns an inbox message body into the simple HTML the message screen renders.
 */
object InboxMessageFormatter {
    fun format(body: String): String = HtmlToText.toPlainText(body)
}
