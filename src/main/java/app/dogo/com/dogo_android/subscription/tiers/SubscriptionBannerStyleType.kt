package app.dogo.com.dogo_android.subscription.tiers

/**
 * Styles the banner/badge of a subscription plan is rendered in, identified by [tag].
 */
enum class SubscriptionBannerStyleType(val tag: String) {
    /**
     * fromTag compares tags exactly. Changing a tag string makes the old value resolve to
     * BEST_VALUE.
     */
    BEST_VALUE("best_value"),
    SAVE_COMPARED_TO_SHORTEST("save_usd_compared_to_shortest"),
    BEST_VALUE_FREE_TRIAL_HIGHLIGHTED("best_value_free_trial_highlighted"),
    SAVE_COMPARED_TO_SHORTEST_FREE_TRIAL_HIGHLIGHTED("save_usd_compared_to_shortest_free_trial_highlighted"),
    PAID_TRIAL("paid_trial");

    companion object {
        /** Unknown tags fall back to [BEST_VALUE]. */
        fun fromTag(tag: String): SubscriptionBannerStyleType =
            entries.firstOrNull { it.tag == tag } ?: BEST_VALUE
    }
}
