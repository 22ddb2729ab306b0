package app.dogo.di

import android.net.Uri
import api.ApiService
import app.dogo.android.persistencedb.room.dao.CouponEntityDao
import app.dogo.com.dogo_android.ads.AdsManager
import app.dogo.com.dogo_android.courses.list.CoursesListScreen
import app.dogo.com.dogo_android.courses.list.CoursesListViewModel
import app.dogo.com.dogo_android.debug.AdsTriggerConfigStore
import app.dogo.com.dogo_android.debug.BarkibuOnboardingChainDebugInteractor
import app.dogo.com.dogo_android.debug.DebugViewModel
import app.dogo.com.dogo_android.email.EmailConfirmViewModel
import app.dogo.com.dogo_android.email.EmailViewModel
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiGiftInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferConfigInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferPolicy
import app.dogo.com.dogo_android.healthdashboard.weight.history.WeightHistoryViewModel
import app.dogo.com.dogo_android.library.articles.transition.ArticleTransitionViewModel
import app.dogo.com.dogo_android.library.search.SearchViewModel
import app.dogo.com.dogo_android.library.tricks.FavoriteHelper
import app.dogo.com.dogo_android.library.tricks.VideoSource
import app.dogo.com.dogo_android.library.tricks.summary.TrickSummaryViewModel
import app.dogo.com.dogo_android.newsletterbenefits.NewsletterBenefitsViewModel
import app.dogo.com.dogo_android.rendatia.reminders.IntervalViewModel
import app.dogo.com.dogo_android.profile.dogprofile.transition.DogProfileTransitionViewModel
import app.dogo.com.dogo_android.profile.information.ProfileInformationViewModel
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.repository.local.ArticlesRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.NetworkChecker
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigCore
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.streak.CareStreakInteractor
import app.dogo.com.dogo_android.streak.StreakRepository
import app.dogo.com.dogo_android.subscription.original.redeemcoupon.RedeemCodeViewModel
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionTierViewModel
import app.dogo.com.dogo_android.survey_v2.ui.landing.SurveyLandingViewmodel
import app.dogo.com.dogo_android.tools.whistle.WhistleViewModel
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tortetro.playback.PlaybackController
import app.dogo.com.dogo_android.tortetro.summary.TorteTroSummaryViewModel
import app.dogo.com.dogo_android.tricks.TrickRepository
import app.dogo.com.dogo_android.util.TrickTimerViewModel
import com.google.firebase.installations.FirebaseInstallations
import app.dogo.trick.TorteTroUploadItem
import app.dogo.trick.TorteTroViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * All view model definitions are registered through defineFeatureModule on this module's receiver.
 */
val viewModelModule = module {
    defineFeatureModule(this)
}

/**
 * Ignores both the scope and the parameters and always returns a fresh instance.
 */
private fun defaultViewModel(scope: Scope, params: ParametersHolder): TorteTroViewModel =
    TorteTroViewModel()

private fun dogProfileTransitionViewModel(scope: Scope, params: ParametersHolder): DogProfileTransitionViewModel =
    DogProfileTransitionViewModel(
        dogProfileInteractor = scope.get(),
        userRepository = scope.get(),
    )

private fun profileInformationViewModel(scope: Scope, params: ParametersHolder): ProfileInformationViewModel =
    ProfileInformationViewModel(
        authInteractor = scope.get(),
        authService = scope.get(),
        networkChecker = scope.get<NetworkChecker>(),
        dogNameValidator = scope.get(),
    )

/**
 * The first positional parameter becomes the view model's params, so the caller's parametersOf
 * must put it first.
 */
private fun articleTransitionViewModel(scope: Scope, params: ParametersHolder): ArticleTransitionViewModel =
    ArticleTransitionViewModel(
        params = params.component1(),
        articlesRepository = scope.get(),
    )

/**
 * Launch params are the caller's first positional parameter; everything else is resolved from the
 * scope.
 */
private fun subscriptionTierViewModel(scope: Scope, params: ParametersHolder): SubscriptionTierViewModel =
    SubscriptionTierViewModel(
        launchParams = params.component1(),
        subscriptionInteractor = scope.get(),
        preferenceService = scope.get(),
        remoteConfigReader = scope.get(),
        customerExperienceInteractor = scope.get(),
        makeGoogleStoreSubscriptionPurchase = scope.get(),
        tracker = scope.get(),
        service = scope.get(),
        subscribeInteractor = scope.get<SubscribeInteractor>(),
        networkChecker = scope.get<NetworkChecker>(),
        timerInteractor = scope.get(),
        offeringOrdering = scope.get(),
        userRepository = scope.get(),
    )

private fun redeemCodeViewModel(scope: Scope, params: ParametersHolder): RedeemCodeViewModel =
    RedeemCodeViewModel(
        activeDiscountInteractor = scope.get(),
        networkChecker = scope.get<NetworkChecker>(),
    )

private fun newsletterBenefitsViewModel(scope: Scope, params: ParametersHolder): NewsletterBenefitsViewModel =
    NewsletterBenefitsViewModel(
        userRepository = scope.get(),
        tracker = scope.get(),
        networkChecker = scope.get<NetworkChecker>(),
    )

/**
 * The source string is resolved from the scope as a String definition, not from the caller's
 * parameters, and params is never read here.
 */
private fun emailViewModel(scope: Scope, params: ParametersHolder): EmailViewModel =
    EmailViewModel(
        source = scope.get<String>(),
        authService = scope.get(),
        subscribeInteractor = scope.get(),
    )

/**
 * Unlike the other arguments here, params comes from the caller's first positional parameter
 * rather than from the scope.
 */
private fun emailConfirmViewModel(scope: Scope, params: ParametersHolder): EmailConfirmViewModel =
    EmailConfirmViewModel(
        authService = scope.get(),
        authInteractor = scope.get(),
        networkChecker = scope.get<NetworkChecker>(),
        tracker = scope.get(),
        params = params.component1(),
    )

private fun surveyLandingViewModel(scope: Scope, params: ParametersHolder) = SurveyLandingViewmodel(
    remoteConfigReader = scope.get(),
    surveyRepository = scope.get(),
)

private fun weightHistoryViewModel(scope: Scope, params: ParametersHolder): WeightHistoryViewModel =
    WeightHistoryViewModel(
        reminderStore = scope.get(),
        deviceUnitPreference = scope.get(),
    )

private fun whistleToolViewModel(scope: Scope, params: ParametersHolder): WhistleViewModel =
    WhistleViewModel(
        preferenceService = scope.get(),
    )

private fun trickSummaryViewModel(scope: Scope, params: ParametersHolder): TrickSummaryViewModel {
    // Read once so the trick id handed to the video source, favorite helper and timer below always
    // matches the one in args.
    val trickParams = params.component1<TrickSummaryViewModel.PropertyBundle>()
    return TrickSummaryViewModel(
        args = trickParams,
        videoStepsInteractor = scope.get(),
        trickRepository = scope.get<TrickRepository>(),
        userRepository = scope.get<UserRepository>(),
        supportUrls = scope.get(),
        analyticsTracker = scope.get(),
        videoSource = scope.get(parameters = { parametersOf(VideoSource.TrickKey(trickParams.trickId)) }),
        favoriteHelper = scope.get(parameters = { parametersOf(FavoriteHelper.PropertyBundle(trickParams.trickId, FavoriteHelper.ContentType.TRICK, "paged_trick")) }),
        trickTimerViewModel = scope.get(parameters = { parametersOf(TrickTimerViewModel.PropertyBundle(trickParams.trickId)) }),
        networkChecker = scope.get<ConnectivityNetworkChecker>(),
    )
}

private fun searchViewModel(scope: Scope, params: ParametersHolder): SearchViewModel =
    SearchViewModel(
        searchInteractor = scope.get(),
        tracker = scope.get(),
        networkChecker = scope.get<NetworkChecker>(),
    )

/**
 * Every dependency names its type explicitly, so each one must be resolvable under exactly that
 * type in the scope.
 */
private fun debugViewModel(scope: Scope, params: ParametersHolder): DebugViewModel =
    DebugViewModel(
        inst = scope.get<FirebaseInstallations>(),
        articlesRepository = scope.get<ArticlesRepository>(),
        policy = scope.get<InsuranceOfferPolicy>(),
        interactor = scope.get<InsuranceOfferConfigInteractor>(),
        apiService = scope.get<ApiService>(),
        authService = scope.get<AuthService>(),
        remoteConfigReader = scope.get<RemoteConfigReader>(),
        remoteConfigCore = scope.get<RemoteConfigCore>(),
        fiGiftInteractor = scope.get<FiGiftInteractor>(),
        couponEntityDao = scope.get<CouponEntityDao>(),
        analyticsTracker = scope.get<AnalyticsTracker>(),
        userRepository = scope.get<UserRepository>(),
        preferenceService = scope.get<PreferenceService>(),
        adsManager = scope.get<AdsManager>(),
        streakRepository = scope.get<StreakRepository>(),
        careStreakInteractor = scope.get<CareStreakInteractor>(),
        barkibuOnboardingChainDebugInteractor = scope.get<BarkibuOnboardingChainDebugInteractor>(),
        adsTriggerConfigStore = scope.get<AdsTriggerConfigStore>(),
    )

/**
 * The flow type is the caller's first positional parameter and must be a
 * CoursesListScreen.FlowType.
 */
private fun courseListViewModel(scope: Scope, params: ParametersHolder) = CoursesListViewModel(
    flowType = params.component1<CoursesListScreen.FlowType>(),
    networkChecker = scope.get<NetworkChecker>(),
    courseRepository = scope.get(),
    userRepository = scope.get(),
    coursesCacheRepository = scope.get(),
    preferenceService = scope.get(),
    analyticsTracker = scope.get()
)

/**
 * Built purely from the caller's first parameter; nothing is resolved from the scope.
 */
private fun rendatiaRemindersViewModel(scope: Scope, params: ParametersHolder) = IntervalViewModel(
    courseRefs = params.component1(),
)

/**
 * Parameters are positional: the caller must pass the video Uri first and the upload item second,
 * or the typed component lookups below fail.
 */
private fun torteTroPlaybackViewModel(scope: Scope, params: ParametersHolder): PlaybackController {
    return PlaybackController(
        videoUri = params.component1<Uri>(),
        torteTroUploadItem = params.component2<TorteTroUploadItem>(),
        tracker = scope.get(),
        analyticsBridge = scope.get(),
        offerApiService = scope.get(),
        actionResults = scope.get(),
        networkChecker = scope.get<NetworkChecker>()
    )
}

/**
 * Takes the upload item as the first and only positional parameter, unlike the playback controller
 * where it is second.
 */
private fun torteTroSummaryViewModel(scope: Scope, params: ParametersHolder): TorteTroSummaryViewModel {
    return TorteTroSummaryViewModel(
        torteTroUploadItem = params.component1<TorteTroUploadItem>(),
        tracker = scope.get(),
        analyticsBridge = scope.get(),
        offerApiService = scope.get(),
        actionResults = scope.get(),
        networkChecker = scope.get<NetworkChecker>()
    )
}
