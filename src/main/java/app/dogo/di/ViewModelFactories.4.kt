package app.dogo.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.dogo.com.dogo_android.feature.catalog.category.list.presentation.CatalogCategoryViewModel
import app.dogo.com.dogo_android.feature.catalog.category.page.presentation.CatalogCategoryPageViewModel
import app.dogo.com.dogo_android.feature.onboarding.timeline.journey.domain.JourneyInteractor
import app.dogo.com.dogo_android.feature.onboarding.timeline.journey.presentation.JourneyViewModel
import app.dogo.com.dogo_android.popups.promos.giftcards.GiftCardInteractor
import app.dogo.com.dogo_android.popups.promos.giftcards.GiftCardRedemptionViewModel
import app.dogo.com.dogo_android.rendatia.calendar.achievement.AchievementRepository
import app.dogo.com.dogo_android.rendatia.intro.birthday.select.BirthdaySelectViewModel
import app.dogo.com.dogo_android.rendatia.reminders.MelnoVioScreen
import app.dogo.com.dogo_android.rendatia.reminders.MelnoVioViewModel
import app.dogo.com.dogo_android.profile.dogprofile.DogProfileViewModel
import app.dogo.com.dogo_android.profile.dogprofile.certificate.CertificateRepository
import app.dogo.com.dogo_android.profile.dogprofile.edit.birthday.EditBirthdayViewModel
import app.dogo.com.dogo_android.profile.dogprofile.edit.breed.DogBreedEditViewModel
import app.dogo.com.dogo_android.profile.dogprofile.edit.name.ProfileNameViewModel
import app.dogo.com.dogo_android.rate.oneten.OneTenRateViewModel
import app.dogo.com.dogo_android.repository.interactor.DogNameValidator
import app.dogo.com.dogo_android.repository.interactor.DogParentInteractor
import app.dogo.com.dogo_android.repository.interactor.DogPremiumInteractor
import app.dogo.com.dogo_android.repository.interactor.DogProfileInteractor
import app.dogo.com.dogo_android.repository.interactor.DogStatsInteractor
import app.dogo.com.dogo_android.repository.interactor.DogSubscriptionInteractor
import app.dogo.com.dogo_android.repository.interactor.FeedbackInteractor
import app.dogo.com.dogo_android.repository.interactor.GetTorteTroHistoryInteractor
import app.dogo.com.dogo_android.repository.interactor.OfferSyncInteractor
import app.dogo.com.dogo_android.repository.interactor.TorteTroRepository
import app.dogo.com.dogo_android.repository.local.BreedRepository
import app.dogo.com.dogo_android.repository.local.CalendarRepository
import app.dogo.com.dogo_android.repository.local.NotificationPermissionPopUpRepository
import app.dogo.com.dogo_android.repository.local.ReminderRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.NotificationHelper
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.settings.language.LanguageViewModel
import app.dogo.com.dogo_android.subscription.trialexplanation.TrialExplanationViewModel
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tortetro.history.TrainingFeedbackHistoryViewModel
import app.catalog.CatalogCategoryLoader
import catalog2.BrandPageSource
import configscreen.ConfigScreenViewModel
import detail.DetailViewModel
import empty.EmptyViewModel
import locale.LanguageRepository
import popup.PopupService
import telnovex.TelnoVexViewModel
import tracked.TrackedViewModel

// View model factory functions. Each private function reads its dependencies from the Koin scope
// and its arguments from the parameter holder, then builds one view model.

private fun Scope.trainingFeedbackHistoryViewModel(params: ParametersHolder): TrainingFeedbackHistoryViewModel =
    TrainingFeedbackHistoryViewModel(
        get<TrainingFeedbackHistoryViewModel.Dependencies>(),
        get<GetTorteTroHistoryInteractor>(),
        get<TorteTroRepository>(),
        get<PreferenceService>(),
        get<UserRepository>(),
        get<DogPremiumInteractor>(),
        get<AnalyticsTracker>(),
        get<ConnectivityNetworkChecker>(),
        get<PopupService>(),
        get<RemoteConfigReader>(),
        get<DogSubscriptionInteractor>(),
    )

private fun Scope.trackedViewModel(params: ParametersHolder): TrackedViewModel =
    TrackedViewModel(get<AnalyticsTracker>())

private fun Scope.giftCardRedemptionViewModel(params: ParametersHolder): GiftCardRedemptionViewModel {
    // The first injection parameter must be a GiftCardRedemptionViewModel.Args. If the caller
    // passes no parameters or one of another type, Koin throws at this line, before any dependency
    // is resolved.
    val (args: GiftCardRedemptionViewModel.Args) = params
    return GiftCardRedemptionViewModel(
        args,
        get<GiftCardInteractor>(),
        get<UserRepository>(),
        get<AnalyticsTracker>(),
    )
}

private fun Scope.trialExplanationViewModel(params: ParametersHolder): TrialExplanationViewModel {
    // The PropertyBundle comes from the caller's parameters, not from the scope, so every
    // injection site has to supply it.
    val (bundle: TrialExplanationViewModel.PropertyBundle) = params
    return TrialExplanationViewModel(
        bundle,
        get<AuthService>(),
        get<NotificationPermissionPopUpRepository>(),
    )
}

private fun Scope.melnoVioViewModel(params: ParametersHolder): MelnoVioViewModel {
    val (screenArgs: MelnoVioScreen.Args) = params
    // Dependencies are resolved in this order; the constructor takes them in a different one.
    val tracker = get<AnalyticsTracker>()
    val calendarRepository = get<CalendarRepository>()
    val notificationHelper = get<NotificationHelper>()
    val reminderRepository = get<ReminderRepository>()
    val userRepository = get<UserRepository>()
    val notificationPermissionPopUpRepository = get<NotificationPermissionPopUpRepository>()
    val networkChecker = get<ConnectivityNetworkChecker>()
    // Arguments bind by position, so reminderRepository goes before notificationHelper here even
    // though it was resolved after it.
    return MelnoVioViewModel(
        screenArgs,
        tracker,
        calendarRepository,
        reminderRepository,
        notificationHelper,
        userRepository,
        notificationPermissionPopUpRepository,
        networkChecker,
    )
}

private fun Scope.birthdaySelectViewModel(params: ParametersHolder): BirthdaySelectViewModel {
    // BirthdaySelectViewModel.Args has to be the first injection parameter. The scope only
    // supplies the profile interactor and network checker.
    val (args: BirthdaySelectViewModel.Args) = params
    return BirthdaySelectViewModel(
        args,
        get<DogProfileInteractor>(),
        get<ConnectivityNetworkChecker>(),
    )
}

private fun Scope.oneTenRateViewModel(params: ParametersHolder): OneTenRateViewModel {
    val (args: OneTenRateViewModel.Args) = params
    val feedbackInteractor = get<FeedbackInteractor>()
    val tracker = get<AnalyticsTracker>()
    val popupService = get<PopupService>()
    // The constructor takes popupService before tracker, the reverse of the order they are
    // resolved in above.
    return OneTenRateViewModel(args, feedbackInteractor, popupService, tracker)
}

private fun Scope.dogProfileViewModel(params: ParametersHolder): DogProfileViewModel {
    // Every dependency is resolved before the constructor runs, so a missing registration fails
    // here rather than partway through building the view model.
    val preferenceService = get<PreferenceService>()
    val userRepository = get<UserRepository>()
    val dogParentInteractor = get<DogParentInteractor>()
    val tracker = get<AnalyticsTracker>()
    val authService = get<AuthService>()
    val networkChecker = get<ConnectivityNetworkChecker>()
    val offerSyncInteractor = get<OfferSyncInteractor>()
    val certificateRepository = get<CertificateRepository>()
    val dogPremiumInteractor = get<DogPremiumInteractor>()
    val dogStatsInteractor = get<DogStatsInteractor>()
    val achievementRepository = get<AchievementRepository>()
    val calendarRepository = get<CalendarRepository>()
    // dogStatsInteractor comes before dogPremiumInteractor in the constructor, the opposite of the
    // resolution order above. Keep the constructor order when moving these lines.
    return DogProfileViewModel(
        preferenceService,
        userRepository,
        dogParentInteractor,
        tracker,
        authService,
        networkChecker,
        offerSyncInteractor,
        certificateRepository,
        dogStatsInteractor,
        dogPremiumInteractor,
        achievementRepository,
        calendarRepository,
    )
}

private fun Scope.detailViewModel(params: ParametersHolder): DetailViewModel {
    // The single parameter has to be a String. It is handed to the view model unchanged, with no
    // check for empty text.
    val (id: String) = params
    return DetailViewModel(id, get<AnalyticsTracker>())
}

private fun Scope.journeyViewModel(params: ParametersHolder): JourneyViewModel =
    JourneyViewModel(get<JourneyInteractor>())

private fun Scope.profileNameViewModel(params: ParametersHolder): ProfileNameViewModel {
    // ProfileNameViewModel.Args has to be the first injection parameter. Name checking uses the
    // DogNameValidator from the scope.
    val (args: ProfileNameViewModel.Args) = params
    return ProfileNameViewModel(
        args,
        get<DogProfileInteractor>(),
        get<AuthService>(),
        get<ConnectivityNetworkChecker>(),
        get<DogNameValidator>(),
    )
}

private fun Scope.languageViewModel(params: ParametersHolder): LanguageViewModel {
    // The first parameter has to be a Boolean. A caller passing any other type fails at this line.
    val (flag: Boolean) = params
    return LanguageViewModel(
        flag,
        get<PreferenceService>(),
        get<LanguageRepository>(),
        get<ConnectivityNetworkChecker>(),
        get<UserRepository>(),
        get<ReminderRepository>(),
    )
}

private fun Scope.catalogCategoryViewModel(params: ParametersHolder): CatalogCategoryViewModel =
    CatalogCategoryViewModel(get<CatalogCategoryLoader>(), get<AnalyticsTracker>())

private fun Scope.dogBreedEditViewModel(params: ParametersHolder): DogBreedEditViewModel =
    DogBreedEditViewModel(
        get<BreedRepository>(),
        get<DogProfileInteractor>(),
        get<AnalyticsTracker>(),
        get<AuthService>(),
        get<ConnectivityNetworkChecker>(),
    )

private fun Scope.emptyViewModel(params: ParametersHolder): EmptyViewModel = EmptyViewModel()

private fun Scope.catalogCategoryPageViewModel(params: ParametersHolder): CatalogCategoryPageViewModel {
    // The category bundle has to be passed as the first parameter. BrandPageSource and the tracker
    // are the only scoped dependencies.
    val (bundle: CatalogCategoryPageViewModel.CategoryPropertyBundle) = params
    return CatalogCategoryPageViewModel(
        bundle,
        get<BrandPageSource>(),
        get<AnalyticsTracker>(),
    )
}

private fun Scope.editBirthdayViewModel(params: ParametersHolder): EditBirthdayViewModel {
    // EditBirthdayViewModel.Args has to be the first injection parameter. It is unrelated to the
    // BirthdaySelectViewModel.Args type above, so the two are not interchangeable.
    val (args: EditBirthdayViewModel.Args) = params
    return EditBirthdayViewModel(
        args,
        get<DogProfileInteractor>(),
        get<AuthService>(),
        get<ConnectivityNetworkChecker>(),
    )
}

private fun Scope.telnoVexViewModel(params: ParametersHolder): TelnoVexViewModel {
    // TelnoVexViewModel.Args has to be the first injection parameter. NotificationHelper is the
    // only dependency taken from the scope.
    val (args: TelnoVexViewModel.Args) = params
    // The third constructor argument keeps its default value.
    return TelnoVexViewModel(args, get<NotificationHelper>())
}

private fun Scope.configScreenViewModel(params: ParametersHolder): ConfigScreenViewModel =
    ConfigScreenViewModel(get<RemoteConfigReader>(), get<AnalyticsTracker>())
