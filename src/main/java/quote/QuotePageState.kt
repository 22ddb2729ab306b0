/*
 * Models the quote page flow: closed, open at a URL, requested, or failed with either an error or
 * a rejection.
 */
package quote

sealed class QuotePageState {
    data object ClosedState : QuotePageState()
    data class OpenQuotePage(val url: String) : QuotePageState()
    data object QuoteRequested : QuotePageState()
    data class ShowQuoteError(val error: Throwable) : QuotePageState()
    data class ShowQuoteRejection(val error: Throwable) : QuotePageState()
}
