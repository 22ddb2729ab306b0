/*
 * Supplies the title string for each cancellation reason; the reason picker screen calls it for
 * every cell.
 */
package app.dogo.com.dogo_android.feature.subscription.cancellation.presentation.ui

import app.dogo.com.dogo_android.feature.subscription.cancellation.domain.SubscriptionCancelReason
import resources.Strings

/**
 * Maps a cancellation reason to its title string resource.
 */
internal fun SubscriptionCancelReason.getReasonTitleResId() = when (this) {
  // The when has no else branch, so any new reason must be given a title here before the code
  // compiles.
  SubscriptionCancelReason.TOO_EXPENSIVE -> Strings.reasonTooExpensive
  SubscriptionCancelReason.DID_NOT_HELP -> Strings.reasonDidNotHelp
  SubscriptionCancelReason.HAS_BUGS -> Strings.reasonHasBugs
  SubscriptionCancelReason.OTHER -> Strings.reasonOther
}
