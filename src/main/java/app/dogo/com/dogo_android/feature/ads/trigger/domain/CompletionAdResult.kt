package app.dogo.com.dogo_android.feature.ads.trigger.domain

/**
 * Decision for a completion-site ad.
 *
 * - [Arm]: arm the ad.
 * - [Ignore]: do nothing.
 * - [Suppress]: the ad is suppressed for [Suppress.reason].
 */
sealed class CompletionAdResult {
    data object Arm : CompletionAdResult()
    /**
     * Unlike Suppress, Ignore carries no reason.
     */
    data object Ignore : CompletionAdResult()
    data class Suppress(val reason: AdBlockReason) : CompletionAdResult()
}
