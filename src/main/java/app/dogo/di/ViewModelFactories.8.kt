package app.dogo.di

import app.dogo.com.dogo_android.library.articles.details.ArticleMediaModels
import app.dogo.com.dogo_android.library.tricks.FavoriteHelper
import app.dogo.com.dogo_android.profile.dogprofile.certificate.CertificateViewModel
import app.dogo.com.dogo_android.repository.interactor.LocalStorageInteractor
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.repository.interactor.OfferSyncInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.repository.local.VideoRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.subscription.FakeTimerInteractor
import app.dogo.com.dogo_android.subscription.lifetime.LifetimeViewModel
import app.dogo.com.dogo_android.subscription.usecases.CombinedOfferingsInteractor
import app.dogo.com.dogo_android.subscription.usecases.MakePurchaseInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.feature.recap.presentation.RecapCampaignViewModel
import app.dogo.com.dogo_android.feature.fi.activation.presentation.FenriVoViewModel
import app.dogo.com.dogo_android.feature.fi.offer.presentation.FiOfferViewModel
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferPolicy
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferResolver
import app.dogo.com.dogo_android.feature.ads.house.domain.InterruptiveAdLoader
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.CompletionAdCoordinator
import app.dogo.com.dogo_android.settings.measurement.presentation.MeasurementSelectViewModel
import app.dogo.com.dogo_android.streak.CareStreakInteractor
import app.dogo.com.dogo_android.dogcreation.birthday.BirthdayState
import app.dogo.com.dogo_android.dogcreation.gender.GenderState
import app.dogo.com.dogo_android.debug.features.DebugFeaturesViewModel
import app.dogo.com.dogo_android.viewmodel.main_screen.MainScreenViewModel
import app.dogo.com.dogo_android.dogcreation.breed.search.BreedSearchViewModel
import app.dogo.com.dogo_android.feature.recap.domain.RecapCampaignInteractor
import app.dogo.com.dogo_android.courses.repository.CourseProgressRepository
import app.clicker.ui.ClickerViewModel
import measurement.settings.MeasurementSettingsPresenter
import popup.PopupService
import org.koin.androidx.viewmodel.dsl.viewModel
import app.di.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * The getter builds a new Module on every read, so each reference yields separate definitions;
 * read it once when starting the container.
 */
val viewModelsModule: Module
    get() = module {
        viewModel<LifetimeViewModel> { params: ParametersHolder ->
            val bundle = params.elementAt<LifetimeViewModel.PropertyBundle>(0, LifetimeViewModel.PropertyBundle::class)
            LifetimeViewModel(
                bundle = bundle,
                authService = get<AuthService>(),
                preferenceService = get<PreferenceService>(),
                subscribeInteractor = get<SubscribeInteractor>(),
                makePurchaseInteractor = get<MakePurchaseInteractor>(),
                combinedOfferingsInteractor = get<CombinedOfferingsInteractor>(),
                analyticsTracker = get<AnalyticsTracker>(),
                remoteConfigReader = get<RemoteConfigReader>(),
                fakeTimerInteractor = get<FakeTimerInteractor>()
            )
        }
        viewModel<RecapCampaignViewModel> { params: ParametersHolder ->
            val bundle = params.elementAt<RecapCampaignViewModel.PropertyBundle>(0, RecapCampaignViewModel.PropertyBundle::class)
            val analytics = get<AnalyticsTracker>()
            val interactor = get<RecapCampaignInteractor>()
            val storage = get<LocalStorageInteractor>()
            RecapCampaignViewModel(
                bundle = bundle,
                interactor = interactor,
                storageInteractor = storage,
                analyticsTracker = analytics
            )
        }
        viewModel<ClickerViewModel> { ClickerViewModel(get<AnalyticsTracker>()) }
        // The interactor's type comes from the constructor parameter, since get() names none.
        viewModel<CertificateViewModel> { CertificateViewModel(certificateInteractor = get()) }
        viewModel<MeasurementSelectViewModel> {
            MeasurementSelectViewModel(
                analyticsTracker = get<AnalyticsTracker>(),
                measurementSettingsPresenter = get<MeasurementSettingsPresenter>()
                )
        }
        viewModel<BreedSearchViewModel> { BreedSearchViewModel(
            breedRepository = get(),
            analyticsTracker = get())
        }
        // Each get() resolves the type of the constructor parameter in the same position, so there
        // must be one get() per parameter, and adding a parameter needs another get().
        viewModel {
            MainScreenViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }

        viewModel<FiOfferViewModel> { params ->
            val bundle = params.get<FiOfferViewModel.PropertyBundle>()
            FiOfferViewModel(
                bundle = bundle,
                fiGiftInteractor = get(),
                walkTabInteractor = get(),
                subscribeInteractor = get(),
                makePurchase = get(),
                authService = get(),
                analyticsTracker = get()
            )
        }

        viewModel<BirthdayState> { params: ParametersHolder ->
            val bundle = params.elementAt<BirthdayState.PropertyBundle>(0, BirthdayState.PropertyBundle::class)
            BirthdayState(
                bundle = bundle,
                offerSyncInteractor = get<OfferSyncInteractor>(),
                networkChecker = get<ConnectivityNetworkChecker>()
            )
        }
        viewModel<ArticleMediaModels> { params: ParametersHolder ->
            val bundle = params.elementAt<ArticleMediaModels.PropertyBundle>(0, ArticleMediaModels.PropertyBundle::class)
            val videoRepository = get<VideoRepository>()
            val networkChecker = get<ConnectivityNetworkChecker>()
            // The lock manager is built here from this bundle's lock state rather than resolved
            // from the container, so it follows the state of the article being shown.
            val adsLockManager = createAdsLockManager(this, bundle.lockState)
            val courseProgressRepository = get<CourseProgressRepository>()
            val careStreakInteractor = get<CareStreakInteractor>()
            val analyticsTracker = get<AnalyticsTracker>()
            // The helper is resolved with parameters carrying this article's id and the ARTICLE
            // source, tying it to the article in the bundle.
            val favoriteHelper = get<FavoriteHelper> {
                createArticleParameters(bundle)
            }
            val insuranceOfferResolver = get<InsuranceOfferResolver>()
            val insuranceOfferPolicy = get<InsuranceOfferPolicy>()
            val popupService = get<PopupService>()
            val userRepository = get<UserRepository>()
            val completionAdCoordinator = get<CompletionAdCoordinator>()
            val houseAdLoader = get<InterruptiveAdLoader>()
            ArticleMediaModels(
                bundle = bundle,
                networkChecker = networkChecker,
                videoRepository = videoRepository,
                courseProgressRepository = courseProgressRepository,
                careStreakInteractor = careStreakInteractor,
                analyticsTracker = analyticsTracker,
                popupService = popupService,
                adsLockManager = adsLockManager,
                favoriteHelper = favoriteHelper,
                userRepository = userRepository,
                insuranceOfferResolver = insuranceOfferResolver,
                insuranceOfferPolicy = insuranceOfferPolicy,
                completionAdCoordinator = completionAdCoordinator,
                houseAdLoader = houseAdLoader
            )
        }
        viewModel<FenriVoViewModel> { params ->
            val bundle = params.get<FenriVoViewModel.PropertyBundle>()
            FenriVoViewModel(
                bundle = bundle,
                fiGiftInteractor = get(),
                analyticsTracker = get()
            )
        }

        viewModel<GenderState> { params: ParametersHolder ->
            val bundle = params.elementAt<GenderState.PropertyBundle>(0, GenderState.PropertyBundle::class)
            GenderState(
                bundle = bundle,
                offerSyncInteractor = get<OfferSyncInteractor>(),
                authService = get<AuthService>(),
                networkChecker = get<ConnectivityNetworkChecker>()
            )
        }
        viewModel<DebugFeaturesViewModel> {
            DebugFeaturesViewModel(
                remoteConfig = get(),
                trickRepository = get(),
                remoteConfigCore = get(),
                courseRepository = get(),
                userRepository = get()
            )
        }
    }

// Parameters for the favorite helper of the shown article.
private fun createArticleParameters(bundle: ArticleMediaModels.PropertyBundle): ParametersHolder {
    val source = FavoriteHelper.Source.ARTICLE
    val articleId = bundle.article.articleId
    // Both values are wrapped in one Params object, so the FavoriteHelper definition receives them
    // as a single parameter.
    return parametersOf(FavoriteHelper.Params(articleId, source))
}
