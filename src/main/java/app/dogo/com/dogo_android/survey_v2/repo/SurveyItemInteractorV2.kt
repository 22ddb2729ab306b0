/*
 * Builds the in-app survey screens from locally stored screen rows, using the survey language read
 * from preferences. getAllItems and getItem both load entities through the DAO and pass each one
 * to generateScreenItem. That method picks a screen variant from the entity's type string and
 * copies the relevant fields across. Breed screens pull the full breed list and a
 * remote-configured popular list. The breed-health screen is built only when a health-profile
 * lookup for a fixed key returns a profile. Mapping failures are logged and turned into null,
 * which the list path drops and the single-item path turns into an exception.
 */
package app.dogo.com.dogo_android.survey_v2.repo

import logging.ErrorReporter
import app.dogo.android.persistencedb.room.dao.SurveyScreenDao
import app.dogo.android.persistencedb.room.entity.SurveyScreenEntity
import app.dogo.com.dogo_android.feature.insurance.offer.domain.BreedHealthIssueInteractor
import app.dogo.com.dogo_android.repository.local.BreedRepository
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.util.extensionfunction.sortedByOrderOf
import app.onboarding.Answer
import app.onboarding.Breed
import app.onboarding.Breeds
import app.onboarding.InsuranceProvider
import app.onboarding.OnboardingAnswerTestimonial
import app.onboarding.OnboardingScreen
import app.onboarding.QuestionType
import app.onboarding.Testimonial
import kotlin.coroutines.cancellation.CancellationException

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
    // This check runs each time a breed-health entity is mapped. When it fails, the screen
    // disappears from getAllItems and makes getItem fail its requireNotNull for that id.
    if (!hasAnyBreedHealthContent()) {
      ErrorReporter.logWarning(message = "No breed health-issue content synced, skipping the breed-conditions screen")
      return null
    }
    return OnboardingScreen.BreedHealthConditions(
      id = entity.id,
      primaryButtonLabel = entity.primaryButtonLabel,
      secondaryButtonLabel = entity.secondaryButtonLabel,
    )
  }

  /** Whether breed health content is available, checked with a sentinel breed key. */
  private suspend fun hasAnyBreedHealthContent(): Boolean =
    breedHealthIssueInteractor.getHealthProfile(HEALTH_SENTINEL_BREED_KEY) != null

  /**
   * Returns null in three cases: the type string matches no known QuestionType, the breed-health
   * screen is skipped, or an exception is thrown while building the screen. Only the last case is
   * reported as an error.
   */
  private suspend fun generateScreenItem(entity: SurveyScreenEntity): OnboardingScreen? =
    runCatching {
      // fromName can yield null for an unrecognised type, which reaches the null branch at the end
      // of the when instead of failing.
      val questionType = QuestionType.fromName(entity.type)
      when (questionType) {
        // SingleChoice, MultiChoice and Reminder use the same answer mapping. An answer's
        // testimonial is converted only when present, so answers without one carry a null
        // testimonial.
        QuestionType.SingleChoice -> OnboardingScreen.SingleChoice(
          id = entity.id,
          titleImageUrl = entity.titleImageUrl,
          topTitleText = entity.topTitle,
          primaryButtonLabel = entity.primaryButtonLabel,
          questionId = entity.requireQuestionId(),
          answers = entity.requireAnswers().map { a ->
            Answer(
              id = a.id,
              text = a.text,
              testimonial = a.testimonial?.let { OnboardingAnswerTestimonial(it.id, it.fact, it.testimonial, it.authorName) },
            )
          },
        )

        // Empty description and testimonial lists are turned into null, so this screen holds
        // either null or a non-empty list, never an empty one.
        QuestionType.Generic -> OnboardingScreen.Generic(
          id = entity.id,
          titleImageUrl = entity.titleImageUrl,
          topTitleText = entity.topTitle,
          topSubtext = entity.topSubtext,
          descriptionList = entity.descriptionList?.takeIf { it.isNotEmpty() },
          localisedImageUrl = entity.localisedImageUrl,
          bottomSubtext = entity.bottomSubtext,
          testimonials = entity.testimonials
            ?.map { Testimonial(it.text, it.name, it.avatarUrl) }
            ?.takeIf { it.isNotEmpty() },
          primaryButtonLabel = entity.primaryButtonLabel,
          secondaryButtonLabel = entity.secondaryButtonLabel,
        )

        QuestionType.Name -> OnboardingScreen.Name(
          id = entity.id,
          titleImageUrl = entity.titleImageUrl,
          topTitleText = entity.topTitle,
          primaryButtonLabel = entity.primaryButtonLabel,
          secondaryButtonLabel = entity.secondaryButtonLabel,
        )

        // The breeds section is loaded from the repository and remote config each time a Breed
        // entity is mapped. A throw there is caught by the surrounding runCatching and drops the
        // screen.
        QuestionType.Breed -> OnboardingScreen.Breed(
          id = entity.id,
          titleImageUrl = entity.titleImageUrl,
          topTitleText = entity.topTitle,
          breeds = getBreedsSection(),
          primaryButtonLabel = entity.primaryButtonLabel,
        )

        QuestionType.Birthday -> OnboardingScreen.Birthday(
          id = entity.id,
          titleImageUrl = entity.titleImageUrl,
          topTitleText = entity.topTitle,
          primaryButtonLabel = entity.primaryButtonLabel,
          secondaryButtonLabel = entity.secondaryButtonLabel,
        )

        QuestionType.MultiChoice -> OnboardingScreen.MultiChoice(
          id = entity.id,
          titleImageUrl = entity.titleImageUrl,
          topTitleText = entity.topTitle,
          primaryButtonLabel = entity.primaryButtonLabel,
          questionId = entity.requireQuestionId(),
          answers = entity.requireAnswers().map { a ->
            Answer(
              id = a.id,
              text = a.text,
              testimonial = a.testimonial?.let { OnboardingAnswerTestimonial(it.id, it.fact, it.testimonial, it.authorName) },
            )
          },
        )

        QuestionType.Reminder -> OnboardingScreen.Reminder(
          id = entity.id,
          questionId = entity.requireQuestionId(),
          topTitleText = entity.topTitle,
          answers = entity.requireAnswers().map { a ->
            Answer(
              id = a.id,
              text = a.text,
              testimonial = a.testimonial?.let { OnboardingAnswerTestimonial(it.id, it.fact, it.testimonial, it.authorName) },
            )
          },
          bottomTitleText = entity.requireBottomTitle(),
          primaryButtonLabel = entity.primaryButtonLabel,
        )

        QuestionType.FetchPetInsurance -> OnboardingScreen.InsuranceScreen.FetchPet(
          id = entity.id,
          topTitleText = entity.topTitle,
          topSubtext = entity.topSubtext,
          primaryButtonLabel = entity.primaryButtonLabel,
          secondaryButtonLabel = entity.secondaryButtonLabel,
        )

        // The partner is fixed in code rather than read from the row; only the id and the
        // secondary label come from the entity.
        QuestionType.BarkibuExplainBenefits -> OnboardingScreen.ExplainBenefits(
          id = entity.id,
          partner = InsuranceProvider.BARKIBU,
          secondaryButtonLabel = entity.secondaryButtonLabel,
        )

        // May yield null, which passes straight out as the result for this entity.
        QuestionType.BreedHealthConditions -> breedHealthConditionsItemOrNull(entity)

        QuestionType.BarkibuInsurance -> OnboardingScreen.InsuranceScreen.Barkibu(
          id = entity.id,
          topTitleText = entity.topTitle,
          topSubtext = entity.topSubtext,
          primaryButtonLabel = entity.primaryButtonLabel,
          secondaryButtonLabel = entity.secondaryButtonLabel,
        )

        QuestionType.LemonadeInsurance -> OnboardingScreen.InsuranceScreen.Lemonade(
          id = entity.id,
          topTitleText = entity.topTitle,
          topSubtext = entity.topSubtext,
          primaryButtonLabel = entity.primaryButtonLabel,
          secondaryButtonLabel = entity.secondaryButtonLabel,
        )

        QuestionType.TextEntry -> OnboardingScreen.TextEntry(
          id = entity.id,
          titleImageUrl = entity.titleImageUrl,
          topTitleText = entity.topTitle,
          topSubtext = entity.topSubtext,
          primaryButtonLabel = entity.primaryButtonLabel,
          secondaryButtonLabel = entity.secondaryButtonLabel,
        )

        // Unknown types produce no screen and, unlike thrown failures, log nothing.
        null -> null
      }
    }.onFailure { error ->
      if (error is CancellationException) throw error
      // Cancellation is rethrown just above, so a cancelled coroutine stops instead of being
      // logged and quietly turned into a null screen. Every other failure is reported here, and
      // getOrNull then returns null.
      ErrorReporter.logError(error)
    }.getOrNull()

  private suspend fun getBreedsSection(): Breeds {
    val allBreedEntities = breedRepository.getAllBreeds()
    // Breed rows with a null id are dropped, so allBreeds holds only breeds that have an id.
    val breeds = allBreedEntities.mapNotNull { entity -> entity.id?.let { Breed(it, entity.name) } }
    val popularIds = remoteConfigService.getPopularBreedList()
    // popularBreeds is derived only from the breeds list, matched by id against the remote popular
    // ids.
    val popularBreeds = breeds.sortedByOrderOf(popularIds) { it.id }
    val breedIds = breeds.map { it.id }
    // Example: popularIds [a, x] with breed ids [a, b] gives missingIds [x]. The warning is
    // logged, but the section is still returned.
    val missingIds = popularIds.filter { it !in breedIds }
    if (missingIds.isNotEmpty()) {
      ErrorReporter.logWarning(message = "Missing popular breeds from allBreeds: $missingIds")
    }
    return Breeds(allBreeds = breeds, popularBreeds = popularBreeds)
  }

  /**
   * Keeps the order the DAO returns. Screens that map to null are removed, so one bad row shortens
   * the list rather than failing the whole call.
   */
  suspend fun getAllItems(): List<OnboardingScreen> {
    val lang = preferenceService.surveyLanguageCode()
    val items = surveyScreenDao.getSurveyScreens(lang)
    return items.mapNotNull { generateScreenItem(it) }
  }

  /**
   * Unlike getAllItems, this call never returns a missing screen silently. It throws
   * IllegalArgumentException when no row exists, and requireNotNull throws the same type when the
   * row maps to null.
   */
  suspend fun getItem(contentId: String): OnboardingScreen {
    val lang = preferenceService.surveyLanguageCode()
    // Uses the same language code as getAllItems, so an id stored only under another language
    // counts as not found.
    val entity = surveyScreenDao.getSurveyScreen(contentId, locale = lang)
      ?: throw IllegalArgumentException("SurveyScreenEntity not found for contentId: $contentId")
    val screenItem = generateScreenItem(entity)
    // A null here means an unknown type, a skipped breed-health screen, or a logged mapping
    // failure.
    requireNotNull(screenItem) { "Failed to generate SurveyScreenItem for Id: $contentId" }
    return screenItem
  }

  companion object {
    // Breed key used to check whether breed health content is available.
    private const val HEALTH_SENTINEL_BREED_KEY = "id_Mutt_2"
  }
}
