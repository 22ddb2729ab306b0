/*
 * Assembles the data for one generic survey screen. It gathers the user's email, the country code,
 * the testimonial flag, optional breed health content and the insurance market, and hands them to
 * a ScreenComponentGenerator. It then loads the survey item for contentId and lets the generator
 * build the screen. Locale and date are passed as lambdas over getters, so they are read whenever
 * the generator calls them.
 */
package app.dogo.com.dogo_android.survey_v2.repo

import app.dogo.com.dogo_android.feature.insurance.offer.domain.BreedHealthContent
import app.dogo.com.dogo_android.feature.insurance.offer.domain.BreedHealthIssueInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceMarketInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferConfigInteractor
import app.dogo.com.dogo_android.repository.local.BreedRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.LocaleMapper
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import logging.ErrorReporter
import app.onboarding.survey.GenericSurveyScreenData
import java.time.Clock
import java.time.LocalDate
import kotlin.coroutines.cancellation.CancellationException

/**
 * Builds generic survey screen data from the survey item and the user's current context.
 */
class SurveyScreenComponentInteractor(
    private val surveyItemInteractorV2: SurveyItemInteractorV2,
    private val preferenceService: PreferenceService,
    private val authService: AuthService,
    private val remoteConfigService: RemoteConfigReader,
    private val breedHealthIssueInteractor: BreedHealthIssueInteractor,
    private val insuranceMarketInteractor: InsuranceMarketInteractor,
    private val insuranceOfferConfigInteractor: InsuranceOfferConfigInteractor,
    private val breedRepository: BreedRepository,
    private val clock: Clock,
) {

    /**
     * A getter, so the survey language code is re-read from preferences on every access rather
     * than cached.
     */
    private val preferenceState get() = LocaleMapper.DogBreedSourceCompanion.fromCode(preferenceService.surveyLanguageCode())

    // Current date taken from the injected clock
    private val today get() = LocalDate.now(clock)

    /**
     * Resolves breed-specific health content for [breedId]; a failure is logged and yields null.
     */
    internal suspend fun getBreedHealthContent(breedId: String): BreedHealthContent? = runCatching {
        // A null health profile yields null without logging; the breed name is looked up by the
        // profile's breedId, not by the breedId argument.
        breedHealthIssueInteractor.getHealthProfile(breedId)?.let { healthProfile ->
            BreedHealthContent(profile = healthProfile, breedName = breedRepository.getBreed(healthProfile.breedId).name)
        }
    }.onFailure {
        // Cancellation is rethrown so runCatching does not swallow it; any other failure is
        // logged, and the screen is built without health content.
        if (it is CancellationException) throw it
        ErrorReporter.logError(it, "Failed to resolve breed health content, rendering without it")
    }.getOrNull()

    suspend fun getGenericScreen(
        contentId: String,
        dogName: String?,
        breedId: String?,
    ): GenericSurveyScreenData {
        val email = authService.getEmail()
        val countryCode = preferenceService.countryCode()

        val shouldShowTestimonial = remoteConfigService.isShowSelectedGoalTestimonial()
        // No breedId means no lookup and null health content.
        val breedHealthContent = breedId?.let { getBreedHealthContent(it) }
        val insuranceMarket = insuranceMarketInteractor.resolveMarket()

        // isWebQuoteEnabled is a bound reference to isPartnerEnabled, so the config check runs
        // each time the generator invokes it.
        val generator = ScreenComponentGenerator(
            locale = { preferenceState },
            currentDate = { today },
            dogName = dogName,
            email = email,
            countryCode = countryCode,
            areAnswerTestimonialsEnabled = shouldShowTestimonial,
            breedHealthContent = breedHealthContent,
            insuranceMarket = insuranceMarket,
            isWebQuoteEnabled = insuranceOfferConfigInteractor::isPartnerEnabled,
        )
        // Loading the item is not guarded, so its failures, unlike breed health ones, propagate to
        // the caller.
        val item = surveyItemInteractorV2.getItem(contentId)
        return generator.generate(item)
    }
}
