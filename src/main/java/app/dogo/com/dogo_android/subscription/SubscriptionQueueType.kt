/*
 * Maps string keys onto subscription queue types; fromList keeps the input order, and DEFAULT_LIST
 * is a one-entry list holding TierRegular.
 */
package app.dogo.com.dogo_android.subscription

enum class SubscriptionQueueType(val key: String) {
    TierRegular(key = "simplified_tier_regular"),
    DialogLifetime(key = "lifetime_dialog"),
    TierLifetime(key = "simplified_tier_lifetime_premium");

    companion object {

        fun fromList(list: List<String>): List<SubscriptionQueueType> {
            val mappedList: MutableList<SubscriptionQueueType> = mutableListOf()
            list.forEach {
                // Unknown keys are dropped and duplicates are kept, e.g.
                // ["lifetime_dialog","x","lifetime_dialog"] gives [DialogLifetime,
                // DialogLifetime].
                val type = values().find { item -> item.key == it }
                type?.let {
                    mappedList.add(type)
                }
            }
            return mappedList
        }

        val DEFAULT_LIST = listOf(TierRegular)
    }
}
