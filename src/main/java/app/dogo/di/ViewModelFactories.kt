/*
 * Builds the app's screen view models for Koin and registers them in the module that
 * ViewModelFactories.getViewModelModule returns, which also includes viewModelModule and
 * viewModelsModule. Many definitions delegate to private builder functions, written either as
 * Scope extensions or with the scope passed in. These builders take caller values from the
 * ParametersHolder and resolve everything else from the container with get(). Caller values are
 * read by position (component1, elementAt, destructuring) or by type (params.get), so what a
 * caller passes to parametersOf must match the builder in both order and type. Some builders pass
 * derived parameters to nested resolutions: trick timers are shared per trick id through a map
 * held as a single, favorite helpers and the survey action manager receive bundles built from the
 * screen's bundle, and createAdsLockManager makes a new PaywallHelper for each view model that
 * asks.
 */
package app.dogo.di

import app.dogo.com.dogo_android.library.tricks.LocalisedVideoHelper
import android.content.res.Resources
import android.net.Uri
import api.ApiService
import app.dogo.android.persistencedb.room.dao.CouponEntityDao
import app.dogo.com.dogo_android.debug.DebugPremiumViewModel
import app.dogo.com.dogo_android.dogcreation.avatar.AvatarModel
import app.dogo.com.dogo_android.dogcreation.gender.GenderState
import app.dogo.com.dogo_android.library.tricks.VideoSource
import app.dogo.com.dogo_android.rendatia.reminders.IntervalViewModel
import app.dogo.com.dogo_android.repository.domain.DogParentInvitation
import app.dogo.com.dogo_android.repository.domain.InAppFeedbackExtras
import app.dogo.com.dogo_android.repository.domain.InAppMessageDataHolder
import app.dogo.com.dogo_android.repository.domain.TorteTroHistoryIdHolder
import app.dogo.com.dogo_android.repository.domain.WorkoutSession
import app.dogo.com.dogo_android.repository.interactor.MasqueradeInteractor
import app.dogo.com.dogo_android.repository.interactor.OfferSyncInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.NetworkChecker
import app.dogo.com.dogo_android.service.NotificationHelper
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.trick.TorteTroUploadItem
import app.premium.ui.PremiumViewModel
import app.tricks.TrickItem
import categories.ReminderType
import com.google.firebase.installations.FirebaseInstallations
import login.LoginTransitionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.module
import popup.PopupSource
import settings.ThemeViewModel
import app.dogo.com.dogo_android.dogcreation.birthday.BirthdayState
import app.dogo.com.dogo_android.dogcreation.breed.BreedViewModel
import app.dogo.com.dogo_android.profile.dogprofile.DogProfileViewModel
import app.dogo.com.dogo_android.profile.invitation.InvitationViewModel
import app.dogo.com.dogo_android.repository.interactor.GetSurveyDogInteractor
import app.dogo.com.dogo_android.repository.local.BreedRepository
import app.dogo.com.dogo_android.repository.local.NotificationPermissionPopUpRepository
import app.dogo.trick.TorteTroSubmission
import locale.LanguageRepository
import video.VideoPlaybackViewModel
import app.calendar.ui.EventSelectionViewModel
import app.catalog.CatalogCategoryLoader
import app.dogo.com.dogo_android.dogcreation.name.DogNameViewModel
import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.CategoryNavigationType
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems
import app.dogo.com.dogo_android.onboarding_v2.ui.notification.NotificationViewModelV2
import app.dogo.com.dogo_android.profile.dogprofile.edit.name.ProfileNameViewModel
import app.dogo.com.dogo_android.profile.dogprofile.namedialog.NameDialogViewModel
import app.dogo.com.dogo_android.rendatia.reminders.ReminderIntervalViewModel
import app.dogo.com.dogo_android.repository.interactor.DogNameValidator
import app.dogo.com.dogo_android.service.ConnectivityService
import catalog2.BrandPageSource
import dogcreation.DogCreationViewModel
import rendatia.intro.AchievementViewModel
import tagpicker.TagPickerViewModel
import app.dogo.com.dogo_android.dogcreation.birthday.DogCreationBirthdayViewModel
import app.dogo.com.dogo_android.profile.dogprofile.namedialog.EnterNameViewModel
import alrator.VelvaDexViewModel
import app.dogo.com.dogo_android.ads.AdsManager
import app.dogo.com.dogo_android.ads.PaywallHelper
import app.dogo.com.dogo_android.ads.transition.TransitionViewModel
import app.dogo.com.dogo_android.dailyworkout.unlock.DailyWorkoutUnlockedViewModel
import app.dogo.com.dogo_android.debug.AdsTriggerConfigStore
import app.dogo.com.dogo_android.debug.MasqueradeLandingViewModel
import app.dogo.com.dogo_android.debug.features.DebugFeaturesViewModel
import app.dogo.com.dogo_android.email.EmailConfirmationFailedViewModel
import app.dogo.com.dogo_android.email.EmailConfirmationLandingViewModel
import app.dogo.com.dogo_android.email.EmailViewModel
import app.dogo.com.dogo_android.feature.ads.house.domain.InterruptiveAdLoader
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.CompletionAdCoordinator
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.CompletionAdViewModel
import app.dogo.com.dogo_android.feature.avatars.AvatarPromoViewModel
import app.dogo.com.dogo_android.feature.calendar.categories.presentation.CategoryListViewModel
import app.dogo.com.dogo_android.feature.calendar.event.EventEntryDetailsViewModel
import app.dogo.com.dogo_android.feature.calendar.insights.presentation.RendatiaInsightListViewModel
import app.dogo.com.dogo_android.feature.calendar.recurring.presentation.RecurringReminderListViewModel
import app.dogo.com.dogo_android.feature.calendar.reminders.ReminderListViewModel
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ScheduleViewModel
import app.dogo.com.dogo_android.feature.catalog.category.list.presentation.CatalogCategoryListViewModel
import app.dogo.com.dogo_android.feature.catalog.category.page.presentation.CatalogCategoryViewModel
import app.dogo.com.dogo_android.feature.fi.activation.presentation.FenriVoViewModel
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiGiftInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.DogPartnerOfferInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceMarketInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferConfigInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferPolicy
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferResolver
import app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.domain.HealthTrackingInsuranceOfferInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.domain.HealthTrackingOfferTableInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.presentation.HealthTrackingInsuranceOfferViewModel
import app.dogo.com.dogo_android.feature.insurance.offer.presentation.InsuranceOfferViewModel
import app.dogo.com.dogo_android.feature.onboarding.timeline.journey.domain.OnboardingRenroDorInteractor
import app.dogo.com.dogo_android.feature.onboarding.timeline.journey.presentation.OnboardingRenroDorViewModel
import app.dogo.com.dogo_android.feature.subscription.luckydraw.presentation.LuckyDrawViewModel
import app.dogo.com.dogo_android.feature.walk.history.presentation.WalkHistoryViewModel
import app.dogo.com.dogo_android.healthdashboard.weight.history.WeightHistoryViewModel
import app.dogo.com.dogo_android.inbox.pelveno.presentation.PelvenoInboxViewModel
import app.dogo.com.dogo_android.library.articles.transition.ArticleTransitionViewModel
import app.dogo.com.dogo_android.library.tricks.transition.TrickTransitionViewModel
import app.dogo.com.dogo_android.login_v2.LoginViewModel
import app.dogo.com.dogo_android.newsletterbenefits.NewsletterBenefitsViewModel
import app.dogo.com.dogo_android.onboarding_v2.ui.finalise.FinaliseViewModel
import app.dogo.com.dogo_android.onboarding_v2.ui.subscription.SubscriptionTransitionViewModelV2
import app.dogo.com.dogo_android.onboarding_v2.ui.welcome.WelcomeViewModelV2
import app.dogo.com.dogo_android.popups.promos.giftcards.GiftCardInteractor
import app.dogo.com.dogo_android.popups.promos.giftcards.GiftCardRedemptionViewModel
import app.dogo.com.dogo_android.profile.dogprofile.edit.birthday.EditBirthdayViewModel
import app.dogo.com.dogo_android.profile.dogprofile.edit.gender.GenderViewModel
import app.dogo.com.dogo_android.profile.dogprofile.transition.DogProfileTransitionViewModel
import app.dogo.com.dogo_android.profile.dogselect.DogSelectViewModel
import app.dogo.com.dogo_android.progress.myfavorites.FavoritesViewModel
import app.dogo.com.dogo_android.progress.myfavorites.MyFavoritesSectionInteractor
import app.dogo.com.dogo_android.reminder.rendatia.MelnoVioListViewModel
import app.dogo.com.dogo_android.rendatia.calendar.achievement.StreakAchievementsInteractor
import app.dogo.com.dogo_android.rendatia.calendar.logedit.image.ScheduleLogImageViewModel
import app.dogo.com.dogo_android.rendatia.intro.birthday.select.BirthdaySelectViewModel
import app.dogo.com.dogo_android.rendatia.intro.birthday.select.SolnoZoBirthdaySelectViewModel
import app.dogo.com.dogo_android.rendatia.reminders.MelnoVioScreen
import app.dogo.com.dogo_android.rendatia.reminders.MelnoVioViewModel
import app.dogo.com.dogo_android.repository.interactor.DogPremiumInteractor
import app.dogo.com.dogo_android.repository.interactor.FeedbackInteractor
import app.dogo.com.dogo_android.repository.interactor.LocalStorageInteractor
import app.dogo.com.dogo_android.repository.interactor.ProfilePreviewInteractor
import app.dogo.com.dogo_android.repository.interactor.SubmitSurveyInteractor
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.repository.local.ArticlesRepository
import app.dogo.com.dogo_android.repository.local.CalendarRepository
import app.dogo.com.dogo_android.repository.local.ReminderRepository
import app.dogo.com.dogo_android.repository.remote.AppUpdateRepository
import app.dogo.com.dogo_android.service.RemoteConfigCore
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.settings.language.LanguageViewModel
import app.dogo.com.dogo_android.settings.measurement.presentation.MeasurementSelectViewModel
import app.dogo.com.dogo_android.splashscreen.SplashViewModel
import app.dogo.com.dogo_android.streak.CareStreakInteractor
import app.dogo.com.dogo_android.streak.StreakRepository
import app.dogo.com.dogo_android.streak.achieved.StreakAchievedViewModel
import app.dogo.com.dogo_android.subscription.FakeTimerInteractor
import app.dogo.com.dogo_android.subscription.contactus.UnlockHelplineViewModel
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingViewModel
import app.dogo.com.dogo_android.subscription.original.normal.SubscriptionViewModel
import app.dogo.com.dogo_android.subscription.original.redeemcoupon.RedeemCodeViewModel
import app.dogo.com.dogo_android.subscription.usecases.CombinedOfferingsInteractor
import app.dogo.com.dogo_android.subscription.usecases.MakePurchaseInteractor
import app.dogo.com.dogo_android.support.dogocx.DogoCxViewModel
import app.dogo.com.dogo_android.survey_v2.repo.SurveyItemInteractorV2
import app.dogo.com.dogo_android.survey_v2.repo.SurveyScreenComponentInteractor
import app.dogo.com.dogo_android.survey_v2.ui.content.SurveyActionManager
import app.dogo.com.dogo_android.survey_v2.ui.content.SurveyContentViewmodel
import app.dogo.com.dogo_android.survey_v2.ui.generation.SurveyGenerationViewModel
import app.dogo.com.dogo_android.survey_v2.ui.landing.SurveyLandingViewmodel
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import confirmdialog.VideoPlayerViewModel
import measurement.settings.MeasurementSettingsPresenter
import partnerapp.VideoItem
import popup.PopupService
import shareprompt.SharePromptViewModel
import solnozo.BreedSelectionItem
import streak.StreakGoalViewModel
import t5.PermissionViewModel
import telnovex.TelnoVexViewModel
import tools.ToolViewModel
import app.dogo.com.dogo_android.profile.dogprofile.edit.birthday.DogPreviewBirthdayViewModel
import app.dogo.com.dogo_android.profile.dogprofile.transition.DogPreviewTransitionViewModel
import app.dogo.com.dogo_android.dailyworkout.overview.DailyWorkoutOverviewViewModel
import app.dogo.com.dogo_android.dailyworkout.session.DailyWorkoutSessionViewModel
import app.dogo.com.dogo_android.feature.subscription.cancellation.presentation.SubscriptionCancelReasonViewModel
import app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerViewModel
import app.dogo.com.dogo_android.library.tricks.FavoriteHelper
import app.dogo.com.dogo_android.library.tricks.TrickPlan
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.TrickRatePropertyBundle
import app.dogo.com.dogo_android.library.tricks.summary.TrickSummaryViewModel
import app.dogo.com.dogo_android.library.tricks.trainingsession.TrainingSessionViewModel
import app.dogo.com.dogo_android.library.tricks.trickdetails.videodetails.TrickVideoDetailsViewModel
import app.dogo.com.dogo_android.quizv2.quiz.QuizViewModel
import app.dogo.com.dogo_android.reminder.permission.ReminderPermissionViewModel
import app.dogo.com.dogo_android.repository.interactor.GetTorteTroHistoryInteractor
import app.dogo.com.dogo_android.repository.interactor.GetTrickVideoGoodExamplesInteractor
import app.dogo.com.dogo_android.repository.interactor.GetVideoStepsInteractor
import app.dogo.com.dogo_android.repository.interactor.TorteTroReviewInteractor
import app.dogo.com.dogo_android.repository.interactor.WeightInnerScreenInteractor
import app.dogo.com.dogo_android.repository.local.VideoRepository
import app.dogo.com.dogo_android.subscription.trialexplanation.TrialExplanationViewModel
import app.dogo.com.dogo_android.tortetro.history.TrainingFeedbackHistoryViewModel
import app.dogo.com.dogo_android.tortetro.playback.PlaybackController
import app.dogo.com.dogo_android.tortetro.record.RecordState
import app.dogo.com.dogo_android.tortetro.summary.TorteTroSummaryViewModel
import app.dogo.com.dogo_android.util.TrickTimerViewModel
import app.dogo.trick.TorteTroViewModel
import evnenex.EvneNexViewModel
import app.clicker.ui.ClickerViewModel
import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardViewModel
import app.dogo.com.dogo_android.debug.BarkibuOnboardingChainDebugInteractor
import app.dogo.com.dogo_android.debug.DebugViewModel
import app.dogo.com.dogo_android.dogcreation.breed.search.BreedSearchViewModel
import app.dogo.com.dogo_android.feature.catalog.brand.presentation.TelsaLinPageViewModel
import app.dogo.com.dogo_android.feature.dashboard.tracking.TrackingDashboardViewModel
import app.dogo.com.dogo_android.feature.recap.domain.RecapCampaignInteractor
import app.dogo.com.dogo_android.feature.recap.presentation.RecapCampaignViewModel
import app.dogo.com.dogo_android.library.LibraryViewModel
import app.dogo.com.dogo_android.library.articles.ArticleListViewModel
import app.dogo.com.dogo_android.library.search.LibrarySearchViewModel
import app.dogo.com.dogo_android.library.tricks.TrickListViewModel
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.TrickEvaluationV2ViewModel
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewViewModel
import app.dogo.com.dogo_android.profile.dogprofile.certificate.CertificateViewModel
import app.dogo.com.dogo_android.profile.dogprofile.edit.DogProfileEditViewModel
import app.dogo.com.dogo_android.profile.dogprofile.edit.breed.DogBreedEditViewModel
import app.dogo.com.dogo_android.profile.information.ProfileInformationViewModel
import app.dogo.com.dogo_android.rate.feedback.RateFeedbackViewModel
import app.dogo.com.dogo_android.rate.oneten.OneTenRateViewModel
import app.dogo.com.dogo_android.tools.whistle.WhistleViewModel
import app.dogo.com.dogo_android.tricks.TrickRoutineInteractor
import app.dogo.com.dogo_android.util.DeviceInfoHelper
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import clicker.SoundPickerViewModel
import app.dogo.com.dogo_android.dogcreation.breed.search.DogCreationBreedSearchViewModel
import app.dogo.com.dogo_android.autologin.AutoLoginViewModel
import app.dogo.com.dogo_android.courses.list.CoursesListScreen
import app.dogo.com.dogo_android.courses.list.CoursesListViewModel
import app.dogo.com.dogo_android.courses.overview.CourseOverviewViewModel
import app.dogo.com.dogo_android.courses.repository.ArticleSaveInteractor
import app.dogo.com.dogo_android.feature.embark.generation.presentation.EmbarkCourseGenerationViewModel
import app.dogo.com.dogo_android.feature.fi.offer.presentation.FiBenefitViewModel
import app.dogo.com.dogo_android.feature.walk.active.presentation.ActiveWalkViewModel
import app.dogo.com.dogo_android.feature.walk.dashboard.presentation.GaldaZaViewModel
import app.dogo.com.dogo_android.feature.walk.walks.WalksViewModel
import app.dogo.com.dogo_android.library.articles.details.ArticleMediaModels
import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsViewModel
import app.dogo.com.dogo_android.onboarding_v2.OnboardingViewModelV2
import app.dogo.com.dogo_android.profile.dogprofile.DogPreviewViewModel
import app.dogo.com.dogo_android.profile.dogprofile.certificate.CertificateInteractor
import app.dogo.com.dogo_android.profile.feedback.ProfileFeedbackViewModel
import app.dogo.com.dogo_android.profile.parents.ParentProfileViewModel
import app.dogo.com.dogo_android.progress.ProgressDashboardViewModel
import app.dogo.com.dogo_android.progress.myarticles.MyArticlesViewModel
import app.dogo.com.dogo_android.progress.mytricks.MyTrickListViewModel
import app.dogo.com.dogo_android.quizv2.theory.QuizTheoryViewModel
import app.dogo.com.dogo_android.reminder.TrainingReminderViewModel
import app.dogo.com.dogo_android.repository.interactor.DogParentInteractor
import app.dogo.com.dogo_android.settings.SettingsViewModel
import app.dogo.com.dogo_android.splashscreen.LaunchSetupViewModel
import app.dogo.com.dogo_android.subscription.lifetime.LifetimeViewModel
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionTierViewModel
import app.dogo.com.dogo_android.viewmodel.main_screen.MainScreenViewModel
import app.dogo.com.dogo_android.profile.dogprofile.familysuggestion.InviteFamilySuggestionViewModel
import app.dogo.com.dogo_android.profile.information.UserInformationViewModel
import app.dogo.com.dogo_android.email.EmailChangeViewModel
import app.dogo.com.dogo_android.support.SupportArticleRepository
import librarytab.LibraryTabViewModel
import app.dogo.com.dogo_android.profile.dogprofile.familysuggestion.FamilySuggestionViewModel
import app.dogo.com.dogo_android.view.dogname.DogNameEntryViewModel

/**
 * Passes the first definition parameter as the interval list and never reads the scope argument,
 * so the caller must put that list first in parametersOf.
 */
private fun rendatiaRemindersViewModel(scope: Scope, params: ParametersHolder) = IntervalViewModel(
    intervalList = params.component1(),
)

/**
 * Factory functions for view models, resolving their dependencies from a Koin scope.
 */

// ═══════════════════════════════════════════════════════════════════════
//                    ViewModel Factory Functions
// ═══════════════════════════════════════════════════════════════════════

private fun Scope.createDebugViewModel2(params: ParametersHolder) = DebugPremiumViewModel(get())
/**
 * Builds login.LoginTransitionViewModel, not the loginflow type registered inline in the module.
 * Its single dependency is resolved from the type of the constructor parameter, and the params
 * holder is not read.
 */
private fun Scope.createMeasurementViewModel(params: ParametersHolder) = LoginTransitionViewModel(get())

/**
 * Reads a Boolean at index 0 of the definition parameters, so a caller must pass it first, e.g.
 * parametersOf(true). The remaining constructor argument is resolved from the scope.
 */
private fun Scope.createToggleViewModel(params: ParametersHolder) =
    PremiumViewModel(params.elementAt(0, Boolean::class), get())

// View model factory functions. Each private function reads its dependencies from the Koin scope
// and its arguments from the parameter holder, then builds one view model.

// Koin module registering the view models of the feature screens.
val viewModelModule: Module = module { defineFeatureModule() }

private fun Module.defineFeatureModule() {

}

// ---- DogoCX ----

// ---- Splash Screen ----

// ---- Courses ----

// Factory functions that build view models from a Koin scope and their definition parameters.

val viewModelsModule: Module
    get() = module {

        // This definition lives in a module built by a getter, so each read of viewModelsModule
        // creates a new Module; getViewModelModule reads it once per call. The bundle must sit at
        // index 0 of the caller's parametersOf, and elementAt is given its type explicitly instead
        // of relying on inference.
        viewModel<GenderState> { params: ParametersHolder ->
            val bundle = params.elementAt<GenderState.PropertyBundle>(0, GenderState.PropertyBundle::class)
            // The network checker is requested as the concrete ConnectivityNetworkChecker, so the
            // container must expose that class itself. A definition bound only to NetworkChecker
            // would not satisfy this get.
            GenderState(
                bundle = bundle,
                offerSyncInteractor = get<OfferSyncInteractor>(),
                authService = get<AuthService>(),
                networkChecker = get<ConnectivityNetworkChecker>()
            )
        }
    }

// Koin factories that build view models from the scope's dependencies and the passed parameters.

private fun Scope.createBreedViewModel(params: ParametersHolder) = BreedViewModel(
    propertyBundle = get(),
    offerSyncInteractor = get(),
    connectivityChecker = get()
)

/**
 * Takes its Args from the first definition parameter and resolves the four remaining dependencies
 * by explicit type. They are passed by position, so their order must follow the constructor.
 */
private fun Scope.profileNameViewModel(params: ParametersHolder): ProfileNameViewModel {
    val (args: ProfileNameViewModel.Args) = params
    return ProfileNameViewModel(
        args,
        get<OfferSyncInteractor>(),
        get<AuthService>(),
        get<ConnectivityNetworkChecker>(),
        get<DogNameValidator>(),
    )
}

/**
 * Ignores the definition parameters. All four named arguments are resolved from the scope by the
 * constructor's declared parameter types, so the arguments can be reordered without changing the
 * result.
 */
private fun Scope.createDogCreationNameViewModel(params: ParametersHolder) =
    DogNameViewModel(
        userRepository = get(),
        offerSyncInteractor = get(),
        connectivityChecker = get(),
        dogNameValidator = get()
    )

/**
 * A plain function that takes the scope explicitly instead of as a receiver; its registration
 * passes this, the scope of the definition lambda. No caller values are read.
 */
private fun createInvitationViewModel(scope: Scope, params: ParametersHolder): InvitationViewModel {
    return InvitationViewModel(
        userRepository = scope.get(),
        authService = scope.get(),
        networkChecker = scope.get(),
    )
}

/**
 * Builds the transition view model only from container dependencies; params is not read.
 */
private fun dogProfileTransitionViewModel(scope: Scope, params: ParametersHolder): DogProfileTransitionViewModel =
    DogProfileTransitionViewModel(
        profilePreviewInteractor = scope.get(),
        userRepository = scope.get(),
    )

/**
 * The property bundle is the first definition parameter. component1 infers its type from the
 * constructor parameter, so the value at index 0 must be that bundle.
 */
private fun articleTransitionViewModel(scope: Scope, params: ParametersHolder): ArticleTransitionViewModel =
    ArticleTransitionViewModel(
        propertyBundle = params.component1(),
        articlesRepository = scope.get(),
    )

/**
 * Needs only the discount interactor and the connectivity service, both from the scope; no caller
 * values are read.
 */
private fun redeemCodeViewModel(scope: Scope, params: ParametersHolder): RedeemCodeViewModel =
    RedeemCodeViewModel(
        activeDiscountInteractor = scope.get(),
        connectivityService = scope.get(),
    )

/**
 * The user repository, tracker and connectivity service are all resolved by the constructor's
 * parameter types; the caller supplies nothing.
 */
private fun newsletterBenefitsViewModel(scope: Scope, params: ParametersHolder): NewsletterBenefitsViewModel =
    NewsletterBenefitsViewModel(
        userRepository = scope.get(),
        tracker = scope.get(),
        connectivityService = scope.get(),
    )

/**
 * Resolves the auth interactor, the auth service and the connectivity service by the constructor's
 * parameter types; no caller values are read.
 */
private fun emailViewModel(scope: Scope, params: ParametersHolder): EmailViewModel =
    EmailViewModel(
        authInteractor = scope.get(),
        authService = scope.get(),
        connectivityService = scope.get(),
    )

/**
 * state is the first definition parameter even though it is written last. Named arguments make the
 * written order irrelevant to which constructor slot each value fills.
 */
private fun emailConfirmViewModel(scope: Scope, params: ParametersHolder): EmailConfirmationFailedViewModel =
    EmailConfirmationFailedViewModel(
        authService = scope.get(),
        authInteractor = scope.get(),
        connectivityService = scope.get(),
        tracker = scope.get(),
        state = params.component1(),
    )

/**
 * Reads no caller values; the remote config service and the survey item interactor both come from
 * the scope.
 */
private fun surveyLandingViewModel(scope: Scope, params: ParametersHolder) = SurveyLandingViewmodel(
    remoteConfigService = scope.get(),
    surveyItemInteractor = scope.get(),
)

/**
 * Resolves the weight repository and the device unit preference repository; neither needs caller
 * input.
 */
private fun weightHistoryViewModel(scope: Scope, params: ParametersHolder): WeightHistoryViewModel =
    WeightHistoryViewModel(
        weightRepository = scope.get(),
        deviceUnitPreferenceRepository = scope.get(),
    )

/**
 * Both arguments are resolved by position from the parameter types of FinaliseViewModel's
 * constructor. If two of its parameters shared a type, both would receive that type's resolution.
 */
private fun Scope.createFinaliseViewModel(params: ParametersHolder) = FinaliseViewModel(get(), get())

/**
 * Builds t5.PermissionViewModel from two scope dependencies; the params holder is not read.
 */
private fun Scope.createTransferViewModel(params: ParametersHolder) = PermissionViewModel(get(), get())

/**
 * Builds partnerapp.VideoItem from two scope dependencies inferred from its constructor; no caller
 * values.
 */
private fun Scope.createVideoViewModel(params: ParametersHolder) = VideoItem(get(), get())

/**
 * Reads four caller values strictly by position: a String, a DogParentInvitation, then two Ints,
 * e.g. parametersOf(text, invitation, 1, 2). Passing fewer than four makes elementAt fail. The
 * four trailing get() calls take their types from the constructor's remaining parameters.
 */
private fun Scope.createLoginViewModel(params: ParametersHolder) =
    LoginViewModel(params.elementAt(0, String::class), params.elementAt(1, DogParentInvitation::class), params.elementAt(2, Int::class), params.elementAt(3, Int::class), get(), get(), get(), get())

/**
 * Two dependencies, resolved by the constructor's parameter types; no caller values.
 */
private fun Scope.createSubscriptionTransitionViewModel(params: ParametersHolder) =
    SubscriptionTransitionViewModelV2(get(), get())

/**
 * Positional form: the three get() calls take their types from EmailViewModel's constructor, in
 * order.
 */
private fun Scope.createEmailViewModel(params: ParametersHolder) =
    EmailViewModel(get(), get(), get())

/**
 * Five positional dependencies for WelcomeViewModelV2, each typed by the matching constructor
 * parameter.
 */
private fun Scope.createWelcomeViewModel(params: ParametersHolder) =
    WelcomeViewModelV2(get(), get(), get(), get(), get())

/**
 * GiftCardRedemptionViewModel.Args must be the caller's first parameter. The interactor, user
 * repository and tracker are fixed by their explicit type arguments and passed in constructor
 * order.
 */
private fun Scope.giftCardRedemptionViewModel(params: ParametersHolder): GiftCardRedemptionViewModel {
    val (args: GiftCardRedemptionViewModel.Args) = params
    return GiftCardRedemptionViewModel(
        args,
        get<GiftCardInteractor>(),
        get<UserRepository>(),
        get<AnalyticsTracker>(),
    )
}

/**
 * MelnoVioScreen.RendatiaData is the only caller value and must come first; everything else below
 * is resolved from the scope.
 */
private fun Scope.melnoVioViewModel(params: ParametersHolder): MelnoVioViewModel {
    val (screenArgs: MelnoVioScreen.RendatiaData) = params
    // Dependencies are resolved in this order; the constructor takes them in a different one.
    val tracker = get<AnalyticsTracker>()
    val calendarRepository = get<CalendarRepository>()
    // The value later passed as the helper argument is the container's Utilities instance.
    val notificationHelper = get<Utilities>()
    val reminderRepository = get<ReminderRepository>()
    val userRepository = get<UserRepository>()
    val notificationPermissionPopUpRepository = get<NotificationPermissionPopUpRepository>()
    val networkChecker = get<ConnectivityNetworkChecker>()
    // Arguments are positional, so the order in this call, not the resolution order above, decides
    // which constructor slot each value fills: reminderRepository goes third and
    // calendarRepository fourth.
    return MelnoVioViewModel(
        screenArgs,
        tracker,
        reminderRepository,
        calendarRepository,
        notificationHelper,
        userRepository,
        notificationPermissionPopUpRepository,
        networkChecker,
    )
}

private fun Scope.birthdaySelectViewModel(params: ParametersHolder): BirthdaySelectViewModel {
    // BirthdaySelectViewModel.PropertyBundle has to be the first injection parameter. The scope only
    // supplies the dog update interactor and network checker.
    val (args: BirthdaySelectViewModel.PropertyBundle) = params
    return BirthdaySelectViewModel(
        args,
        get<OfferSyncInteractor>(),
        get<ConnectivityNetworkChecker>(),
    )
}

/**
 * Depends only on OnboardingRenroDorInteractor; the definition parameters are ignored.
 */
private fun Scope.journeyViewModel(params: ParametersHolder): OnboardingRenroDorViewModel =
    OnboardingRenroDorViewModel(get<OnboardingRenroDorInteractor>())

/**
 * A caller must pass a Boolean first, e.g. parametersOf(false). The destructuring reads it at
 * index 0 and passes it ahead of five scope dependencies.
 */
private fun Scope.languageViewModel(params: ParametersHolder): LanguageViewModel {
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

/**
 * The result is CatalogCategoryListViewModel, built from the catalog loader and the tracker. The
 * page builder below makes CatalogCategoryViewModel instead.
 */
private fun Scope.catalogCategoryViewModel(params: ParametersHolder): CatalogCategoryListViewModel =
    CatalogCategoryListViewModel(get<CatalogCategoryLoader>(), get<AnalyticsTracker>())

/**
 * The page bundle is the caller's first parameter; the brand page source and the tracker come from
 * the scope.
 */
private fun Scope.catalogCategoryPageViewModel(params: ParametersHolder): CatalogCategoryViewModel {
    val (bundle: CatalogCategoryViewModel.PropertyBundle) = params
    return CatalogCategoryViewModel(
        bundle,
        get<BrandPageSource>(),
        get<AnalyticsTracker>(),
    )
}

private fun Scope.telnoVexViewModel(params: ParametersHolder): TelnoVexViewModel {
    // TelnoVexViewModel.PropertyBundle has to be the first injection parameter. Utilities is the
    // only dependency taken from the scope.
    val (args: TelnoVexViewModel.PropertyBundle) = params
    // The third constructor argument keeps its default value.
    return TelnoVexViewModel(args, get<Utilities>())
}

// Builds the ads lock manager with all its dependencies resolved from the scope.
internal fun Scope.createAdsLockManager(initialLockState: Boolean): PaywallHelper {
    // Makes a new PaywallHelper on every call instead of resolving one, so each caller gets its
    // own instance seeded with its own lock state. Callers pass different bundle fields: lockState
    // for article media, isPremiumLocked for quiz theory, initialLockState for the quiz and the
    // trick overview. The thirteen get() calls after initialLockState are positional and take
    // their types from the constructor, so reordering its parameters changes what each call
    // resolves.
    return PaywallHelper(
        initialLockState,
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

// Koin factory functions that build the view models for several screens, reading their
// arguments from the parameters holder and their dependencies from the scope.
private fun Scope.createCalendarRemindersViewModel(params: ParametersHolder): ReminderListViewModel =
    ReminderListViewModel(
        interactor = get(),
    )

/**
 * entryUrl is the first caller value, typed explicitly as String. The service, client and tracker
 * are resolved by the constructor's parameter types.
 */
private fun Scope.createDogoCxViewModel(params: ParametersHolder): DogoCxViewModel =
    DogoCxViewModel(
        entryUrl = params.component1<String>(),
        service = get(),
        client = get(),
        tracker = get(),
    )

/**
 * No caller values; all four collaborators, including the notification permission popup
 * repository, come from the scope.
 */
private fun Scope.createRecurringEventViewModel(params: ParametersHolder): RecurringReminderListViewModel =
    RecurringReminderListViewModel(
        interactor = get(),
        tracker = get(),
        utilities = get(),
        notificationPermissionPopUpRepository = get(),
    )

/**
 * Needs only the interactor and the preference service, both resolved by type.
 */
private fun Scope.createScheduleViewModel(params: ParametersHolder): ScheduleViewModel =
    ScheduleViewModel(interactor = get(), preferenceService = get())

/**
 * initialDogId is read as a String at index 0; the remaining three collaborators are resolved from
 * the scope.
 */
private fun Scope.createDogSelectViewModel(params: ParametersHolder): DogSelectViewModel =
    DogSelectViewModel(
        initialDogId = params.component1<String>(),
        userRepository = get(),
        tracker = get(),
        subscribeInteractor = get(),
    )

/**
 * The promo bundle must be the first caller value; the four named collaborators are resolved by
 * type.
 */
private fun Scope.createAvatarsViewModel(params: ParametersHolder): AvatarPromoViewModel =
    AvatarPromoViewModel(
        propertyBundle = params.component1<AvatarPromoViewModel.PropertyBundle>(),
        avatarPromoRepository = get(),
        tracker = get(),
        storageInteractor = get(),
        preferenceService = get(),
    )

/**
 * The popup source is the only caller value. Resources is resolved from the container like any
 * other dependency, so an Android Resources definition must be registered for this to build.
 */
private fun createSharePromptViewModel(scope: Scope, params: ParametersHolder): SharePromptViewModel {
    val (source: PopupSource) = params
    return SharePromptViewModel(
        source,
        scope.get<AnalyticsTracker>(),
        scope.get<RemoteConfigReader>(),
        scope.get<PopupService>(),
        scope.get<Resources>()
    )
}

/**
 * Takes a ParameterBundle, not a PropertyBundle, as its first caller value. The offerings
 * interactor, purchase interactor and tracker come from the scope.
 */
private fun createSubscriptionLandingViewModel(scope: Scope, params: ParametersHolder): SubscriptionLandingViewModel {
    val (bundle: SubscriptionLandingViewModel.ParameterBundle) = params
    return SubscriptionLandingViewModel(
        bundle,
        scope.get<CombinedOfferingsInteractor>(),
        scope.get<MakePurchaseInteractor>(),
        scope.get<AnalyticsTracker>()
    )
}

private fun createSurveyGenerationViewModel(scope: Scope, params: ParametersHolder): SurveyGenerationViewModel {
    val (generationProperty: SurveyGenerationViewModel.PropertyBundle) = params
    // Dependencies are resolved in reverse order of the constructor arguments.
    val submitSurveyInteractor = scope.get<SubmitSurveyInteractor>()
    val surveyItemInteractor = scope.get<SurveyItemInteractorV2>()
    val getSurveyDogInteractor = scope.get<GetSurveyDogInteractor>()
    val preferenceService = scope.get<PreferenceService>()
    // The constructor order is bundle, preference service, survey dog interactor, survey item
    // interactor, then submit interactor, and the local variables are passed by position in
    // exactly that order.
    return SurveyGenerationViewModel(
        generationProperty,
        preferenceService,
        getSurveyDogInteractor,
        surveyItemInteractor,
        submitSurveyInteractor
    )
}

/**
 * The masquerade id arrives as the first caller value and is passed as a String ahead of the
 * interactor and the preference service.
 */
private fun createMasqueradeLandingViewModel(scope: Scope, params: ParametersHolder): MasqueradeLandingViewModel {
    val (id: String) = params
    return MasqueradeLandingViewModel(
        id,
        scope.get<MasqueradeInteractor>(),
        scope.get<PreferenceService>()
    )
}

/**
 * The health tracking offer bundle comes first. Six collaborators follow, each with an explicit
 * type argument, so their order in the call must match the constructor.
 */
private fun createHealthTrackingInsuranceOfferViewModel(
    scope: Scope,
    params: ParametersHolder
): HealthTrackingInsuranceOfferViewModel {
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

/**
 * Uses the survey screen component interactor together with the dog partner offer interactor,
 * which the health tracking builder also resolves.
 */
private fun createInsuranceOfferViewModel(scope: Scope, params: ParametersHolder): InsuranceOfferViewModel {
    val (propertyBundle: InsuranceOfferViewModel.PropertyBundle) = params
    return InsuranceOfferViewModel(
        propertyBundle,
        scope.get<SurveyScreenComponentInteractor>(),
        scope.get<DogPartnerOfferInteractor>()
    )
}

private fun createSurveyContentViewModel(scope: Scope, params: ParametersHolder): SurveyContentViewmodel {
    // The survey content bundle is read once and used twice: it is passed to the view model, and
    // it is used to build the action manager's parameters.
    val (propertyBundle: SurveyContentViewmodel.PropertyBundle) = params

    // surveyContentActionManager is resolved with its own parameters built from the bundle. Its
    // definition therefore receives contentId and answers through parametersOf, and that lambda
    // runs while this get resolves.
    return SurveyContentViewmodel(
        propertyBundle = propertyBundle,
        surveyScreenComponentInteractor = scope.get(),
        surveyBreedInteractor = scope.get(),
        surveyContentActionManager = scope.get { createSurveyContentParameters(propertyBundle) },
        tracker = scope.get()
    )
}

/**
 * Copies contentId and answers from the survey content bundle into a
 * SurveyActionManager.PropertyBundle and wraps it as the only parameter, at index 0.
 */
private fun createSurveyContentParameters(properties: SurveyContentViewmodel.PropertyBundle) = parametersOf(
    SurveyActionManager.PropertyBundle(
        contentId = properties.contentId,
        answers = properties.answers
    )
)

/**
 * No caller values; the favorites section interactor, remote config reader and tracker are
 * resolved by explicit type.
 */
private fun createFavoritesViewModel(scope: Scope, params: ParametersHolder): FavoritesViewModel {
    return FavoritesViewModel(
        scope.get<MyFavoritesSectionInteractor>(),
        scope.get<RemoteConfigReader>(),
        scope.get<AnalyticsTracker>()
    )
}

/**
 * Takes no caller values; the data source, content fetcher and tracker are resolved by constructor
 * type.
 */
private fun Scope.createInboxViewModel(params: ParametersHolder) =
    PelvenoInboxViewModel(
        inboxDataSource = get(),
        contentFetcher = get(),
        analyticsTracker = get()
    )

/**
 * The streak achieved bundle is at index 0; the care streak interactor comes from the scope.
 */
private fun Scope.createStreakAchievedViewModel(params: ParametersHolder) =
    StreakAchievedViewModel(
        propertyBundle = params.component1(),
        careStreakInteractor = get(),
        tracker = get()
    )

/**
 * Four scope collaborators, including the articles repository; no caller values.
 */
private fun Scope.createInsightsViewModel(params: ParametersHolder) =
    RendatiaInsightListViewModel(
        interactor = get(),
        preferenceService = get(),
        articlesRepository = get(),
        tracker = get(),
    )

/**
 * Only the walk history interactor is needed.
 */
private fun Scope.createWalkHistoryViewModel(params: ParametersHolder) =
    WalkHistoryViewModel(
        walkHistoryInteractor = get()
    )

/**
 * The property bundle is the only caller value. Ten named collaborators follow, resolved by type,
 * so their written order does not matter.
 */
private fun Scope.createSubscriptionViewModel(params: ParametersHolder) =
    SubscriptionViewModel(
        propertyBundle = params.component1(),
        makePurchaseInteractor = get(),
        discountRepository = get(),
        preferenceService = get(),
        analyticsTracker = get(),
        remoteConfigReader = get(),
        subscribeInteractor = get(),
        authService = get(),
        combinedOfferingsInteractor = get(),
        customerExperienceInteractor = get(),
        userRepository = get()
    )

/**
 * Builds MelnoVioListViewModel with no caller values. melnoVioViewModel above builds
 * MelnoVioViewModel instead and needs MelnoVioScreen.RendatiaData first.
 */
private fun Scope.createMelnoVioViewModel(params: ParametersHolder) =
    MelnoVioListViewModel(
        tracker = get(),
        userRepository = get(),
        reminderRepository = get(),
        connectivityService = get()
    )

/**
 * The only argument is the first caller value; nothing is resolved from the scope.
 */
private fun createRendatiaImageLogEditViewModel(scope: Scope, params: ParametersHolder): ScheduleLogImageViewModel {
    return ScheduleLogImageViewModel(params.component1())
}

/**
 * The lucky draw bundle is at index 0; six collaborators, including the purchase and subscribe
 * interactors, are resolved from the scope.
 */
private fun createLuckyDrawViewModel(scope: Scope, params: ParametersHolder): LuckyDrawViewModel {
    return LuckyDrawViewModel(
        propertyBundle = params.component1(),
        interactor = scope.get(),
        subscribeInteractor = scope.get(),
        preferenceService = scope.get(),
        makePurchaseInteractor = scope.get(),
        authService = scope.get(),
        tracker = scope.get(),
    )
}

/**
 * tapName is the caller's first value. The completion ad coordinator comes from the scope, as it
 * does for the article media, quiz theory, active walk and trick evaluation view models.
 */
private fun createCompletionAdViewModel(scope: Scope, params: ParametersHolder): CompletionAdViewModel {
    return CompletionAdViewModel(
        tapName = params.component1(),
        coordinator = scope.get(),
    )
}

/**
 * contentKey is at index 0; the eligibility interactor and the interruptive ad loader come from
 * the scope.
 */
private fun createAdTransitionViewModel(scope: Scope, params: ParametersHolder): TransitionViewModel {
    return TransitionViewModel(
        contentKey = params.component1(),
        adEligibilityInteractor = scope.get(),
        interruptiveAdLoader = scope.get(),
    )
}

/**
 * Builds SplashViewModel from three scope dependencies. createSplashScreenViewModel further down
 * builds LaunchSetupViewModel instead.
 */
private fun createSplashScreenViewModel2(scope: Scope, params: ParametersHolder): SplashViewModel {
    return SplashViewModel(
        firebaseAuth = scope.get(),
        firebasePerformance = scope.get(),
        connectivityGuard = scope.get(),
    )
}

/**
 * The trick transition bundle comes first; only the trick item interactor is resolved.
 */
private fun createTrickTransitionViewModel(scope: Scope, params: ParametersHolder): TrickTransitionViewModel {
    return TrickTransitionViewModel(
        propertyBundle = params.component1(),
        getTrickItemInteractor = scope.get(),
    )
}

/**
 * Factory functions for view models, resolving their dependencies from a Koin scope, and the module that
 * registers them all.
 */
object ViewModelFactories {

    /**
     * Builds a new Module on every call. includes pulls in viewModelModule and a freshly built
     * viewModelsModule, and the definitions below are added alongside them. Each registration
     * lambda runs with the resolving Scope as this and the caller's ParametersHolder as it, which
     * is what the builder functions take.
     */
    fun getViewModelModule(): Module = module {
        includes(viewModelModule, viewModelsModule)
    // FamilySuggestionViewModel gets two positional dependencies typed by its constructor.
    viewModel { FamilySuggestionViewModel(get(), get()) }
        // createDogNameViewModel returns DogNameEntryViewModel. DogNameViewModel is registered
        // separately, through createDogCreationNameViewModel.
        viewModel { createDogNameViewModel(it) }
    viewModel { UserInformationViewModel(get(), get(), get(), get()) }
    viewModel { EmailChangeViewModel(get(), get(), get()) }
    viewModel {
        // Eight positional dependencies, one for each constructor parameter; no caller values.
        GaldaZaViewModel(get(), get(), get(), get(), get(), get(), get(), get())
    }
        // The bundle is read at index 0 with its type spelled out. The eight collaborators use
        // explicit type arguments, so getSubscriptionOffersInteractor is filled by
        // CombinedOfferingsInteractor.
        viewModel<LifetimeViewModel> { params: ParametersHolder ->
            val bundle = params.elementAt<LifetimeViewModel.PropertyBundle>(0, LifetimeViewModel.PropertyBundle::class)
            LifetimeViewModel(
                propertyBundle = bundle,
                authService = get<AuthService>(),
                preferenceService = get<PreferenceService>(),
                subscribeInteractor = get<SubscribeInteractor>(),
                makePurchaseInteractor = get<MakePurchaseInteractor>(),
                getSubscriptionOffersInteractor = get<CombinedOfferingsInteractor>(),
                tracker = get<AnalyticsTracker>(),
                remoteConfigService = get<RemoteConfigReader>(),
                fakeTimerInteractor = get<FakeTimerInteractor>()
            )
        }
        // MainScreenViewModel takes no dependencies and no caller values.
        viewModel {
            MainScreenViewModel()
        }
        // params.get looks the bundle up by its type, not by position, so it need not be first in
        // the caller's parametersOf.
        viewModel<FiBenefitViewModel> { params ->
            val bundle = params.get<FiBenefitViewModel.PropertyBundle>()
            FiBenefitViewModel(
                propertyBundle = bundle,
                fiGiftInteractor = get(),
                fiWalkTabOfferGateInteractor = get(),
                subscribeInteractor = get(),
                makePurchaseInteractor = get(),
                authService = get(),
                tracker = get()
            )
        }
        // Uses the same type-based lookup for the FenriVo bundle; the gift interactor and the
        // tracker come from the scope.
        viewModel<FenriVoViewModel> { params ->
            val bundle = params.get<FenriVoViewModel.PropertyBundle>()
            FenriVoViewModel(
                propertyBundle = bundle,
                giftInteractor = get(),
                tracker = get()
            )
        }
        // Reads a DogCreationBirthdayViewModel.PropertyBundle at index 0, the same bundle type
        // that DogCreationBirthdayViewModel takes. It uses ConnectivityService where GenderState
        // uses ConnectivityNetworkChecker.
        viewModel<BirthdayState> { params: ParametersHolder ->
            val bundle = params.elementAt<DogCreationBirthdayViewModel.PropertyBundle>(0, DogCreationBirthdayViewModel.PropertyBundle::class)
            BirthdayState(
                propertyBundle = bundle,
                dogUpdateInteractor = get<OfferSyncInteractor>(),
                connectivityService = get<ConnectivityService>()
            )
        }
        // The article bundle at index 0 drives three things: it is passed to the view model, its
        // lockState seeds a new PaywallHelper, and its article id builds the favorite helper's
        // parameters.
        viewModel<ArticleMediaModels> { params: ParametersHolder ->
            val bundle = params.elementAt<ArticleMediaModels.PropertyBundle>(0, ArticleMediaModels.PropertyBundle::class)
            val videoRepository = get<VideoRepository>()
            val networkChecker = get<ConnectivityNetworkChecker>()
            // createAdsLockManager makes a fresh PaywallHelper for this screen instead of sharing
            // one from the container.
            val adsLockManager = createAdsLockManager(bundle.lockState)
            val courseProgressRepository = get<ArticleSaveInteractor>()
            val careStreakInteractor = get<CareStreakInteractor>()
            val analyticsTracker = get<AnalyticsTracker>()
            // The favorite helper is resolved with parameters built from the bundle. The lambda
            // runs during this get, so the bundle must already have been read.
            val favoriteHelper = get<FavoriteHelper> {
                createArticleParameters(bundle)
            }
            val insuranceOfferResolver = get<InsuranceOfferResolver>()
            val insuranceOfferPolicy = get<InsuranceOfferPolicy>()
            val popupService = get<PopupService>()
            val userRepository = get<UserRepository>()
            val completionAdCoordinator = get<CompletionAdCoordinator>()
            val houseAdLoader = get<InterruptiveAdLoader>()
            // All arguments are named, so the resolution order above does not have to match the
            // constructor.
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
        // From here, registrations delegate to builder functions. Those written as f(this, it)
        // take the scope explicitly; the others are Scope extensions called on this.
        viewModel { subscriptionTierViewModel(this, it) }
        viewModel { courseListViewModel(this, it) }
        viewModel { createAutoLoginViewModel(it) }
        viewModel { createOnboardingViewModel(it) }
        viewModel { createEmbarkGenerationViewModel(it) }
        viewModel { createProgressViewModel(it) }
        // Registered with factory, not viewModel: every resolution runs dogProfileViewModel again
        // and returns a new DogPreviewViewModel.
        factory { dogProfileViewModel(it) }
        // editBirthdayViewModel reads its first caller value as
        // DogPreviewBirthdayViewModel.PropertyBundle.
        viewModel { editBirthdayViewModel(it) }
        viewModel { createProfileFeedbackViewModel(it) }
        // createSplashScreenViewModel builds LaunchSetupViewModel.
        viewModel { createSplashScreenViewModel(it) }
        // createProgressViewModel2 builds ProgressDashboardViewModel with named arguments, while
        // createProgressViewModel passes three positional get() calls.
        viewModel { createProgressViewModel2(it) }
        viewModel { createMyTricksViewModel(it) }
        viewModel { createCoursesOverviewViewModel(it) }
        viewModel { createActiveWalkViewModel(it) }
        viewModel { createTrainingReminderViewModel(this, it) }
        // This is tutorials.clicker.ClickerViewModel; the app.clicker.ui one is registered inline
        // further down.
        viewModel { createClickerViewModel(this, it) }
        viewModel { createMyArticlesViewModel(this, it) }
        viewModel { createTheoryViewModel(it) }
        viewModel { createQuizViewModel(it) }
        viewModel { createWalksViewModel(it) }
        viewModel { createParentsProfileViewModel(this, it) }
        viewModel { createSettingsViewModel(this, it) }
    // TorteTroViewModel is built with no arguments.
    viewModel { TorteTroViewModel() }
    viewModel { InviteFamilySuggestionViewModel(get(), get()) }
    viewModel { createTrickOverviewViewModel(this, it) }
    viewModel { createTrickEvaluationViewModel(this, it) }
    // The trick item must be the first caller value. Its contentId keys the timer, so this screen
    // shares its TrickTimerViewModel with the other screens that resolve the same trick through
    // the timer factory below.
    viewModel { (trickItem: TrickItem) ->
        TrickDetailsViewModel(trickItem, get(), get(), get { parametersOf(TrickTimerViewModel.PropertyBundle(trickItem.contentId)) })
    }
    // TrickPlan is looked up by type. createTrickParameters here is the TrickPlan overload, which
    // builds timer parameters from trickPlan.trickItem.contentId, not favorite helper parameters.
    viewModel { params ->
        val trickPlan: TrickPlan = params.get()
        LibraryTabViewModel(
            session = trickPlan,
            tricksRepository = get(),
            tracker = get(),
            supportArticleRepository = get<SupportArticleRepository>(),
            trickTimerHelper = get { createTrickParameters(trickPlan) },
        )
    }
    // Four positional dependencies; profileInformationViewModel further down builds the same type
    // with named arguments.
    viewModel {
        ProfileInformationViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    // The page bundle is destructured from index 0; one further dependency comes from the scope.
    viewModel { (params: TelsaLinPageViewModel.PropertyBundle) ->
        TelsaLinPageViewModel(
            params, get()
        )
    }
        // The bundle is read at index 0. The tracker, interactor and storage are resolved first,
        // then passed by name.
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
        // app.clicker.ui.ClickerViewModel, built from the tracker alone.
        viewModel<ClickerViewModel> { ClickerViewModel(get<AnalyticsTracker>()) }
        // Only the local storage interactor is needed, passed by name.
        viewModel<CertificateViewModel> { CertificateViewModel(storageInteractor = get()) }
        // Two named dependencies: the breed repository and the tracker.
        viewModel<BreedSearchViewModel> { BreedSearchViewModel(
            breedRepository = get(),
            tracker = get())
        }
        viewModel { profileInformationViewModel(this, it) }
        viewModel { whistleToolViewModel(this, it) }
        viewModel { searchViewModel(this, it) }
        // debugViewModel resolves eighteen collaborators, including FirebaseInstallations and
        // CouponEntityDao, so every one of them must be in the container.
        viewModel { debugViewModel(this, it) }
        viewModel { createLibraryViewModel(it) }
        viewModel { createArticlesViewModel(it) }
        viewModel { createTricksViewModel(it) }
        viewModel { createDogProfileEditViewModel(it) }
        viewModel { createDashboardTrackingViewModel(it) }
        viewModel { createRateFeedbackViewModel(it) }
        viewModel { oneTenRateViewModel(it) }
        viewModel { dogBreedEditViewModel(it) }
        viewModel { createUtilityViewModel(it) }
        viewModel { createDailyTrainingViewModel(this, it) }
        viewModel { createCourseDashboardViewModel(it) }
    // Two positional dependencies typed by the constructor.
    viewModel { DogCreationBreedSearchViewModel(get(), get()) }
    viewModel {
        DailyWorkoutOverviewViewModel(
            get(), get(), get()
        )
    }
    // The workout session is the first caller value; six positional dependencies follow.
    viewModel { (session: WorkoutSession) ->
        DailyWorkoutSessionViewModel(
            session,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
        // defaultViewModel also returns a TorteTroViewModel with no arguments.
        viewModel { defaultViewModel(this, it) }
        viewModel { trickSummaryViewModel(this, it) }
        viewModel { torteTroPlaybackViewModel(this, it) }
        viewModel { torteTroSummaryViewModel(this, it) }
        // trainingFeedbackHistoryViewModel finds its bundle by type, not by position.
        viewModel { trainingFeedbackHistoryViewModel(it) }
        viewModel { trialExplanationViewModel(it) }
        viewModel { createWeightInnerViewModel(this, it) }
        viewModel { createTrainingSessionViewModel(this, it) }
        viewModel { createStreakBoundViewModel(it) }
        viewModel { createTrickVideoDetailsViewModel(it) }
        viewModel { createCancellationViewModel(this, it) }
        viewModel { createTorteTroRecordViewModel(this, it) }
    viewModel { ReminderPermissionViewModel(get(), get()) }
    // One timer a trick: its details screen and its big timer count the same training.
    single { mutableMapOf<String, TrickTimerViewModel>() }
    // Returns the shared map's timer for bundle.trickId, creating and storing one from this bundle
    // only on the first request. The trick details, library tab, trick summary and trick video
    // details screens therefore get the same instance for the same trick. Only trickId is the key:
    // if the bundle carries other fields, a later bundle's values for them are ignored once a
    // timer exists. The map single is keyed by the erased MutableMap type, so another unqualified
    // MutableMap single would clash with it.
    factory { (bundle: TrickTimerViewModel.PropertyBundle) ->
        get<MutableMap<String, TrickTimerViewModel>>().getOrPut(bundle.trickId) { TrickTimerViewModel(bundle) }
    }
    // A destructured lambda takes parameters by position, so the caller's first parametersOf value
    // must be a GenderViewModel.PropertyBundle.
    viewModel { (params: GenderViewModel.PropertyBundle) ->
        GenderViewModel(
            params,
            get(),
            get(),
            get()
        )
    }
    // Two positional dependencies; no caller values.
    viewModel { StreakGoalViewModel(get(), get()) }
    // The first caller value is an Int count, passed before two scope dependencies.
    viewModel { (count: Int) ->
        app.dogo.com.dogo_android.rendatia.calendar.achievement.RendatiaGalvaRiaViewModel(
            count, get(), get()
        )
    }
    // it.get() takes its type from ActionPresenter's first constructor parameter and finds that
    // value among the caller's parameters by type.
    viewModel {
        actions.ActionPresenter(it.get(), get(), get())
    }
    // The id is a String at index 0, followed by two positional dependencies.
    viewModel { (id: String) ->
        DailyWorkoutUnlockedViewModel(
            id,
            get(),
            get()
        )
    }
    // The details bundle is at index 0; five positional dependencies follow.
    viewModel { (params: EventEntryDetailsViewModel.PropertyBundle) ->
        EventEntryDetailsViewModel(
            params,
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    // Although it is bound to the name reminderType, the first caller value must be a
    // CategoryNavigationType.
    viewModel { (reminderType: CategoryNavigationType) ->
        CategoryListViewModel(reminderType, get())
    }
        // Needs only the tracker and the measurement settings presenter.
        viewModel<MeasurementSelectViewModel> {
            MeasurementSelectViewModel(
                analyticsTracker = get<AnalyticsTracker>(),
                measurementSettingsPresenter = get<MeasurementSettingsPresenter>()
                )
        }
        // Five named scope dependencies; no caller values.
        viewModel<DebugFeaturesViewModel> {
            DebugFeaturesViewModel(
                remoteConfig = get(),
                trickRepository = get(),
                remoteConfigCore = get(),
                courseRepository = get(),
                userRepository = get()
            )
        }
        // This block delegates to the builders defined above the ViewModelFactories object.
        viewModel { dogProfileTransitionViewModel(this, it) }
        viewModel { articleTransitionViewModel(this, it) }
        viewModel { redeemCodeViewModel(this, it) }
        viewModel { newsletterBenefitsViewModel(this, it) }
        viewModel { emailViewModel(this, it) }
        viewModel { emailConfirmViewModel(this, it) }
        viewModel { surveyLandingViewModel(this, it) }
        viewModel { weightHistoryViewModel(this, it) }
        viewModel { createFinaliseViewModel(it) }
        viewModel { createTransferViewModel(it) }
        viewModel { createVideoViewModel(it) }
        // createLoginViewModel needs four caller values in order: a String, a DogParentInvitation,
        // an Int and an Int.
        viewModel { createLoginViewModel(it) }
        viewModel { createSubscriptionTransitionViewModel(it) }
        viewModel { createEmailViewModel(it) }
        viewModel { createWelcomeViewModel(it) }
        viewModel { giftCardRedemptionViewModel(it) }
        // melnoVioViewModel needs MelnoVioScreen.RendatiaData, while createMelnoVioViewModel,
        // registered further down, needs nothing.
        viewModel { melnoVioViewModel(it) }
        viewModel { birthdaySelectViewModel(it) }
        viewModel { journeyViewModel(it) }
        viewModel { languageViewModel(it) }
        viewModel { catalogCategoryViewModel(it) }
        viewModel { catalogCategoryPageViewModel(it) }
        // telnoVexViewModel needs TelnoVexViewModel.PropertyBundle first.
        viewModel { telnoVexViewModel(it) }
        viewModel { createCalendarRemindersViewModel(it) }
        viewModel { createDogoCxViewModel(it) }
        viewModel { createRecurringEventViewModel(it) }
        viewModel { createScheduleViewModel(it) }
        viewModel { createDogSelectViewModel(it) }
        viewModel { createAvatarsViewModel(it) }
        viewModel { createSharePromptViewModel(this, it) }
        viewModel { createSubscriptionLandingViewModel(this, it) }
        viewModel { createSurveyGenerationViewModel(this, it) }
        viewModel { createMasqueradeLandingViewModel(this, it) }
        viewModel { createInsuranceOfferViewModel(this, it) }
        viewModel { createHealthTrackingInsuranceOfferViewModel(this, it) }
        // This registration also resolves SurveyActionManager with parameters derived from its
        // bundle.
        viewModel { createSurveyContentViewModel(this, it) }
        viewModel { createFavoritesViewModel(this, it) }
        viewModel { createInboxViewModel(it) }
        viewModel { createStreakAchievedViewModel(it) }
        viewModel { createInsightsViewModel(it) }
        viewModel { createWalkHistoryViewModel(it) }
        viewModel { createSubscriptionViewModel(it) }
        viewModel { createMelnoVioViewModel(it) }
        viewModel { createRendatiaImageLogEditViewModel(this, it) }
        viewModel { createLuckyDrawViewModel(this, it) }
        viewModel { createCompletionAdViewModel(this, it) }
        viewModel { createAdTransitionViewModel(this, it) }
        viewModel { createSplashScreenViewModel2(this, it) }
        viewModel { createTrickTransitionViewModel(this, it) }
    // VelvaDexViewModel is built from its bundle alone.
    viewModel { (bundle: VelvaDexViewModel.PropertyBundle) -> VelvaDexViewModel(bundle) }
    viewModel { VideoPlayerViewModel(get(), get()) }
    // The birthday select bundle comes first, then two positional dependencies.
    viewModel { (b: SolnoZoBirthdaySelectViewModel.PropertyBundle) -> SolnoZoBirthdaySelectViewModel(b, get(), get()) }
    viewModel { ToolViewModel(get()) }
    viewModel { UnlockHelplineViewModel(get(), get()) }
    // BreedSelectionItem takes a String first, then one dependency.
    viewModel { (dogName: String) -> BreedSelectionItem(dogName, get()) }
    // The email String is at index 0.
    viewModel { (email: String) -> EmailConfirmationLandingViewModel(email, get(), get()) }
    // The preview birthday bundle is at index 0, followed by three positional dependencies.
    viewModel { (b: DogPreviewBirthdayViewModel.PropertyBundle) -> DogPreviewBirthdayViewModel(b, get(), get(), get()) }
    viewModel { DogPreviewTransitionViewModel(get(), get()) }
    // NameDialogViewModel takes a String first and then three positional dependencies.
    viewModel { (name: String) ->
        NameDialogViewModel(
            name,
            get(),
            get(),
            get()
        )
    }
        // profileNameViewModel needs ProfileNameViewModel.Args first.
        viewModel { profileNameViewModel(it) }
        viewModel { createDogCreationNameViewModel(it) }
        viewModel { createInvitationViewModel(this, it) }
    viewModel { DogCreationViewModel(get(), get()) }
    // The destructured List<Long> is not checked element by element here, because generic list
    // types are erased at run time.
    viewModel { (i: List<Long>) -> ReminderIntervalViewModel(i) }
    viewModel { (t: List<ScheduleItems.ScheduleEvent>) -> EventSelectionViewModel(t) }
    viewModel { AchievementViewModel() }
    viewModel { (bundle: NotificationViewModelV2.PropertyBundle) -> NotificationViewModelV2(bundle, get()) }
    // Takes the same list type as EventSelectionViewModel; only the requested view model type
    // tells the two apart.
    viewModel { (tags: List<ScheduleItems.ScheduleEvent>) -> TagPickerViewModel(tags) }
    // loginflow.LoginTransitionViewModel, a separate type from the login.LoginTransitionViewModel
    // built by createMeasurementViewModel.
    viewModel { loginflow.LoginTransitionViewModel(get()) }
    // Reads the same bundle type that BirthdayState reads.
    viewModel { (b: DogCreationBirthdayViewModel.PropertyBundle) -> DogCreationBirthdayViewModel(b, get(), get()) }
    // Takes a dogId String first, then three positional dependencies.
    viewModel { (dogId: String) -> EnterNameViewModel(dogId, get(), get(), get()) }
    // Both this view model and TorteTroViewModel below need the same
    // TorteTroSubmission from the caller. Neither can be created without it.
    viewModel { (submission: TorteTroSubmission) -> VideoPlaybackViewModel(submission) }
        // createBreedViewModel takes its property bundle from the container, not from the caller's
        // parameters.
        viewModel { createBreedViewModel(it) }
        viewModel { rendatiaRemindersViewModel(this, it) }
        // createDebugViewModel2 builds DebugPremiumViewModel, a different type from the
        // DebugViewModel that debugViewModel builds.
        viewModel { createDebugViewModel2(it) }
        viewModel { createMeasurementViewModel(it) }
        // createToggleViewModel builds PremiumViewModel and needs a Boolean first.
        viewModel { createToggleViewModel(it) }
        // createAvatarViewModel and createNotificationViewModel2 are private to this object,
        // unlike the top-level builders.
        viewModel { createAvatarViewModel(it) }
        // createNotificationViewModel2 builds ThemeViewModel.
        viewModel { createNotificationViewModel2(this, it) }
    }

    /**
     * Builds AvatarModel: the bundle is the first caller value, and three collaborators come from
     * the scope.
     */
    private fun Scope.createAvatarViewModel(params: ParametersHolder): AvatarModel =
        AvatarModel(
            propertyBundle = params.component1(),
            userRepository = get(),
            offerSyncInteractor = get(),
            connectivityChecker = get()
        )

    /**
     * Builds ThemeViewModel from the preference service alone; params is not read.
     */
    private fun createNotificationViewModel2(scope: Scope, params: ParametersHolder): ThemeViewModel {
        return ThemeViewModel(
            preferenceService = scope.get(),
        )
    }

}

/**
 * Neither scope nor params is read; the view model takes no arguments.
 */
private fun defaultViewModel(scope: Scope, params: ParametersHolder): TorteTroViewModel =
    TorteTroViewModel()


/**
 * Resolves three helpers with parameters derived from trickParams.trick.contentId: the localised
 * video helper, the favorite helper and the trick timer. Because the timer goes through the shared
 * map, this summary shares a timer with the other trick screens for the same contentId.
 */
private fun trickSummaryViewModel(scope: Scope, params: ParametersHolder): TrickSummaryViewModel {
    // component1 with an explicit type reads the summary bundle at index 0.
    val trickParams = params.component1<TrickSummaryViewModel.PropertyBundle>()
    // The favorite helper bundle here has a third value, the string "paged_trick", unlike the
    // two-value bundles that the trick overview and evaluation builders pass.
    return TrickSummaryViewModel(
        propertyBundle = trickParams,
        getVideoStepsInteractor = scope.get(),
        trickProgressRepository = scope.get(),
        userRepository = scope.get<UserRepository>(),
        localisedVideoHelper = scope.get(parameters = { parametersOf(LocalisedVideoHelper.PropertyBundle(trickParams.trick.contentId)) }),
        supportArticleRepository = scope.get(),
        tracker = scope.get(),
        favoriteHelper = scope.get(parameters = { parametersOf(FavoriteHelper.PropertyBundle(trickParams.trick.contentId, FavoriteHelper.ContentType.TRICK, "paged_trick")) }),
        trickTimerHelper = scope.get(parameters = { parametersOf(TrickTimerViewModel.PropertyBundle(trickParams.trick.contentId)) }),
        connectivityGuard = scope.get(),
    )
}


/**
 * Reads two caller values by position: the video Uri at index 0 and the upload item at index 1,
 * e.g. parametersOf(uri, item). The caller must pass them in that order. The five remaining
 * collaborators come from the scope.
 */
private fun torteTroPlaybackViewModel(scope: Scope, params: ParametersHolder): PlaybackController {
    return PlaybackController(
        videoUri = params.component1<Uri>(),
        uploadItem = params.component2<TorteTroUploadItem>(),
        tracker = scope.get(),
        firestoreService = scope.get(),
        storageService = scope.get(),
        torteTroSubmissionInteractor = scope.get(),
        connectivityService = scope.get()
    )
}


/**
 * Uses the same five collaborators as the playback controller, but reads only the upload item, at
 * index 0.
 */
private fun torteTroSummaryViewModel(scope: Scope, params: ParametersHolder): TorteTroSummaryViewModel {
    return TorteTroSummaryViewModel(
        uploadItem = params.component1<TorteTroUploadItem>(),
        tracker = scope.get(),
        firestoreService = scope.get(),
        storageService = scope.get(),
        torteTroSubmissionInteractor = scope.get(),
        connectivityService = scope.get()
    )
}


/**
 * The bundle is found by type with params.get, not by position. The third and last arguments are
 * untyped get() calls that take their types from the constructor's parameters in those slots; the
 * others name their types.
 */
private fun Scope.trainingFeedbackHistoryViewModel(params: ParametersHolder): TrainingFeedbackHistoryViewModel =
    TrainingFeedbackHistoryViewModel(
        params.get<TrainingFeedbackHistoryViewModel.PropertyBundle>(),
        get<GetTorteTroHistoryInteractor>(),
        get(),
        get<PreferenceService>(),
        get<UserRepository>(),
        get<DogPremiumInteractor>(),
        get<AnalyticsTracker>(),
        get<ConnectivityService>(),
        get<PopupService>(),
        get<RemoteConfigReader>(),
        get(),
    )


/**
 * The trial explanation bundle is at index 0; the auth service and the notification permission
 * popup repository follow.
 */
private fun Scope.trialExplanationViewModel(params: ParametersHolder): TrialExplanationViewModel {
    val (bundle: TrialExplanationViewModel.PropertyBundle) = params
    return TrialExplanationViewModel(
        bundle,
        get<AuthService>(),
        get<NotificationPermissionPopUpRepository>(),
    )
}


/**
 * Shares its name with two overloads that build FavoriteHelper parameters. This one, chosen for a
 * TrickPlan argument, builds TrickTimerViewModel parameters from trickPlan.trickItem.contentId,
 * which the timer factory uses as its map key.
 */
internal fun createTrickParameters(trickPlan: TrickPlan): ParametersHolder =
    parametersOf(TrickTimerViewModel.PropertyBundle(trickId = trickPlan.trickItem.contentId))


/**
 * Only the weight inner screen interactor is needed; params is not read.
 */
private fun createWeightInnerViewModel(scope: Scope, params: ParametersHolder): WeightInnerViewModel {
    return WeightInnerViewModel(scope.get<WeightInnerScreenInteractor>())
}


private fun createTrainingSessionViewModel(scope: Scope, params: ParametersHolder): TrainingSessionViewModel {
    // Destructures two caller values: a String at index 0 and an Int at index 1, e.g.
    // parametersOf("trickId", 3).
    val (trickId: String, index: Int) = params
    return TrainingSessionViewModel(
        trickId,
        index,
        scope.get<GetTrickVideoGoodExamplesInteractor>(),
        scope.get<AuthService>()
    )
}


/**
 * Builds a EvneNexViewModel whose bundle is the first definition parameter. The care
 * streak interactor is shared through the scope.
 */
private fun Scope.createStreakBoundViewModel(params: ParametersHolder): EvneNexViewModel =
    EvneNexViewModel(
        propertyBundle = params.component1(),
        careStreakInteractor = get()
    )


/**
 * The trick item is the only caller value. The timer and the localised video helper both get
 * parameters built from trickItem.contentId. The timer resolves through the shared map, so it is
 * the same instance that the trick details screen uses for that trick.
 */
private fun Scope.createTrickVideoDetailsViewModel(params: ParametersHolder): TrickVideoDetailsViewModel {
    val (trickItem: TrickItem) = params

    // The timer is resolved before the video source, both with parameters built from the trick.
    return TrickVideoDetailsViewModel(
        trick = trickItem,
        connectivityService = get(),
        trickProgressRepository = get(),
        tricksRepository = get(),
        supportArticleRepository = get(),
        tracker = get(),
        userRepository = get(),
        trickTimerHelper = get { parametersOf(TrickTimerViewModel.PropertyBundle(trickItem.contentId)) },
        localisedVideoHelper = get { parametersOf(LocalisedVideoHelper.PropertyBundle(trickItem.contentId)) }
    )
}


// Parameters for the favorite helper of the trick being rated.
internal fun createTrickParameters(bundle: TrickRatePropertyBundle): ParametersHolder {
    // Uses the two-value FavoriteHelper.PropertyBundle form, with the contentId reached through
    // bundle.session.trickItem.
    val type = FavoriteHelper.ContentType.TRICK
    val trickId = bundle.session.trickItem.contentId
    return parametersOf(FavoriteHelper.PropertyBundle(trickId, type))
}


/**
 * Four named collaborators; no caller values are read.
 */
private fun createCancellationViewModel(scope: Scope, params: ParametersHolder): SubscriptionCancelReasonViewModel {
    return SubscriptionCancelReasonViewModel(
        premiumManagementInteractor = scope.get(),
        fiWinbackOfferGateInteractor = scope.get(),
        trackingInteractor = scope.get(),
        tracker = scope.get(),
    )
}


/**
 * createTorteTroRecordViewModel returns RecordState. The upload item is the first caller value,
 * and five collaborators, including the package manager, come from the scope.
 */
private fun createTorteTroRecordViewModel(scope: Scope, params: ParametersHolder): RecordState {
    return RecordState(
        uploadItem = params.component1(),
        packageManager = scope.get(),
        tracker = scope.get(),
        timeUtils = scope.get(),
        storageInteractor = scope.get(),
        videoCompressInteractor = scope.get(),
    )
}

/**
 * Named-argument builder for ProfileInformationViewModel; the inline registration in the module
 * builds the same type with four positional get() calls.
 */
private fun profileInformationViewModel(scope: Scope, params: ParametersHolder): ProfileInformationViewModel =
    ProfileInformationViewModel(
        authInteractor = scope.get(),
        authService = scope.get(),
        connectivityService = scope.get(),
        nameInteractor = scope.get(),
    )


/**
 * Only the preference service is needed.
 */
private fun whistleToolViewModel(scope: Scope, params: ParametersHolder): WhistleViewModel =
    WhistleViewModel(
        preferenceService = scope.get(),
    )


/**
 * Uses the library list interactor, the tracker and the connectivity service; no caller values.
 */
private fun searchViewModel(scope: Scope, params: ParametersHolder): LibrarySearchViewModel =
    LibrarySearchViewModel(
        getLibraryListInteractor = scope.get(),
        tracker = scope.get(),
        connectivityService = scope.get(),
    )


/**
 * Eighteen collaborators, each with an explicit type argument. Their named order is free, but
 * every one of those types must be registered or resolution fails.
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
 * Seven positional get() calls typed by LibraryViewModel's constructor.
 */
private fun Scope.createLibraryViewModel(params: ParametersHolder) =
    LibraryViewModel(get(), get(), get(), get(), get(), get(), get())


/**
 * Reads index 0 as a raw List, so the element type is not checked here; two scope dependencies
 * follow.
 */
private fun Scope.createArticlesViewModel(params: ParametersHolder) =
    ArticleListViewModel(params.elementAt(0, List::class), get(), get())


/**
 * The ParameterBundle is at index 0, followed by eight positional dependencies.
 */
private fun Scope.createTricksViewModel(params: ParametersHolder) =
    TrickListViewModel(params.elementAt(0, TrickListViewModel.ParameterBundle::class), get(), get(), get(), get(), get(), get(), get(), get())


/**
 * Seven positional dependencies; no caller values.
 */
private fun Scope.createDogProfileEditViewModel(params: ParametersHolder) =
    DogProfileEditViewModel(get(), get(), get(), get(), get(), get(), get())


/**
 * Five positional dependencies; no caller values.
 */
private fun Scope.createDashboardTrackingViewModel(params: ParametersHolder) =
    TrackingDashboardViewModel(get(), get(), get(), get(), get())


/**
 * Reads four caller values by position: an Int, an InAppMessageDataHolder, an InAppFeedbackExtras
 * and a TorteTroHistoryIdHolder, e.g. parametersOf(7, holder, extras, historyHolder). All four
 * indices are read, so a caller must pass four values.
 */
private fun Scope.createRateFeedbackViewModel(params: ParametersHolder) =
    RateFeedbackViewModel(
        params.elementAt(0, Int::class),
        params.elementAt(1, InAppMessageDataHolder::class),
        params.elementAt(2, InAppFeedbackExtras::class),
        params.elementAt(3, TorteTroHistoryIdHolder::class),
        get(), get(), get(), get()
    )


/**
 * OneTenRateViewModel.Args is at index 0. popupService is resolved after tracker but passed before
 * it, matching the constructor order: args, feedback interactor, popup service, tracker.
 */
private fun Scope.oneTenRateViewModel(params: ParametersHolder): OneTenRateViewModel {
    val (args: OneTenRateViewModel.Args) = params
    val feedbackInteractor = get<FeedbackInteractor>()
    val tracker = get<AnalyticsTracker>()
    val popupService = get<PopupService>()
    return OneTenRateViewModel(args, feedbackInteractor, popupService, tracker)
}


/**
 * Five collaborators with explicit types, passed by position; no caller values.
 */
private fun Scope.dogBreedEditViewModel(params: ParametersHolder): DogBreedEditViewModel =
    DogBreedEditViewModel(
        get<BreedRepository>(),
        get<OfferSyncInteractor>(),
        get<AnalyticsTracker>(),
        get<AuthService>(),
        get<ConnectivityNetworkChecker>(),
    )


/**
 * createUtilityViewModel returns SoundPickerViewModel, built from the preference service and the
 * device info helper.
 */
private fun Scope.createUtilityViewModel(params: ParametersHolder): SoundPickerViewModel =
    SoundPickerViewModel(
        get<PreferenceService>(),
        get<DeviceInfoHelper>(),
    )


/**
 * Eight scope collaborators passed by position with explicit types; no caller values.
 */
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


/**
 * Seven named collaborators, including a DAO; no caller values.
 */
private fun Scope.createCourseDashboardViewModel(params: ParametersHolder) =
    CourseDashboardViewModel(
        courseDashboardInteractor = get(),
        tracker = get(),
        connectivityService = get(),
        workoutSessionInteractor = get(),
        shouldShowWorkoutUnlockedInteractor = get(),
        userRepository = get(),
        dogLocalEntityDao = get()
    )

/**
 * The tier bundle is at index 0. Twelve named collaborators follow; only subscribeInteractor
 * states its type, and the rest take theirs from the constructor.
 */
private fun subscriptionTierViewModel(scope: Scope, params: ParametersHolder): SubscriptionTierViewModel =
    SubscriptionTierViewModel(
        propertyBundle = params.component1(),
        makePurchaseInteractor = scope.get(),
        preferenceService = scope.get(),
        remoteConfigService = scope.get(),
        getCustomerExperienceInteractor = scope.get(),
        getSubscriptionOffersInteractor = scope.get(),
        tracker = scope.get(),
        authService = scope.get(),
        subscribeInteractor = scope.get<SubscribeInteractor>(),
        connectivityService = scope.get(),
        fakeTimerInteractor = scope.get(),
        offeringOrderingInteractor = scope.get(),
        userRepository = scope.get(),
    )


/**
 * flowType is a CoursesListScreen.FlowType at index 0; six collaborators come from the scope.
 */
private fun courseListViewModel(scope: Scope, params: ParametersHolder) = CoursesListViewModel(
    flowType = params.component1<CoursesListScreen.FlowType>(),
    connectivityService = scope.get(),
    coursesRepository = scope.get(),
    userRepository = scope.get(),
    coursesListInteractor = scope.get(),
    preferenceService = scope.get(),
    tracker = scope.get()
)


/**
 * Four positional dependencies; no caller values.
 */
private fun Scope.createAutoLoginViewModel(params: ParametersHolder) =
    AutoLoginViewModel(get(), get(), get(), get())


/**
 * Eleven positional get() calls typed by OnboardingViewModelV2's constructor.
 */
private fun Scope.createOnboardingViewModel(params: ParametersHolder) =
    OnboardingViewModelV2(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())


/**
 * Four positional dependencies; no caller values.
 */
private fun Scope.createEmbarkGenerationViewModel(params: ParametersHolder) =
    EmbarkCourseGenerationViewModel(get(), get(), get(), get())


/**
 * Three positional dependencies; createProgressViewModel2 builds the same type with named
 * arguments.
 */
private fun Scope.createProgressViewModel(params: ParametersHolder) = ProgressDashboardViewModel(get(), get(), get())


/**
 * Returns DogPreviewViewModel from twelve scope dependencies; no caller values are read.
 */
private fun Scope.dogProfileViewModel(params: ParametersHolder): DogPreviewViewModel {
    val preferenceService = get<PreferenceService>()
    val userRepository = get<UserRepository>()
    val dogParentInteractor = get<DogParentInteractor>()
    val tracker = get<AnalyticsTracker>()
    val authService = get<AuthService>()
    // Resolved as ConnectivityService, not as ConnectivityNetworkChecker.
    val networkChecker = get<ConnectivityService>()
    val profilePreviewInteractor = get<ProfilePreviewInteractor>()
    val certificateInteractor = get<CertificateInteractor>()
    val dogPremiumInteractor = get<DogPremiumInteractor>()
    val torteTroReviewInteractor = get<TorteTroReviewInteractor>()
    val streakAchievementsInteractor = get<StreakAchievementsInteractor>()
    val reminderRepository = get<ReminderRepository>()
    // torteTroReviewInteractor comes before dogPremiumInteractor in the constructor, the opposite of the
    // resolution order above. Keep the constructor order when moving these lines.
    return DogPreviewViewModel(
        preferenceService,
        userRepository,
        profilePreviewInteractor,
        tracker,
        authService,
        networkChecker,
        dogParentInteractor,
        certificateInteractor,
        torteTroReviewInteractor,
        dogPremiumInteractor,
        streakAchievementsInteractor,
        reminderRepository,
    )
}


private fun Scope.editBirthdayViewModel(params: ParametersHolder): EditBirthdayViewModel {
    // EditBirthdayViewModel.PropertyBundle has to be the first injection parameter. It is unrelated to the
    // BirthdaySelectViewModel.PropertyBundle type above, so the two are not interchangeable.
    val (args: DogPreviewBirthdayViewModel.PropertyBundle) = params
    // The first caller value is read as DogPreviewBirthdayViewModel.PropertyBundle, the type that
    // DogPreviewBirthdayViewModel's own registration destructures. The three collaborators are
    // resolved by explicit type.
    return EditBirthdayViewModel(
        args,
        get<OfferSyncInteractor>(),
        get<AuthService>(),
        get<ConnectivityNetworkChecker>(),
    )
}


/**
 * Five named collaborators; no caller values.
 */
private fun Scope.createProfileFeedbackViewModel(params: ParametersHolder): ProfileFeedbackViewModel =
    ProfileFeedbackViewModel(
        connectivityService = get(),
        tracker = get(),
        allTorteTroInteractor = get(),
        torteTroReviewInteractor = get(),
        isDogPremiumInteractor = get(),
    )


/**
 * LaunchSetupViewModel takes sixteen named collaborators, among them the update repository and the
 * in-app messaging controller; none comes from the caller.
 */
private fun Scope.createSplashScreenViewModel(params: ParametersHolder): LaunchSetupViewModel =
    LaunchSetupViewModel(
        preferenceService = get(),
        authService = get(),
        authInteractor = get(),
        tracker = get(),
        deferredLinkInteractor = get(),
        remoteConfigService = get(),
        cacheUpdaterInteractor = get(),
        isDogPremiumInteractor = get(),
        connectivityService = get(),
        firebasePerformance = get(),
        userRepository = get(),
        userRemoteLoginInteractor = get(),
        updateRepository = get(),
        intentOverrideConfigurator = get(),
        welcomeCouponLaunchCheckInteractor = get(),
        crmInAppMessagingController = get(),
    )


private fun Scope.createProgressViewModel2(params: ParametersHolder): ProgressDashboardViewModel =
    ProgressDashboardViewModel(
        progressDashboardInteractor = get(),
        connectivityService = get(),
        tracker = get(),
    )


/**
 * Eight named collaborators; no caller values.
 */
private fun Scope.createMyTricksViewModel(params: ParametersHolder): MyTrickListViewModel =
    MyTrickListViewModel(
        getTrickItemInteractor = get(),
        tracker = get(),
        dogLocalEntityDao = get(),
        connectivityService = get(),
        userRepository = get(),
        workoutSessionInteractor = get(),
        shouldShowWorkoutUnlockedInteractor = get(),
        remoteConfigService = get(),
    )


/**
 * propertyBundle is resolved with get() from the container, like the eight collaborators after it,
 * rather than read from the caller's parameters.
 */
private fun Scope.createCoursesOverviewViewModel(params: ParametersHolder): CourseOverviewViewModel =
    CourseOverviewViewModel(
        propertyBundle = get(),
        courseRepository = get(),
        userRepository = get(),
        tracker = get(),
        connectivityService = get(),
        feedbackReviewInteractor = get(),
        preferenceService = get(),
        isDogPremiumInteractor = get(),
        connectivityGuard = get(),
    )


/**
 * The walk bundle is at index 0. Six collaborators, including the location client and the
 * completion ad coordinator, come from the scope.
 */
private fun Scope.createActiveWalkViewModel(params: ParametersHolder): ActiveWalkViewModel =
    ActiveWalkViewModel(
        propertyBundle = params.component1(),
        walkInteractor = get(),
        preferenceService = get(),
        locationClient = get(),
        unitPreferenceRepository = get(),
        walkingSpeedSnackbarInteractor = get(),
        completionAdCoordinator = get(),
    )


// Parameters for the favorite helper of the shown article.
private fun createArticleParameters(bundle: ArticleMediaModels.PropertyBundle): ParametersHolder {
    // Pairs bundle.article.articleId with ContentType.ARTICLE; ArticleMediaModels resolves its
    // favorite helper with these parameters.
    val source = FavoriteHelper.ContentType.ARTICLE
    val articleId = bundle.article.articleId
    return parametersOf(FavoriteHelper.PropertyBundle(articleId, source))
}


/**
 * The reminder bundle is at index 0, followed by six collaborators passed by position with
 * explicit types.
 */
private fun createTrainingReminderViewModel(scope: Scope, params: ParametersHolder): TrainingReminderViewModel {
    val (propertyBundle: TrainingReminderViewModel.PropertyBundle) = params
    return TrainingReminderViewModel(
        propertyBundle,
        scope.get<PreferenceService>(),
        scope.get<AnalyticsTracker>(),
        scope.get<Utilities>(),
        scope.get<ReminderRepository>(),
        scope.get<NotificationPermissionPopUpRepository>(),
        scope.get<ConnectivityNetworkChecker>()
    )
}


/**
 * Fully qualified because ClickerViewModel is already imported from app.clicker.ui, so an
 * unqualified name here would refer to that other type. GetTrickItemInteractor is qualified too,
 * since it is not imported.
 */
private fun createClickerViewModel(scope: Scope, params: ParametersHolder): app.dogo.com.dogo_android.tutorials.clicker.ClickerViewModel {
    return app.dogo.com.dogo_android.tutorials.clicker.ClickerViewModel(
        scope.get<PreferenceService>(),
        scope.get<GetVideoStepsInteractor>(),
        scope.get<app.dogo.com.dogo_android.tricks.GetTrickItemInteractor>()
    )
}


/**
 * Only the articles repository is needed.
 */
private fun createMyArticlesViewModel(scope: Scope, params: ParametersHolder): MyArticlesViewModel {
    return MyArticlesViewModel(scope.get<ArticlesRepository>())
}


private fun Scope.createTheoryViewModel(params: ParametersHolder): QuizTheoryViewModel {
    // The declared type makes Koin read the first definition parameter as a
    // TheoryViewModel.PropertyBundle, so callers must pass that bundle first. The ads lock
    // manager is built here from the bundle's isPremiumLocked value and not resolved from
    // the scope, so each view model gets its own.
    val (propertyBundle: QuizTheoryViewModel.PropertyBundle) = params

    // The paywall helper is the only argument neither resolved from the scope nor taken from the
    // caller; it is made here for this view model.
    return QuizTheoryViewModel(
        propertyBundle = propertyBundle,
        interactor = get(),
        tracker = get(),
        connectivityService = get(),
        paywallHelper = createAdsLockManager(propertyBundle.isPremiumLocked),
        completionAdCoordinator = get()
    )
}


private fun Scope.createQuizViewModel(params: ParametersHolder): QuizViewModel {
    // As in the theory factory, the first parameter must be a QuizViewModel.PropertyBundle.
    // Its initialLockState value sets the starting state of the ad lock manager built only
    // for this quiz.
    val (propertyBundle: QuizViewModel.PropertyBundle) = params

    return QuizViewModel(
        propertyBundle = propertyBundle,
        saveQuizAnswerInteractor = get(),
        tracker = get(),
        careStreakInteractor = get(),
        paywallHelper = createAdsLockManager(propertyBundle.initialLockState)
    )
}


/**
 * Seven named collaborators; no caller values.
 */
private fun Scope.createWalksViewModel(params: ParametersHolder) =
    WalksViewModel(
        userPreference = get(),
        userRepository = get(),
        locationClient = get(),
        walkSessionInteractor = get(),
        geoLocationService = get(),
        deviceUnitPreferenceRepository = get(),
        walkingSpeedSnackbarInteractor = get()
    )


/**
 * dogProfile is the first caller value; its type is inferred from the constructor.
 */
private fun createParentsProfileViewModel(scope: Scope, params: ParametersHolder): ParentProfileViewModel {
    return ParentProfileViewModel(
        dogProfile = params.component1(),
        dogParentInteractor = scope.get(),
        tracker = scope.get(),
        connectivityService = scope.get(),
    )
}


/**
 * Sixteen named collaborators; no caller values.
 */
private fun createSettingsViewModel(scope: Scope, params: ParametersHolder): SettingsViewModel {
    return SettingsViewModel(
        tracker = scope.get(),
        authInteractor = scope.get(),
        remoteConfigReader = scope.get(),
        preferences = scope.get(),
        profileInteractor = scope.get(),
        networkChecker = scope.get(),
        popupService = scope.get(),
        userRepository = scope.get(),
        notificationHelper = scope.get(),
        authService = scope.get(),
        dogInteractor = scope.get(),
        subscribeInteractor = scope.get(),
        dogPremiumInteractor = scope.get(),
        reminderRepository = scope.get(),
        notificationPermissionPopUpRepository = scope.get(),
        settingsInteractor = scope.get(),
    )
}

/**
 * Builds DogNameEntryViewModel from three scope collaborators; the caller passes nothing.
 */
private fun Scope.createDogNameViewModel(params: ParametersHolder) =
    DogNameEntryViewModel(
        dogUpdateInteractor = get(),
        userRepository = get(),
        nameInteractor = get()
    )

/**
 * createTrickParameters(bundle) below resolves to the TrickOverviewViewModel.PropertyBundle
 * overload, chosen by the argument type from among three functions with that name.
 */
private fun createTrickOverviewViewModel(scope: Scope, params: ParametersHolder): TrickOverviewViewModel {
    val (bundle: TrickOverviewViewModel.PropertyBundle) = params
    // Named arguments let these dependencies be listed in any order, and most are resolved by
    // type alone. Only paywallHelper and favoriteHelper are built from values in the bundle: the
    // first from initialLockState, the second from the trick's id.
    return TrickOverviewViewModel(
        propertyBundle = bundle,
        connectivityService = scope.get(),
        tracker = scope.get(),
        getTrickVideoInteractor = scope.get(),
        userRepository = scope.get(),
        trickProgressRepository = scope.get(),
        goodExamplesInteractor = scope.get(),
        trickRateInteractor = scope.get(),
        torteTroRepository = scope.get(),
        careStreakInteractor = scope.get(),
        preferenceService = scope.get(),
        feedbackReviewInteractor = scope.get(),
        getLatestTorteTroSubmissionInteractor = scope.get(),
        remoteConfigService = scope.get(),
        paywallHelper = scope.createAdsLockManager(bundle.initialLockState),
        favoriteHelper = scope.get { createTrickParameters(bundle) },
        isDogPremiumInteractor = scope.get()
    )
}

/**
 * Builds FavoriteHelper parameters with the named arguments id and contentType, using
 * properties.trickId as the id.
 */
private fun createTrickParameters(properties: TrickOverviewViewModel.PropertyBundle) = parametersOf(
    FavoriteHelper.PropertyBundle(
        id = properties.trickId,
        contentType = FavoriteHelper.ContentType.TRICK
    )
)

private fun createTrickEvaluationViewModel(scope: Scope, params: ParametersHolder): TrickEvaluationV2ViewModel {
    // The rate bundle is read at index 0 with an explicit type. That type also selects the
    // TrickRatePropertyBundle overload of createTrickParameters for the favorite helper.
    val bundle: TrickRatePropertyBundle = params.component1()
    return TrickEvaluationV2ViewModel(
        trickRatePropertyBundle = bundle,
        supportArticleRepository = scope.get<SupportArticleRepository>(),
        tracker = scope.get(),
        connectivityService = scope.get(),
        trickRateInteractor = scope.get(),
        torteTroRepository = scope.get(),
        getLatestTorteTroSubmissionInteractor = scope.get(),
        dogPremiumInteractor = scope.get(),
        reminderRepository = scope.get(),
        careStreakInteractor = scope.get(),
        completionAdCoordinator = scope.get(),
        appSessionRepository = scope.get(),
        favoriteHelper = scope.get { createTrickParameters(bundle) },
    )
}
