/*
 * Models every onboarding screen as a closed set of immutable data classes under one sealed base.
 * Each carries an id, an optional primary button label and a QuestionType tag that is fixed per
 * subclass. MultiChoice, SingleChoice and Reminder also implement Question, exposing their answers
 * and a title that hands back their private questionId. The three insurance variants share title,
 * subtext and secondary button fields through a nested sealed class. Because the hierarchy is
 * sealed, an exhaustive when expression over it stops compiling when a subclass is added, until a
 * branch for the new subclass is written.
 */
package app.onboarding

sealed class OnboardingScreen {
    abstract val id: String
    /**
     * Each subclass sets this to a constant in its class body instead of taking it as a
     * constructor argument. So it cannot differ between instances of one subclass, and it is left
     * out of the generated equals, hashCode, copy and toString.
     */
    abstract val type: QuestionType
    /**
     * Nullable, so a screen may have no primary button; ExplainBenefits fixes it to null.
     */
    abstract val primaryButtonLabel: String?

    data class MultiChoice(
        override val id: String,
        val titleImageUrl: String?,
        val topTitleText: String,
        override val primaryButtonLabel: String?,
        private val questionId: String,
        override val answers: List<Answer>
    ) : OnboardingScreen(), Question {
        override val type = QuestionType.MultiChoice
        // questionId is private, so this getter is the only way outside code reads it, and callers
        // receive it through the Question interface as the title.
        override val title: String
            get() = questionId
    }

    data class SingleChoice(
        override val id: String,
        val titleImageUrl: String?,
        val topTitleText: String,
        override val primaryButtonLabel: String?,
        private val questionId: String,
        override val answers: List<Answer>
    ) : OnboardingScreen(), Question {
        override val type = QuestionType.SingleChoice
        /**
         * Same mapping as MultiChoice: the Question title is the private questionId.
         */
        override val title: String
            get() = questionId
    }

    data class ExplainBenefits(
        override val id: String,
        val partner: InsuranceProvider,
        private val secondaryButtonLabel: String?
    ) : OnboardingScreen() {
        /**
         * primaryButtonLabel is declared in the body here, not the constructor, so callers cannot
         * supply it and it plays no part in equality or copy.
         */
        override val type = QuestionType.BarkibuExplainBenefits

        // Always null for this screen.
        override val primaryButtonLabel: String? = null
    }

    data class Reminder(
        override val id: String,
        private val questionId: String,
        val topTitleText: String,
        override val answers: List<Answer>,
        val bottomTitleText: String,
        override val primaryButtonLabel: String?
    ) : OnboardingScreen(), Question {
        override val type = QuestionType.Reminder
        /**
         * Again the title is the private questionId; topTitleText and bottomTitleText are separate
         * public fields.
         */
        override val title: String
            get() = questionId
    }

    /**
     * The nested sealed class lets a when over OnboardingScreen handle all three insurance
     * variants in one branch. Code can also read their shared fields without checking which
     * variant it has.
     */
    sealed class InsuranceScreen : OnboardingScreen() {
        abstract val topTitleText: String
        /**
         * Nullable here and in each variant, so an insurance screen may have no subtext.
         */
        abstract val topSubtext: String?
        abstract val secondaryButtonLabel: String?

        data class Barkibu(
            override val id: String,
            override val topTitleText: String,
            override val topSubtext: String?,
            override val primaryButtonLabel: String?,
            override val secondaryButtonLabel: String?
        ) : InsuranceScreen() {
            override val type = QuestionType.BarkibuInsurance
        }

        data class Lemonade(
            override val id: String,
            override val topTitleText: String,
            override val topSubtext: String?,
            override val primaryButtonLabel: String?,
            override val secondaryButtonLabel: String?
        ) : InsuranceScreen() {
            override val type = QuestionType.LemonadeInsurance
        }

        data class FetchPet(
            override val id: String,
            override val topTitleText: String,
            override val topSubtext: String?,
            override val primaryButtonLabel: String?,
            override val secondaryButtonLabel: String?
        ) : InsuranceScreen() {
            override val type = QuestionType.FetchPetInsurance
        }
    }

    data class TextEntry(
        override val id: String,
        val titleImageUrl: String?,
        val topTitleText: String,
        val topSubtext: String?,
        override val primaryButtonLabel: String?,
        val secondaryButtonLabel: String?
    ) : OnboardingScreen() {
        override val type = QuestionType.TextEntry
    }

    data class Birthday(
        override val id: String,
        val titleImageUrl: String?,
        val topTitleText: String,
        override val primaryButtonLabel: String?,
        val secondaryButtonLabel: String?
    ) : OnboardingScreen() {
        override val type = QuestionType.Birthday
    }

    data class Name(
        override val id: String,
        val titleImageUrl: String?,
        val topTitleText: String,
        override val primaryButtonLabel: String?,
        val secondaryButtonLabel: String?
    ) : OnboardingScreen() {
        override val type = QuestionType.Name
    }

    data class Breed(
        override val id: String,
        val titleImageUrl: String?,
        val topTitleText: String,
        val breeds: Breeds,
        override val primaryButtonLabel: String?
    ) : OnboardingScreen() {
        override val type = QuestionType.Breed
    }

    data class BreedHealthConditions(
        override val id: String,
        override val primaryButtonLabel: String?,
        private val secondaryButtonLabel: String?
    ) : OnboardingScreen() {
        override val type = QuestionType.BreedHealthConditions
    }

    /**
     * Every content field except id and topTitleText is nullable, so a generic screen may leave
     * out any of them. The two lists being nullable keeps an absent list (null) distinct from an
     * empty one.
     */
    data class Generic(
        override val id: String,
        val titleImageUrl: String?,
        val topTitleText: String,
        val topSubtext: String?,
        val descriptionList: List<String>?,
        val localisedImageUrl: String?,
        val bottomSubtext: String?,
        val testimonials: List<Testimonial>?,
        override val primaryButtonLabel: String?,
        val secondaryButtonLabel: String?
    ) : OnboardingScreen() {
        override val type = QuestionType.Generic
    }
}
