/*
 * Declares the Koin view model definitions, plus the private builder functions that some of them
 * use. A view model is built when a screen requests it. Its constructor arguments come either from
 * the container through get(), matched by type, or from parameters the caller passes at request
 * time. Caller parameters are read by position (destructuring or component1/component2) or by type
 * (get<T>(), getOrNull<T>()). A missing parameter or one of the wrong type makes that request fail
 * at runtime rather than at compile time. The builders at the top are each wired to one viewModel
 * entry at the end, and that entry is registered under the builder's return type.
 */
package app.dogo.di

import alrator.VelvaDexViewModel
import android.content.res.Resources
import android.net.Uri
import api.ApiService
import app.calendar.ui.EventSelectionViewModel
import app.catalog.CatalogCategoryLoader
import app.clicker.ui.ClickerViewModel
import app.dogo.android.persistencedb.room.dao.CouponEntityDao
import app.dogo.com.dogo_android.ads.AdsManager
import app.dogo.com.dogo_android.ads.PaywallHelper
import app.dogo.com.dogo_android.ads.transition.TransitionViewModel
import app.dogo.com.dogo_android.autologin.AutoLoginViewModel
import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardViewModel
import app.dogo.com.dogo_android.courses.list.CoursesListScreen
import app.dogo.com.dogo_android.courses.list.CoursesListViewModel
import app.dogo.com.dogo_android.courses.overview.CourseOverviewViewModel
import app.dogo.com.dogo_android.courses.repository.ArticleSaveInteractor
import app.dogo.com.dogo_android.dailyworkout.overview.DailyWorkoutOverviewViewModel
import app.dogo.com.dogo_android.dailyworkout.session.DailyWorkoutSessionViewModel
import app.dogo.com.dogo_android.dailyworkout.unlock.DailyWorkoutUnlockedViewModel
import app.dogo.com.dogo_android.debug.AdsTriggerConfigStore
import app.dogo.com.dogo_android.debug.BarkibuOnboardingChainDebugInteractor
import app.dogo.com.dogo_android.debug.DebugViewModel
import app.dogo.com.dogo_android.debug.MasqueradeLandingViewModel
import app.dogo.com.dogo_android.debug.features.DebugFeaturesViewModel
import app.dogo.com.dogo_android.dogcreation.birthday.BirthdayState
import app.dogo.com.dogo_android.dogcreation.breed.search.BreedSearchViewModel
import app.dogo.com.dogo_android.dogcreation.name.DogNameViewModel
import app.dogo.com.dogo_android.email.EmailChangeViewModel
import app.dogo.com.dogo_android.email.EmailConfirmationFailedViewModel
import app.dogo.com.dogo_android.email.EmailConfirmationLandingViewModel
import app.dogo.com.dogo_android.email.EmailViewModel
import app.dogo.com.dogo_android.feature.ads.house.domain.InterruptiveAdLoader
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.CompletionAdCoordinator
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.CompletionAdViewModel
import app.dogo.com.dogo_android.feature.avatars.AvatarPromoViewModel
import app.dogo.com.dogo_android.feature.calendar.categories.domain.model.CategoryNavigationType
import app.dogo.com.dogo_android.feature.calendar.categories.presentation.CategoryListViewModel
import app.dogo.com.dogo_android.feature.calendar.event.EventEntryDetailsViewModel
import app.dogo.com.dogo_android.feature.calendar.insights.presentation.RendatiaInsightListViewModel
import app.dogo.com.dogo_android.feature.calendar.recurring.presentation.RecurringReminderListViewModel
import app.dogo.com.dogo_android.feature.calendar.reminders.ReminderListViewModel
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ScheduleViewModel
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems
import app.dogo.com.dogo_android.feature.catalog.brand.presentation.TelsaLinPageViewModel
import app.dogo.com.dogo_android.feature.catalog.category.list.presentation.CatalogCategoryListViewModel
import app.dogo.com.dogo_android.feature.catalog.category.page.presentation.CatalogCategoryViewModel
import app.dogo.com.dogo_android.feature.dashboard.tracking.TrackingDashboardViewModel
import app.dogo.com.dogo_android.feature.embark.generation.presentation.EmbarkCourseGenerationViewModel
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiGiftInteractor
import app.dogo.com.dogo_android.feature.fi.offer.presentation.FiBenefitViewModel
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
import app.dogo.com.dogo_android.feature.recap.domain.RecapCampaignInteractor
import app.dogo.com.dogo_android.feature.recap.presentation.RecapCampaignViewModel
import app.dogo.com.dogo_android.feature.subscription.cancellation.presentation.SubscriptionCancelReasonViewModel
import app.dogo.com.dogo_android.feature.subscription.luckydraw.presentation.LuckyDrawViewModel
import app.dogo.com.dogo_android.feature.walk.active.presentation.ActiveWalkViewModel
import app.dogo.com.dogo_android.feature.walk.dashboard.presentation.GaldaZaViewModel
import app.dogo.com.dogo_android.feature.walk.history.presentation.WalkHistoryViewModel
import app.dogo.com.dogo_android.feature.walk.walks.WalksViewModel
import app.dogo.com.dogo_android.healthdashboard.weight.history.WeightHistoryViewModel
import app.dogo.com.dogo_android.healthdashboard.weight.inner.WeightInnerViewModel
import app.dogo.com.dogo_android.inbox.pelveno.presentation.PelvenoInboxViewModel
import app.dogo.com.dogo_android.library.LibraryViewModel
import app.dogo.com.dogo_android.library.articles.ArticleListViewModel
import app.dogo.com.dogo_android.library.articles.details.ArticleMediaModels
import app.dogo.com.dogo_android.library.articles.transition.ArticleTransitionViewModel
import app.dogo.com.dogo_android.library.search.LibrarySearchViewModel
import app.dogo.com.dogo_android.library.tricks.FavoriteHelper
import app.dogo.com.dogo_android.library.tricks.TrickListViewModel
import app.dogo.com.dogo_android.library.tricks.TrickPlan
import app.dogo.com.dogo_android.library.tricks.VideoSource
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.TrickEvaluationV2ViewModel
import app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.TrickRatePropertyBundle
import app.dogo.com.dogo_android.library.tricks.summary.TrickSummaryViewModel
import app.dogo.com.dogo_android.library.tricks.trainingsession.TrainingSessionViewModel
import app.dogo.com.dogo_android.library.tricks.transition.TrickTransitionViewModel
import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsViewModel
import app.dogo.com.dogo_android.library.tricks.trickdetails.videodetails.TrickVideoDetailsViewModel
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewViewModel
import app.dogo.com.dogo_android.login_v2.LoginViewModel
import app.dogo.com.dogo_android.newsletterbenefits.NewsletterBenefitsViewModel
import app.dogo.com.dogo_android.onboarding_v2.OnboardingViewModelV2
import app.dogo.com.dogo_android.onboarding_v2.ui.finalise.FinaliseViewModel
import app.dogo.com.dogo_android.onboarding_v2.ui.notification.NotificationViewModel
import app.dogo.com.dogo_android.onboarding_v2.ui.notification.NotificationViewModelV2
import app.dogo.com.dogo_android.onboarding_v2.ui.subscription.SubscriptionTransitionViewModelV2
import app.dogo.com.dogo_android.onboarding_v2.ui.welcome.WelcomeViewModelV2
import app.dogo.com.dogo_android.popups.promos.giftcards.GiftCardInteractor
import app.dogo.com.dogo_android.popups.promos.giftcards.GiftCardRedemptionViewModel
import app.dogo.com.dogo_android.profile.dogprofile.DogPreviewViewModel
import app.dogo.com.dogo_android.profile.dogprofile.certificate.CertificateInteractor
import app.dogo.com.dogo_android.profile.dogprofile.certificate.CertificateViewModel
import app.dogo.com.dogo_android.profile.dogprofile.edit.DogProfileEditViewModel
import app.dogo.com.dogo_android.profile.dogprofile.edit.birthday.EditBirthdayViewModel
import app.dogo.com.dogo_android.profile.dogprofile.edit.breed.DogBreedEditViewModel
import app.dogo.com.dogo_android.profile.dogprofile.edit.gender.GenderViewModel
import app.dogo.com.dogo_android.profile.dogprofile.edit.name.ProfileNameViewModel
import app.dogo.com.dogo_android.profile.dogprofile.familysuggestion.FamilySuggestionViewModel
import app.dogo.com.dogo_android.profile.dogprofile.namedialog.NameDialogViewModel
import app.dogo.com.dogo_android.profile.dogprofile.transition.DogProfileTransitionViewModel
import app.dogo.com.dogo_android.profile.dogselect.DogSelectViewModel
import app.dogo.com.dogo_android.profile.feedback.ProfileFeedbackViewModel
import app.dogo.com.dogo_android.profile.information.ProfileInformationViewModel
import app.dogo.com.dogo_android.profile.information.UserInformationViewModel
import app.dogo.com.dogo_android.profile.invitation.InvitationViewModel
import app.dogo.com.dogo_android.profile.parents.ParentProfileViewModel
import app.dogo.com.dogo_android.progress.ProgressDashboardViewModel
import app.dogo.com.dogo_android.progress.myarticles.MyArticlesViewModel
import app.dogo.com.dogo_android.progress.myfavorites.FavoritesViewModel
import app.dogo.com.dogo_android.progress.myfavorites.MyFavoritesSectionInteractor
import app.dogo.com.dogo_android.progress.mytricks.MyTrickListViewModel
import app.dogo.com.dogo_android.quizv2.quiz.QuizViewModel
import app.dogo.com.dogo_android.quizv2.theory.QuizTheoryViewModel
import app.dogo.com.dogo_android.rate.feedback.RateFeedbackViewModel
import app.dogo.com.dogo_android.rate.oneten.OneTenRateViewModel
import app.dogo.com.dogo_android.reminder.TrainingReminderViewModel
import app.dogo.com.dogo_android.reminder.permission.ReminderPermissionViewModel
import app.dogo.com.dogo_android.reminder.rendatia.MelnoVioListViewModel
import app.dogo.com.dogo_android.rendatia.calendar.achievement.StreakAchievementsInteractor
import app.dogo.com.dogo_android.rendatia.calendar.logedit.image.ScheduleLogImageViewModel
import app.dogo.com.dogo_android.rendatia.intro.birthday.select.BirthdaySelectViewModel
import app.dogo.com.dogo_android.rendatia.intro.birthday.select.SolnoZoBirthdaySelectViewModel
import app.dogo.com.dogo_android.rendatia.reminders.MelnoVioScreen
import app.dogo.com.dogo_android.rendatia.reminders.MelnoVioViewModel
import app.dogo.com.dogo_android.rendatia.reminders.ReminderIntervalViewModel
import app.dogo.com.dogo_android.repository.domain.DogParentInvitation
import app.dogo.com.dogo_android.repository.domain.InAppFeedbackExtras
import app.dogo.com.dogo_android.repository.domain.InAppMessageDataHolder
import app.dogo.com.dogo_android.repository.domain.TorteTroHistoryIdHolder
import app.dogo.com.dogo_android.repository.domain.WorkoutSession
import app.dogo.com.dogo_android.repository.interactor.DogNameValidator
import app.dogo.com.dogo_android.repository.interactor.DogParentInteractor
import app.dogo.com.dogo_android.repository.interactor.DogPremiumInteractor
import app.dogo.com.dogo_android.repository.interactor.FeedbackInteractor
import app.dogo.com.dogo_android.repository.interactor.GetSurveyDogInteractor
import app.dogo.com.dogo_android.repository.interactor.GetTorteTroHistoryInteractor
import app.dogo.com.dogo_android.repository.interactor.GetTrickVideoGoodExamplesInteractor
import app.dogo.com.dogo_android.repository.interactor.GetVideoStepsInteractor
import app.dogo.com.dogo_android.repository.interactor.LocalStorageInteractor
import app.dogo.com.dogo_android.repository.interactor.MasqueradeInteractor
import app.dogo.com.dogo_android.repository.interactor.OfferSyncInteractor
import app.dogo.com.dogo_android.repository.interactor.ProfilePreviewInteractor
import app.dogo.com.dogo_android.repository.interactor.SubmitSurveyInteractor
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.repository.interactor.TorteTroReviewInteractor
import app.dogo.com.dogo_android.repository.interactor.WeightInnerScreenInteractor
import app.dogo.com.dogo_android.repository.local.ArticlesRepository
import app.dogo.com.dogo_android.repository.local.BreedRepository
import app.dogo.com.dogo_android.repository.local.CalendarRepository
import app.dogo.com.dogo_android.repository.local.NotificationPermissionPopUpRepository
import app.dogo.com.dogo_android.repository.local.ReminderRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.repository.local.VideoRepository
import app.dogo.com.dogo_android.repository.remote.AppUpdateRepository
import app.dogo.com.dogo_android.service.AuthService
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigCore
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.settings.SettingsViewModel
import app.dogo.com.dogo_android.settings.language.LanguageViewModel
import app.dogo.com.dogo_android.settings.measurement.presentation.MeasurementSelectViewModel
import app.dogo.com.dogo_android.splashscreen.LaunchSetupViewModel
import app.dogo.com.dogo_android.splashscreen.SplashViewModel
import app.dogo.com.dogo_android.streak.CareStreakInteractor
import app.dogo.com.dogo_android.streak.StreakRepository
import app.dogo.com.dogo_android.streak.achieved.StreakAchievedViewModel
import app.dogo.com.dogo_android.subscription.FakeTimerInteractor
import app.dogo.com.dogo_android.subscription.contactus.UnlockHelplineViewModel
import app.dogo.com.dogo_android.subscription.landing.SubscriptionLandingViewModel
import app.dogo.com.dogo_android.subscription.lifetime.LifetimeViewModel
import app.dogo.com.dogo_android.subscription.original.normal.SubscriptionViewModel
import app.dogo.com.dogo_android.subscription.original.redeemcoupon.RedeemCodeViewModel
import app.dogo.com.dogo_android.subscription.tiers.SubscriptionTierViewModel
import app.dogo.com.dogo_android.subscription.trialexplanation.TrialExplanationViewModel
import app.dogo.com.dogo_android.subscription.usecases.CombinedOfferingsInteractor
import app.dogo.com.dogo_android.subscription.usecases.MakePurchaseInteractor
import app.dogo.com.dogo_android.support.dogocx.DogoCxViewModel
import app.dogo.com.dogo_android.survey_v2.repo.SurveyItemInteractorV2
import app.dogo.com.dogo_android.survey_v2.repo.SurveyScreenComponentInteractor
import app.dogo.com.dogo_android.survey_v2.ui.content.SurveyActionManager
import app.dogo.com.dogo_android.survey_v2.ui.content.SurveyContentViewmodel
import app.dogo.com.dogo_android.survey_v2.ui.generation.SurveyGenerationViewModel
import app.dogo.com.dogo_android.survey_v2.ui.landing.SurveyLandingViewmodel
import app.dogo.com.dogo_android.tools.whistle.WhistleViewModel
import app.dogo.com.dogo_android.tortetro.history.TrainingFeedbackHistoryViewModel
import app.dogo.com.dogo_android.tortetro.playback.PlaybackController
import app.dogo.com.dogo_android.tortetro.record.RecordState
import app.dogo.com.dogo_android.tortetro.summary.TorteTroSummaryViewModel
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tricks.TrickRoutineInteractor
import app.dogo.com.dogo_android.util.DeviceInfoHelper
import app.dogo.com.dogo_android.util.TrickTimerViewModel
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import app.dogo.com.dogo_android.view.dogname.DogNameEntryViewModel
import app.dogo.com.dogo_android.viewmodel.main_screen.MainScreenViewModel
import app.dogo.trick.TorteTroUploadItem
import app.dogo.trick.TorteTroViewModel
import app.tricks.TrickItem
import catalog2.BrandPageSource
import categories.ReminderType
import clicker.SoundPickerViewModel
import com.google.firebase.installations.FirebaseInstallations
import configscreen.ConfigScreenViewModel
import confirmdialog.VideoPlayerViewModel
import detail.DetailViewModel
import dogcreation.DogCreationViewModel
import empty.EmptyViewModel
import evnenex.EvneNexViewModel
import itemlist.ListViewModel
import librarytab.LibraryTabViewModel
import locale.LanguageRepository
import measurement.settings.MeasurementSettingsPresenter
import onboarding.StreakCalendarInternalOnboardingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.module
import partnerapp.VideoItem
import popup.PopupService
import popup.PopupSource
import profile.ProfileViewModel
import rendatia.intro.AchievementViewModel
import shareprompt.SharePromptViewModel
import solnozo.BreedSelectionItem
import streak.StreakGoalViewModel
import t5.PermissionViewModel
import tagpicker.TagPickerViewModel
import telnovex.TelnoVexViewModel
import tools.ToolViewModel
import tracked.TrackedViewModel
import unlock.UnlockScreenKey
import app.dogo.com.dogo_android.dogcreation.birthday.DogCreationBirthdayViewModel
import app.dogo.com.dogo_android.dogcreation.breed.search.DogCreationBreedSearchViewModel
import app.dogo.com.dogo_android.profile.dogprofile.edit.birthday.DogPreviewBirthdayViewModel
import app.dogo.com.dogo_android.profile.dogprofile.familysuggestion.InviteFamilySuggestionViewModel
import app.dogo.com.dogo_android.profile.dogprofile.namedialog.EnterNameViewModel
import app.dogo.com.dogo_android.profile.dogprofile.transition.DogPreviewTransitionViewModel

/**
 * Only the first parameter is read; any extra ones passed by the caller are ignored.
 */
private fun Scope.createNotificationViewModel(params: ParametersHolder) =
    NotificationViewModel(params.elementAt(0, NotificationViewModel.PropertyBundle::class), get())

/**
 * The caller's parameters are ignored. Only the AnalyticsTracker is resolved, from the container.
 */
private fun Scope.trackedViewModel(params: ParametersHolder): TrackedViewModel =
    TrackedViewModel(get<AnalyticsTracker>())

/**
 * The id comes from the caller, and the analytics tracker comes from the container.
 */
private fun Scope.detailViewModel(params: ParametersHolder): DetailViewModel {
    // The single parameter has to be a String. It is handed to the view model unchanged, with no
    // check for empty text.
    val (id: String) = params
    // A first parameter that is not a String fails with a cast error when it is destructured
    // above.
    return DetailViewModel(id, get<AnalyticsTracker>())
}

/**
 * Ignores both the scope and the parameters, so every request builds the same kind of empty view
 * model.
 */
private fun Scope.emptyViewModel(params: ParametersHolder): EmptyViewModel = EmptyViewModel()

/**
 * Takes no caller parameters and builds from the remote config reader and the analytics tracker in
 * the container.
 */
private fun Scope.configScreenViewModel(params: ParametersHolder): ConfigScreenViewModel =
    ConfigScreenViewModel(get<RemoteConfigReader>(), get<AnalyticsTracker>())

/**
 * Two positional parameters are read: the trick item first, then the trick id. Callers must pass
 * them in that order, and their types are inferred from the constructor.
 */
private fun Scope.createTrickDetailsViewModel(params: ParametersHolder): TrickDetailsViewModel =
    TrickDetailsViewModel(
        trickItem = params.component1(),
        trickID = params.component2(),
        getVideoStepsInteractor = get(),
        tricksRepository = get(),
        trickCatalog = get(),
        preferenceService = get(),
        connectivityNetworkChecker = get(),
        supportUrls = get(),
        tracker = get(),
        userRepository = get(),
    )

/**
 * The plan is read once and shared: the same instance goes to the view model and supplies the
 * trick id for the timer, so both always refer to the same trick. The caller must pass a TrickPlan
 * as the first parameter.
 */
private fun Scope.createTrickSessionViewModel(params: ParametersHolder): LibraryTabViewModel {
    // component1 casts the first parameter to TrickPlan. A request that leaves it out, or passes
    // another type first, fails here.
    val trickPlan: TrickPlan = params.component1()
    // Because this builder returns LibraryTabViewModel, the viewModel entry that calls it is
    // registered under that type.
    return LibraryTabViewModel(
        session = trickPlan,
        tracker = get(),
        tricksRepository = get(),
        supportArticleRepository = get(),
        // the timer view model is resolved with the plan's trick id as its parameter
        trickTimerHelper = get { createTrickParameters(trickPlan) },
    )
}


/**
 * Builds a ProfileViewModel. breedTrackingId is read from the first definition parameter, so
 * callers must supply it.
 */
private fun Scope.createStringBoundViewModel(params: ParametersHolder) =
    ProfileViewModel(
        breedTrackingId = params.component1(),
        userRepository = get(),
        authService = get(),
        preferenceService = get(),
        reminderRepository = get()
    )

/**
 * Callers must pass the value for UnlockScreenKey as the first parameter. The scope is not
 * used here.
 */
private fun createDataViewModel(scope: Scope, params: ParametersHolder): UnlockScreenKey {
    // The first parameter is passed to UnlockScreenKey without checks. Its type is inferred from
    // that constructor.
    return UnlockScreenKey(params.component1())
}

/**
 * The scope argument is not used. The builder only forwards the first caller parameter to
 * ListViewModel.
 */
private fun createListViewModel(scope: Scope, params: ParametersHolder): ListViewModel {
    // component1 is read positionally, so a request made without parameters fails.
    return ListViewModel(params.component1())
}

/** Registrations waiting for their view models (see README). */
val pendingViewModelModule: Module = module {
    // viewModelOf resolves every constructor argument from the container, so UserViewModel cannot
    // take runtime parameters.
    viewModelOf(::UserViewModel)
    // viewModel entries hand their instances to the AndroidX ViewModel store. Within one owner the
    // same instance is returned again, and parameters sent with later requests are not used. This
    // entry takes no caller parameters, and its four dependencies come from the container.
    viewModel { KnowledgeViewModel(get(), get(), get(), get()) }
    // One container dependency and no caller parameters.
    viewModel { MySpaceViewModel(get()) }
    // The id is taken positionally from the first parameter the caller passes. Creating this view
    // model without parameters fails at resolution time.
    viewModel { (id: String) -> StreakCalendarInternalOnboardingViewModel(id, get(), get()) }
    // Unlike the onboarding screen above, this reads the String by type from the caller's
    // parameters, not by destructuring.
    viewModel { StreakCalendarInternalOnboardingCompletionViewModel(it.get<String>()) }
    // All eight arguments are resolved by type from the container.
    viewModel { EditProfileViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    // Two container dependencies. The caller passes nothing.
    viewModel {
        DailySessionsFeedViewModel(get(), get())
    }
    viewModel {
        // The episode id is looked up by type as a String among the caller's parameters, so a
        // request without a String fails.
        EpisodeDetailsViewModel(it.get<String>(), get())
    }
    viewModel {
        // The fully qualified name replaces an import. The view model takes no constructor
        // arguments.
        app.dogo.com.dogo_android.popups.PopupViewModel()
    }
    // it.get() takes the first argument's type from the caller's parameters. The other three are
    // resolved from the container.
    viewModel {
        // A request without caller parameters throws, because the first argument cannot be
        // resolved.
        WalkModeSelectionViewModel(
            it.get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        // All five arguments come from the container, and the fully qualified name replaces an
        // import.
        app.dogo.com.dogo_android.rendatia.calendar.achievement.RendatiaCalendarAchievementViewModel(
            get(), get(), get(), get(), get()
        )
    }
    viewModel {
        // The app name is read from BuildInfo rather than injected with a bare get<String>(),
        // which would need its own String definition in the container.
        val appName = get<BuildInfo>().appName
        // The app name fills the third constructor slot, between two injected dependencies and the
        // last two.
        IntroductionViewModel(get(), get(), appName, get(), get())
    }
    viewModel {
        // Two container dependencies and no caller parameters.
        RendatiaModeSelectionViewModel(get(), get())
    }
    // params.get() infers its type from the constructor's first argument, so the caller must pass
    // a value of exactly that type.
    viewModel { params ->
        DirectFeedbackActivityViewModel(
            params.get(), get(), get(), get(), get()
        )
    }
    // Nineteen of the twenty arguments come from the container. Every request must carry a
    // CreateDogViewModel.Params, or creation fails.
    viewModel {
        // The caller-supplied Params sits at the 17th position between injected dependencies.
        // Adding or removing a constructor argument means re-checking where it belongs here,
        // because every other slot is filled by type.
        CreateDogViewModel(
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
            it.get<CreateDogViewModel.Params>(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        // All five arguments are resolved from the container.
        ReportBugViewModel(get(), get(), get(), get(), get())
    }
    // The first String is required and the second is read with getOrNull, so callers may pass only
    // the first value when they have no second one.
    viewModel {
        // After the two Strings from the caller, the remaining seven arguments are injected.
        EpisodeViewModel(
            it.get<String>(),
            it.getOrNull<String>(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        // Six container dependencies. The caller passes nothing.
        SeasonListViewModel(get(), get(), get(), get(), get(), get())
    }
    viewModel {
        // The fully qualified name replaces an import, and all four arguments come from the
        // container.
        video.VideoCacheViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        // All six arguments are resolved by type from the container.
        DogProfileHealthViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        // One container dependency.
        QuestionnaireViewModel(get())
    }
    viewModel {
        // Four container dependencies and no caller parameters.
        TricksFeedViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        // Two container dependencies.
        RendatiaFlowViewModel(get(), get())
    }
    viewModel {
        // As in IntroductionViewModel, the app name comes from BuildInfo and is passed last, after
        // the nine injected dependencies.
        val appName = get<BuildInfo>().appName
        PersonalizedPlanLoadingViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), appName)
    }
    viewModel {
        // Two container dependencies and no caller parameters.
        BasicPlanLoadingViewModel(get(), get())
    }
    viewModel {
        // All fourteen arguments are injected. A change to any one constructor type needs a
        // matching definition somewhere in the container.
        NativeSubscriptionViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    viewModel {
        // Seven container dependencies and no caller parameters.
        AdBlockerOfferNativeSubscriptionViewModel(get(), get(), get(), get(), get(), get(), get())
    }
    viewModel {
        // Four container dependencies.
        TrickSubscriptionViewModel(get(), get(), get(), get())
    }
    viewModel {
        // Five container dependencies.
        DailySubscriptionViewModel(get(), get(), get(), get(), get())
    }
    // Two container dependencies. The push permission and email entry entries take nothing from
    // the caller.
    viewModel { PushPermissionViewModel(get(), get()) }
    viewModel { EmailEntryViewModel(get(), get()) }
    viewModel {
        // The Params sit in the second slot, between two injected dependencies, and must be passed
        // by the caller.
        EmailCodeConfirmationViewModel(
            get(),
            it.get<EmailCodeConfirmationViewModel.Params>(),
            get(),
        )
    }
    viewModel {
        // The suggestion params come from the caller by type, and one dependency is injected.
        SinglePositiveAnswerQuestionnaireViewModel(
            it.get<QuestionnaireDogHowLongSuggestionParams>(),
            get(),
        )
    }
    viewModel {
        // The caller must pass all four values: time picker params, a String, a ReminderType and a
        // nullable String. The other six are resolved from the container.
        NotificationReminderSetupViewModel(
            it.get<NotificationReminderSetupViewModel.TimePickerParams>(),
            it.get<String>(),
            it.get<ReminderType>(),
            it.getOrNull<String>(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        // Three container dependencies and no caller parameters.
        ExpandedTopicAdapter.ExpandedTopicViewHolder(
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        // One container dependency.
        RendatiaIntroductionViewModel(get())
    }
    viewModel {
        // Two container dependencies.
        SessionsTutorialViewModel(get(), get())
    }
    viewModel {
        // One container dependency.
        QuestionnaireTutorialViewModel(get())
    }
    // The vaccination cards use two container dependencies, and the legacy walk dashboard uses
    // five.
    viewModel { VaccinationReminderCardsViewModel(get(), get()) }
    viewModel { LegacyGaldaZaViewModel(get(), get(), get(), get(), get()) }
    viewModel {
        // One container dependency.
        QuestionnaireDogGenderViewModel(get())
    }
    viewModel {
        // Two container dependencies.
        UpdateProfileInformationViewModel(get(), get())
    }
    viewModel {
        // Has no constructor arguments at all.
        SubscriptionConfirmedViewModel()
    }
    viewModel {
        // Three container dependencies.
        SubscriptionActivationTimeoutViewModel(get(), get(), get())
    }
    viewModel {
        // The BottomSheetDataHolder must come from the caller, and one dependency is injected.
        InfoPopupViewModel(it.get<BottomSheetDataHolder>(), get())
    }
    viewModel {
        // The caller supplies a ReminderType, a String and a NotificationType, which are looked up
        // by type. The other nine arguments come from the container.
        NotificationQuestionnaireSettingsViewModel(
            it.get<ReminderType>(),
            it.get<String>(),
            it.get<app.dogo.com.dogo_android.categories.NotificationType>(),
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
    viewModel {
        // The Params type argument is declared nullable, and the three remaining arguments are
        // injected.
        DailyWalkSetupInternalOnboardingViewModel(it.get<DailyWalkSetupInternalOnboardingViewModel.Params?>(), get(), get(), get())
    }
    viewModel {
        // The time picker params come last, after two injected dependencies, and must be passed by
        // the caller.
        TimePickerViewModel(get(), get(), it.get<TimePickerViewModel.TimePickerParams>())
    }
    viewModel {
        // The Params come first from the caller, followed by two container dependencies.
        DynamicQuickDialogViewModel(it.get<DynamicQuickDialogViewModel.Params>(), get(), get())
    }
    viewModel {
        // One container dependency and no caller parameters.
        QuickScheduleCallViewModel(get())
    }
    viewModel {
        // The Params come first from the caller, followed by two injected dependencies.
        TimeSelectionViewModel(it.get<TimeSelectionViewModel.Params>(), get(), get())
    }
    viewModel {
        // Two container dependencies.
        TricksOnboardingViewModel(get(), get())
    }
    viewModel {
        // The Params come from the caller, and one dependency is injected.
        FiltersViewModel(it.get<FiltersViewModel.Params>(), get())
    }
    viewModel {
        // The Params come from the caller, and the other twelve arguments are resolved by type
        // from the container.
        AgeSelectionTutorialViewModel(
            it.get<AgeSelectionTutorialViewModel.Params>(),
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
    viewModel {
        // The Params fill the last of five slots. The four before them are injected.
        TricksProgramViewModel(get(), get(), get(), get(), it.get<TricksProgramViewModel.Params>())
    }
    viewModel {
        // The Params sit in the third of six slots. The other five come from the container.
        StreamViewModel(get(), get(), it.get<StreamViewModel.Params>(), get(), get(), get())
    }
    viewModel {
        // The mobility and nutrition questionnaires each take one container dependency.
        QuestionnaireMobilityViewModel(get())
    }
    viewModel {
        QuestionnaireNutritionViewModel(get())
    }
    viewModel {
        // Four container dependencies and no caller parameters.
        ShopDashboardViewModel(get(), get(), get(), get())
    }
    viewModel {
        // Three container dependencies.
        NotificationRewardDialogViewModel(get(), get(), get())
    }
    viewModel {
        // Three container dependencies.
        WalkLeaderboardViewModel(get(), get(), get())
    }
    // params.get() infers its type from the first constructor argument, which the caller must
    // pass. The other five are injected.
    viewModel { params ->
        AmbientAudioPlayerViewModel(
            params.get(), get(), get(), get(), get(), get()
        )
    }
    viewModel {
        // it.get() takes the first argument's type from the constructor, so a request without that
        // value fails even though the value goes unused.
        MusicRecommendationsViewModel(it.get(), get(), get(), get()) // currently the string is currently not used
    }
    viewModel {
        // Three container dependencies.
        RestoreViewModel(get(), get(), get())
    }
    viewModel {
        // Five container dependencies.
        AmbientAudioSessionsViewModel(get(), get(), get(), get(), get())
    }
    viewModel {
        // Eight container dependencies and no caller parameters.
        RatingFeedbackLegacyViewModel(get(), get(), get(), get(), get(), get(), get(), get())
    }
    viewModel {
        // Seven container dependencies.
        RatingFeedbackViewModel(get(), get(), get(), get(), get(), get(), get())
    }
    viewModel {
        // Two container dependencies.
        CalendarTipsViewModel(get(), get())
    }
    // BlockerOfferViewModel.Params must come from the caller.
    viewModel {
        // The four arguments after the Params are injected.
        BlockerOfferViewModel(it.get<BlockerOfferViewModel.Params>(), get(), get(), get(), get())
    }
        // Each entry from here passes the caller's parameters straight to one of the builders
        // above. Each is registered under that builder's return type.
        viewModel { createNotificationViewModel(it) }
        viewModel { trackedViewModel(it) }
        viewModel { detailViewModel(it) }
        viewModel { emptyViewModel(it) }
        viewModel { configScreenViewModel(it) }
        viewModel { createTrickDetailsViewModel(it) }
        // Registered as LibraryTabViewModel, the type that the session builder returns.
        viewModel { createTrickSessionViewModel(it) }
        // Registered as ProfileViewModel. Its first caller parameter becomes the breed tracking
        // id.
        viewModel { createStringBoundViewModel(it) }
        // The scope is passed explicitly as this, because this builder is a plain function rather
        // than a Scope extension. The entry is registered as UnlockScreenKey.
        viewModel { createDataViewModel(this, it) }
        // Registered as ListViewModel. The first caller parameter is forwarded to its constructor.
        viewModel { createListViewModel(this, it) }
}
