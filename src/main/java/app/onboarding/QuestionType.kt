/*
 * Lists the kinds of onboarding question and resolves one from a tag string.
 */
package app.onboarding

enum class QuestionType {
    SingleChoice,
    MultiChoice,
    Reminder,
    Name,
    Birthday,
    Breed,
    Generic,
    FetchPetInsurance,
    BarkibuInsurance,
    BarkibuExplainBenefits,
    BreedHealthConditions,
    LemonadeInsurance,
    TextEntry;

    companion object {
        /**
         * Exact, case-sensitive match on the constant name, so an unknown or differently cased tag
         * gives null.
         */
        fun fromName(tag: String): QuestionType? {
            return QuestionType.values().firstOrNull {tag == it.name}
        }
    }
}
