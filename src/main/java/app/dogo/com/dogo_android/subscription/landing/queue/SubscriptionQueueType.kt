/*
 * Names the screens a subscription queue can contain, each tied to the string key that remote
 * config uses. fromList turns config keys into these values.
 */
package app.dogo.com.dogo_android.subscription.landing.queue

enum class SubscriptionQueueType(val key: String) {
    TierRegular("simplified_tier_regular"),
    FreeTrialExpiringReminder("freeTrialExpiringReminder"),
    DialogLifetime("lifetime_dialog"),
    PromoDialog("promo_dialog"),
    TierLifetime("simplified_tier_lifetime_premium"),
    FiOffer("fi_offer"),
    ;

    companion object {
        /**
         * Default single-screen onboarding queue.
         */
        val DEFAULT_LIST: List<SubscriptionQueueType> = listOf(TierRegular)

        /**
         * Unknown keys are dropped silently, while the order and repeats of known keys are kept.
         * For example, promo_dialog, x, fi_offer gives PromoDialog, FiOffer.
         */
        fun fromList(list: List<String>): List<SubscriptionQueueType> {
            return list.mapNotNull { key ->
                values().firstOrNull { it.key == key }
            }
        }
    }
}
