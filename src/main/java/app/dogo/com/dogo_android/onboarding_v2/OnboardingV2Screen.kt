package app.dogo.com.dogo_android.onboarding_v2

enum class OnboardingV2Screen(val key: String) {
    RECOMMENDED("recommended"),
    SURVEY("survey"),
    NOTIFICATION("notification"),
    SUBSCRIPTION("subscription"),
    LOGIN("login"),
    JOURNEY("oneYearJourney"),
    PROMO_OFFER("promotionalOffer");

    companion object {
        // Order used when the configured list is rejected.
        private val DEFAULT_LIST = listOf(NOTIFICATION, SURVEY, JOURNEY, RECOMMENDED, SUBSCRIPTION, LOGIN)

        // Maps config keys to screens. The result is only used when every key is known and
        // SURVEY comes before RECOMMENDED; otherwise DEFAULT_LIST is returned.
        fun fromKeys(list: List<String>): List<OnboardingV2Screen?> {
            // Unknown keys become null. Matching ignores case, so "SURVEY" and "survey" both map
            // to SURVEY.
            val list = list.map { key -> entries.find { it.key.equals(key, ignoreCase = true) } }
            val pass = list.surveyLessRecommended()

            return if (pass) {
                list.toList()
            } else {
                DEFAULT_LIST
            }
        }

        private fun List<OnboardingV2Screen?>.surveyLessRecommended(): Boolean {
            val surveyIndex = indexOf(SURVEY)
            val recommendedIndex = indexOf(RECOMMENDED)
            // indexOf returns the first occurrence, or -1 when absent, so a list without
            // RECOMMENDED fails. For example, [SURVEY, NOTIFICATION] gives 0 < -1, which is false.
            val surveyLessRecommended = surveyIndex < recommendedIndex
            val unknownKeys = any { it == null }

            return when {
                unknownKeys -> false
                // A list without SURVEY, including an empty list, is always rejected.
                contains(SURVEY) -> surveyLessRecommended
                else -> false
            }
        }
    }
}
