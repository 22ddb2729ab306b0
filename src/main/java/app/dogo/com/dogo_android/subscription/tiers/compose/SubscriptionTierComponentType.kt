package app.dogo.com.dogo_android.subscription.tiers.compose

/**
 * from() matches this id exactly and returns null for an unknown string. If two ids were equal,
 * the first declared would win.
 */
enum class SubscriptionTierComponentType(val id: String) {
    TierSelection("tierSelection"),
    DiscountTimer("discountTimer"),
    Benefits("benefits"),
    PlanSelection("planSelection"),
    PlanSelectionHorizontal("planSelectionHorizontal"),
    MiddleSection("middleSection");

    // Looks up the type whose id matches the given string, or null if none does
    companion object {
        fun from(string: String): SubscriptionTierComponentType? {
            return values().firstOrNull { it.id == string }
        }
    }
}
