/*
 * Result of a buddy reply: an optional action, or a failure reason.
 */
package app.dogo.support.data

internal sealed class BuddyReplyResult {

    data class Ok(val action: String?) : BuddyReplyResult()

    data class Failed(val reason: String) : BuddyReplyResult()

}
