package app.dogo.com.dogo_android.subscription.tiers.compose

/**
 * from() matches this id exactly and returns null for unknown strings. With duplicate ids, the
 * first declared wins.
 */
enum class SubscriptionTierMiddleComponentType(val id: String) {
    TrialExplanation("trialExplanation"),
    Awards("awards"),
    Testimonials("testimonials"),
    StoreRating("storeRating"),
    Trainers("trainers"),
    Partnerships("partnerships");

    // Looks up the type whose id matches the given string, or null if none does
    companion object {
        fun from(string: String): SubscriptionTierMiddleComponentType? {
            return values().firstOrNull { it.id == string }
        }
    }
}
