package app.dogo.di

import android.content.res.Resources
import app.dogo.com.dogo_android.debug.MasqueradeLandingViewModel
import app.dogo.com.dogo_android.feature.insurance.offer.domain.DogPartnerOfferInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceMarketInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferConfigInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.domain.HealthTrackingInsuranceOfferInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.domain.HealthTrackingOfferTableInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.presentation.HealthTrackingInsuranceOfferViewModel
import app.dogo.com.dogo_android.feature.insurance.offer.presentation.InsuranceOfferViewModel
import app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerViewModel
import app.dogo.com.dogo_android.library.tricks.FavoriteHelper
import app.dogo.com.dogo_android.library.tricks.trainingsession.TrainingSessionViewModel
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewViewModel
import app.dogo.com.dogo_android.progress.myarticles.MyArticlesViewModel
import app.dogo.com.dogo_android.progress.myfavorites.FavoritesInteractor
import app.dogo.com.dogo_android.progress.myfavorites.FavoritesViewModel
import app.dogo.com.dogo_android.reminder.TrainingReminderViewModel
import app.dogo.com.dogo_android.repository.interactor.DogWeightInteractor
import app.dogo.com.dogo_android.repository.interactor.GetSurveyDogInteractor
import app.dogo.com.dogo_android.repository.interactor.GetTrickVideoGoodExamplesInteractor
import app.dogo.com.dogo_android.repository.interactor.GetVideoStepsInteractor
import app.dogo.com.dogo_android.repository.interactor.MasqueradeInteractor
import app.dogo.com.dogo_android.repository.interactor.SurveyGenerationInteractor
import app.dogo.com.dogo_android.repository.local.ArticlesRepository
import app.dogo.com.dogo_android.repository.local.BreedRepository
import app.dogo.com.dogo_android.repository.local.NotificationPermissionPopUpRepository
import app.dogo.com.dogo_android.repository.local.TrainingReminderRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.repository.remote.AppUpdateRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.NotificationService
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.streak.StreakRepository
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingViewModel
import app.dogo.com.dogo_android.subscription.usecases.CombinedOfferingsInteractor
import app.dogo.com.dogo_android.subscription.usecases.MakePurchaseInteractor
import app.dogo.com.dogo_android.survey_v2.repo.SurveyInteractor
import app.dogo.com.dogo_android.survey_v2.repo.SurveyScreenComponentInteractor
import app.dogo.com.dogo_android.survey_v2.ui.content.SurveyActionManager
import app.dogo.com.dogo_android.survey_v2.ui.content.SurveyContentViewmodel
import app.dogo.com.dogo_android.survey_v2.ui.generation.SurveyGenerationViewModel
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tricks.TrickInteractor
import app.dogo.com.dogo_android.tricks.TrickRoutineInteractor
import app.dogo.com.dogo_android.tutorials.clicker.ClickerViewModel
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import popup.PopupService
import popup.PopupSource
import sharing.SharePromptViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Factory functions for view models, resolving their dependencies from a Koin scope.
 */
internal object ViewModelFactories {

    private fun createSharePromptViewModel(scope: Scope, params: ParametersHolder): SharePromptViewModel {
        // Koin's destructuring reads parameter 0 as a PopupSource. A missing value or one of
        // another type throws when the view model is resolved, so it is never built without a
        // source.
        val (source: PopupSource) = params
        return SharePromptViewModel(
            source,
            scope.get<AnalyticsTracker>(),
            scope.get<RemoteConfigReader>(),
            scope.get<PopupService>(),
            scope.get<Resources>()
        )
    }

    private fun createSubscriptionLandingViewModel(scope: Scope, params: ParametersHolder): SubscriptionLandingViewModel {
        // The caller must supply the ParameterBundle as the only positional parameter.
        val (bundle: SubscriptionLandingViewModel.ParameterBundle) = params
        return SubscriptionLandingViewModel(
            bundle,
            scope.get<CombinedOfferingsInteractor>(),
            scope.get<MakePurchaseInteractor>(),
            scope.get<AnalyticsTracker>()
        )
    }

    private fun createSurveyGenerationViewModel(scope: Scope, params: ParametersHolder): SurveyGenerationViewModel {
        // The PropertyBundle has to be the first parameter passed by the caller.
        val (generationProperty: SurveyGenerationViewModel.PropertyBundle) = params
        // Dependencies are resolved in reverse order of the constructor arguments.
        val surveyGenerationInteractor = scope.get<SurveyGenerationInteractor>()
        val surveyScreenComponentInteractor = scope.get<SurveyScreenComponentInteractor>()
        val getSurveyDogInteractor = scope.get<GetSurveyDogInteractor>()
        val preferenceService = scope.get<PreferenceService>()
        // Arguments still go to the constructor in declaration order; only the lookups above run
        // in reverse.
        return SurveyGenerationViewModel(
            generationProperty,
            preferenceService,
            getSurveyDogInteractor,
            surveyScreenComponentInteractor,
            surveyGenerationInteractor
        )
    }

    private fun createTrainingReminderViewModel(scope: Scope, params: ParametersHolder): TrainingReminderViewModel {
        // The first parameter must be this view model's PropertyBundle; every other dependency
        // comes from the scope.
        val (propertyBundle: TrainingReminderViewModel.PropertyBundle) = params
        return TrainingReminderViewModel(
            propertyBundle,
            scope.get<PreferenceService>(),
            scope.get<AnalyticsTracker>(),
            scope.get<NotificationService>(),
            scope.get<NotificationPermissionPopUpRepository>(),
            scope.get<TrainingReminderRepository>(),
            scope.get<AuthService>()
        )
    }

    private fun createMasqueradeLandingViewModel(scope: Scope, params: ParametersHolder): MasqueradeLandingViewModel {
        // The id is taken from the caller's first parameter, as a String.
        val (id: String) = params
        return MasqueradeLandingViewModel(
            id,
            scope.get<MasqueradeInteractor>(),
            scope.get<PreferenceService>()
        )
    }

    private fun createHealthTrackingInsuranceOfferViewModel(
        scope: Scope,
        params: ParametersHolder
    ): HealthTrackingInsuranceOfferViewModel {
        // The bundle comes from the caller's parameters; the six interactors and services are
        // resolved from the scope.
        val (propertyBundle: HealthTrackingInsuranceOfferViewModel.PropertyBundle) = params
        return HealthTrackingInsuranceOfferViewModel(
            propertyBundle,
            scope.get<HealthTrackingOfferTableInteractor>(),
            scope.get<HealthTrackingInsuranceOfferInteractor>(),
            scope.get<PreferenceService>(),
            scope.get<InsuranceMarketInteractor>(),
            scope.get<InsuranceOfferConfigInteractor>(),
            scope.get<DogPartnerOfferInteractor>()
        )
    }

    private fun createDailyTrainingViewModel(scope: Scope, params: ParametersHolder): DailyTrainingViewModel {
        return DailyTrainingViewModel(
            scope.get<UserRepository>(),
            scope.get<RemoteConfigReader>(),
            scope.get<AnalyticsTracker>(),
            scope.get<StreakRepository>(),
            scope.get<ConnectivityNetworkChecker>(),
            scope.get<BreedRepository>(),
            scope.get<AppUpdateRepository>(),
            scope.get<TrickRoutineInteractor>()
        )
    }

    private fun createWeightInnerViewModel(scope: Scope, params: ParametersHolder): WeightInnerViewModel {
        return WeightInnerViewModel(scope.get<DogWeightInteractor>())
    }

    private fun createInsuranceOfferViewModel(scope: Scope, params: ParametersHolder): InsuranceOfferViewModel {
        // The PropertyBundle is the caller's first parameter.
        val (propertyBundle: InsuranceOfferViewModel.PropertyBundle) = params
        return InsuranceOfferViewModel(
            propertyBundle,
            scope.get<SurveyInteractor>(),
            scope.get<DogPartnerOfferInteractor>()
        )
    }

    private fun createClickerViewModel(scope: Scope, params: ParametersHolder): ClickerViewModel {
        return ClickerViewModel(
            scope.get<PreferenceService>(),
            scope.get<GetVideoStepsInteractor>(),
            scope.get<TrickInteractor>()
        )
    }

    private fun createTrickOverviewViewModel(scope: Scope, params: ParametersHolder): TrickOverviewViewModel {
        // The bundle is read once here and reused below to build the ad lock manager and the
        // favourite helper's parameters.
        val (bundle: TrickOverviewViewModel.PropertyBundle) = params
        // Named arguments let these dependencies be listed in any order, and most are resolved by
        // type alone. Only adConfig and favoriteHelper are built from values in the bundle: the
        // first from isPremiumTrick, the second from the trick's contentId.
        return TrickOverviewViewModel(
            propertyBundle = bundle,
            authService = scope.get(),
            analyticsTracker = scope.get(),
            getTrickVideoInteractor = scope.get(),
            trickInteractor = scope.get(),
            trickRoutineInteractor = scope.get(),
            getVideoStepsInteractor = scope.get(),
            ratingInteractor = scope.get(),
            torteTroRepository = scope.get(),
            careStreakInteractor = scope.get(),
            preferenceService = scope.get(),
            trainingSessionInteractor = scope.get(),
            getLatestTorteTroSubmissionInteractor = scope.get(),
            remoteConfigReader = scope.get(),
            adConfig = scope.createAdsLockManager(bundle.isPremiumTrick),
            favoriteHelper = scope.get { createTrickParameters(bundle) },
            dogPremiumInteractor = scope.get()
        )
    }

    private fun createSurveyContentViewModel(scope: Scope, params: ParametersHolder): SurveyContentViewmodel {
        // The bundle is kept in a local because it is needed twice: once for the view model and
        // once to build the action manager's parameters.
        val (propertyBundle: SurveyContentViewmodel.PropertyBundle) = params

        // The action manager is resolved with parameters derived from the same bundle, so both
        // objects refer to one content id.
        return SurveyContentViewmodel(
            property = propertyBundle,
            surveyInteractor = scope.get(),
            insuranceOfferInteractor = scope.get(),
            analyticsTracker = scope.get(),
            surveyActionManager = scope.get { createSurveyContentParameters(propertyBundle) }
        )
    }

    private fun createMyArticlesViewModel(scope: Scope, params: ParametersHolder): MyArticlesViewModel {
        return MyArticlesViewModel(scope.get<ArticlesRepository>())
    }

    /**
     * Ties the FavoriteHelper to the trick on screen by passing the bundle's contentId with
     * ContentType.TRICK, so favouriting acts on the same id the view model shows.
     */
    private fun createTrickParameters(properties: TrickOverviewViewModel.PropertyBundle) = parametersOf(
        FavoriteHelper.PropertyBundle(
            contentId = properties.contentId,
            contentType = FavoriteHelper.ContentType.TRICK
        )
    )

    /**
     * Copies the contentId and answers from the view model's bundle, so the action manager works
     * on the same survey content and answer set as the view model.
     */
    private fun createSurveyContentParameters(properties: SurveyContentViewmodel.PropertyBundle) = parametersOf(
        SurveyActionManager.PropertyBundle(
            contentId = properties.contentId,
            answers = properties.answers
        )
    )

    private fun createFavoritesViewModel(scope: Scope, params: ParametersHolder): FavoritesViewModel {
        return FavoritesViewModel(
            scope.get<FavoritesInteractor>(),
            scope.get<RemoteConfigReader>(),
            scope.get<AnalyticsTracker>()
        )
    }

    private fun createTrainingSessionViewModel(scope: Scope, params: ParametersHolder): TrainingSessionViewModel {
        // Parameters are read by position and type, so the caller must pass the trick id first and
        // the Int index second, as in parametersOf(trickId, 0). Swapped or missing values fail
        // when the view model is resolved.
        val (trickId: String, index: Int) = params
        return TrainingSessionViewModel(
            trickId,
            index,
            scope.get<GetTrickVideoGoodExamplesInteractor>(),
            scope.get<AuthService>()
        )
    }
}
