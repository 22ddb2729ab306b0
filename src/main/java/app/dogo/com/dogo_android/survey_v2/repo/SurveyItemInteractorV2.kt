package app.dogo.com.dogo_android.survey_v2.repo

import logging.ErrorReporter
import app.dogo.android.persistencedb.room.dao.SurveyScreenDao
import app.dogo.android.persistencedb.room.entity.SurveyScreenEntity
import app.dogo.com.dogo_android.feature.insurance.offer.domain.BreedHealthIssueInteractor
import app.dogo.com.dogo_android.repository.local.BreedRepository
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.util.extensionfunction.sortedByOrderOf
import app.dogo.com.dogo_android.util.extensionfunction.surveyLanguageCode
import app.onboarding.Answer
import app.onboarding.Breed
import app.onboarding.Breeds
import app.onboarding.InsuranceProvider
import app.onboarding.OnboardingScreen
import app.onboarding.QuestionType
import app.onboarding.Testimonial
import onboarding.ScreenTestimonial

/**
 * Maps the stored survey screen entities into [app.onboarding.OnboardingScreen] items for the
 * current survey language. See [getAllItems]/[getItem].
 */
class SurveyItemInteractorV2(
  private val surveyScreenDao: SurveyScreenDao,
  private val remoteConfigService: RemoteConfigReader,
  private val preferenceService: PreferenceService,
  private val breedRepository: BreedRepository,
  private val breedHealthIssueInteractor: BreedHealthIssueInteractor,
) {

  /**
   * Returns the breed-health screen only when breed health content is available; otherwise null
   * so that [getAllItems] drops it.
   */
  private suspend fun breedHealthConditionsItemOrNull(entity: SurveyScreenEntity): OnboardingScreen? {
    // This check runs for every breed-conditions entity built, calling the interactor each time.
    if (!hasAnyBreedHealthContent()) {
      ErrorReporter.logWarning(message = "No breed health-issue content synced, skipping the breed-conditions screen")
      return null
    }
    return OnboardingScreen.BreedHealthConditionsScreen(
      id = entity.id,
      primaryButtonText = entity.primaryButtonLabel,
      skipButtonText = entity.secondaryButtonLabel,
    )
  }

  /** Whether breed health content is available, checked with a sentinel breed key. */
  private suspend fun hasAnyBreedHealthContent(): Boolean =
    breedHealthIssueInteractor.resolveHealthProfile(HEALTH_SENTINEL_BREED_KEY) != null

  private suspend fun generateScreenItem(entity: SurveyScreenEntity): OnboardingScreen? =
    runCatching {
      val questionType = QuestionType.fromType(entity.type)
      when (questionType) {
        QuestionType.SingleChoice -> OnboardingScreen.SingleChoiceScreen(
          id = entity.id,
          topImageUrl = entity.titleImageUrl,
          headline = entity.topTitle,
          primaryButtonText = entity.primaryButtonLabel,
          questionId = entity.requireQuestionId(),
          answers = entity.requireAnswers().map { a ->
            Answer(
              id = a.id,
              text = a.text,
              testimonial = a.testimonial?.let { Testimonial(it.id, it.fact, it.testimonial, it.authorName) },
            )
          },
        )

        QuestionType.Generic -> OnboardingScreen.GenericScreen(
          id = entity.id,
          topImageUrl = entity.titleImageUrl,
          headline = entity.topTitle,
          subheadline = entity.topSubtext,
          descriptions = entity.descriptionList?.takeIf { it.isNotEmpty() },
          backgroundImageUrl = entity.localisedImageUrl,
          bottomImageUrl = entity.bottomSubtext,
          testimonials = entity.testimonials
            ?.map { ScreenTestimonial(it.text, it.name, it.avatarUrl) }
            ?.takeIf { it.isNotEmpty() },
          primaryButtonText = entity.primaryButtonLabel,
          secondaryButtonText = entity.secondaryButtonLabel,
        )

        QuestionType.Name -> OnboardingScreen.NameScreen(
          id = entity.id,
          topImageUrl = entity.titleImageUrl,
          headline = entity.topTitle,
          primaryButtonText = entity.primaryButtonLabel,
          secondaryButtonText = entity.secondaryButtonLabel,
        )

        // Breeds are reloaded from the repository each time a breed screen is built.
        QuestionType.Breed -> OnboardingScreen.BreedScreen(
          id = entity.id,
          topImageUrl = entity.titleImageUrl,
          headline = entity.topTitle,
          breeds = getBreedsSection(),
          primaryButtonText = entity.primaryButtonLabel,
        )

        QuestionType.Birthday -> OnboardingScreen.BirthdayScreen(
          id = entity.id,
          topImageUrl = entity.titleImageUrl,
          headline = entity.topTitle,
          primaryButtonText = entity.primaryButtonLabel,
          secondaryButtonText = entity.secondaryButtonLabel,
        )

        QuestionType.MultiChoice -> OnboardingScreen.MultiChoiceScreen(
          id = entity.id,
          topImageUrl = entity.titleImageUrl,
          headline = entity.topTitle,
          primaryButtonText = entity.primaryButtonLabel,
          questionId = entity.requireQuestionId(),
          answers = entity.requireAnswers().map { a ->
            Answer(
              id = a.id,
              text = a.text,
              testimonial = a.testimonial?.let { Testimonial(it.id, it.fact, it.testimonial, it.authorName) },
            )
          },
        )

        QuestionType.Reminder -> OnboardingScreen.ReminderScreen(
          id = entity.id,
          questionId = entity.requireQuestionId(),
          headline = entity.topTitle,
          answers = entity.requireAnswers().map { a ->
            Answer(
              id = a.id,
              text = a.text,
              testimonial = a.testimonial?.let { Testimonial(it.id, it.fact, it.testimonial, it.authorName) },
            )
          },
          bottomTitle = entity.requireBottomTitle(),
          primaryButtonText = entity.primaryButtonLabel,
        )

        QuestionType.FetchPetInsurance -> OnboardingScreen.InsuranceScreen.FetchPetInsuranceScreen(
          id = entity.id,
          headline = entity.topTitle,
          subheadline = entity.topSubtext,
          primaryButtonText = entity.primaryButtonLabel,
          secondaryButtonText = entity.secondaryButtonLabel,
        )

        QuestionType.BarkibuExplainBenefits -> OnboardingScreen.ExplainBenefitsScreen(
          id = entity.id,
          provider = InsuranceProvider.BARKIBU,
          primaryButtonText = entity.secondaryButtonLabel,
        )

        // This can return null with only a warning logged, so the screen is skipped rather than
        // reported as a build failure.
        QuestionType.BreedHealthConditions -> breedHealthConditionsItemOrNull(entity)

        QuestionType.BarkibuInsurance -> OnboardingScreen.InsuranceScreen.BarkibuInsuranceScreen(
          id = entity.id,
          headline = entity.topTitle,
          subheadline = entity.topSubtext,
          primaryButtonText = entity.primaryButtonLabel,
          secondaryButtonText = entity.secondaryButtonLabel,
        )

        QuestionType.LemonadeInsurance -> OnboardingScreen.InsuranceScreen.LemonadeInsuranceScreen(
          id = entity.id,
          headline = entity.topTitle,
          subheadline = entity.topSubtext,
          primaryButtonText = entity.primaryButtonLabel,
          secondaryButtonText = entity.secondaryButtonLabel,
        )

        QuestionType.TextEntry -> OnboardingScreen.TextEntryScreen(
          id = entity.id,
          topImageUrl = entity.titleImageUrl,
          headline = entity.topTitle,
          subheadline = entity.topSubtext,
          primaryButtonText = entity.primaryButtonLabel,
          secondaryButtonText = entity.secondaryButtonLabel,
        )

        // A type that QuestionType.fromType does not recognise yields null without logging an
        // error. getAllItems drops such a screen and getItem throws for it.
        null -> null
      }
    }.onFailure { error ->
      ErrorReporter.logError(error)
    }.getOrNull()

  private suspend fun getBreedsSection(): Breeds {
    val allBreedEntities = breedRepository.getAllBreeds()
    // Breed entities with a null id are left out entirely, so they appear in neither list.
    val breeds = allBreedEntities.mapNotNull { entity -> entity.id?.let { Breed(it, entity.name) } }
    val popularIds = remoteConfigService.popularBreedList
    val popularBreeds = breeds.sortedByOrderOf(popularIds) { it.id }
    val breedIds = breeds.map { it.id }
    // These are popular ids with no matching breed. For example, popularIds [a, b, c] with breeds
    // a and c gives [b]. This is only logged, and the breed screen is still built.
    val missingIds = popularIds.filter { it !in breedIds }
    if (missingIds.isNotEmpty()) {
      ErrorReporter.logWarning(message = "Missing popular breeds from allBreeds: $missingIds")
    }
    return Breeds(allBreed = breeds, popularBreed = popularBreeds)
  }

  suspend fun getAllItems(): List<OnboardingScreen> {
    // Screens are read for the survey language stored in preferences, so a language change affects
    // the next call.
    val lang = preferenceService.surveyLanguageCode()
    val items = surveyScreenDao.getScreens(lang)
    // mapNotNull drops unknown, skipped or failed screens and keeps the rest in the order the DAO
    // returns them.
    return items.mapNotNull { generateScreenItem(it) }
  }

  suspend fun getItem(contentId: String): OnboardingScreen {
    val lang = preferenceService.surveyLanguageCode()
    // A missing entity fails here with its own message, separate from the message for a build
    // failure.
    val entity = surveyScreenDao.getScreenByContentId(contentId, languageId = lang)
      ?: throw IllegalArgumentException("SurveyScreenEntity not found for contentId: $contentId")
    val screenItem = generateScreenItem(entity)
    // This throws IllegalArgumentException when the type is unknown, building failed, or the
    // breed-conditions screen was skipped. Callers get no null back.
    requireNotNull(screenItem) { "Failed to generate SurveyScreenItem for Id: $contentId" }
    return screenItem
  }

  companion object {
    // Breed key used to check whether breed health content is available.
    private const val HEALTH_SENTINEL_BREED_KEY = "id_Mutt_2"
  }
}
