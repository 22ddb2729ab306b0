/*
 * Maps configured onboarding step keys to screen types, falling back to a fixed default order when
 * the list is unusable.
 */
package app.dogo.com.dogo_android.onboarding_v2

enum class OnboardingScreenType(val key: String) {
    RECOMMENDED("recommended"),
    SURVEY("survey"),
    NOTIFICATION("notification"),
    SUBSCRIPTION("subscription"),
    LOGIN("login"),
    JOURNEY("oneYearJourney"),
    PROMO_OFFER("promotionalOffer"),
    ;

    companion object {
        private val DEFAULT_LIST = listOf(
            NOTIFICATION,
            SURVEY,
            JOURNEY,
            RECOMMENDED,
            SUBSCRIPTION,
            LOGIN,
        )

        /**
         * Keys match without regard to case, and an unknown key becomes null, which fails
         * validation. So ["Survey", "recommended"] gives [SURVEY, RECOMMENDED], while an empty
         * list or ["login"] gives DEFAULT_LIST.
         */
        fun fromKeys(list: List<String>): List<OnboardingScreenType> =
            list.map { key ->
                entries.firstOrNull { it.key.equals(key, ignoreCase = true) }
            }.takeIf { it.isValid() }?.filterNotNull() ?: DEFAULT_LIST

        // Valid only if every key is known and the survey comes before the recommendation screen.
        private fun List<OnboardingScreenType?>.isValid(): Boolean {
            val surveyIndex = this.indexOf(SURVEY)
            val recommendedIndex = this.indexOf(RECOMMENDED)
            // RECOMMENDED is required too: when it is absent its index is -1, and no survey index
            // can be below that.
            return all { it != null } && contains(SURVEY) && surveyIndex < recommendedIndex
        }
    }
}
