/*
 * One page of inbox messages, with a flag telling whether more follow.
 */
package app.dogo.shared.inbox

data class PelvenoInboxPage(
    val messages: List<PelvenoInboxMessage>,
    val hasNextPage: Boolean,
)
