/*
 * Tells Koin how to build the app's repositories, interactors and platform helpers, so that
 * classes can receive them through their constructors. Each get() is filled when the object is
 * built, using the definition whose type matches that constructor parameter. Because of this the
 * definitions can appear in any order, and nothing is created until something first asks for it. A
 * single entry is built once and then shared by every requester, while a factory entry builds a
 * new object on each request. Entries that call androidContext() need the container to have been
 * started with an Android context.
 */
package app.dogo.di

import org.koin.dsl.bind
import locale.LanguageRepository
import android.location.Geocoder
import app.dogo.com.dogo_android.core.location.DefaultLocationClient
import app.dogo.com.dogo_android.core.location.GeolocationService
import app.dogo.com.dogo_android.repository.interactor.AuthInteractor
import app.dogo.com.dogo_android.repository.interactor.DogUpdateInteractor
import app.dogo.com.dogo_android.repository.interactor.ShouldShowWorkoutUnlockedInteractor
import app.dogo.com.dogo_android.repository.local.AutoLoginRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import com.google.android.gms.location.LocationServices
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import app.dogo.com.dogo_android.feature.avatars.domain.AvatarPromoRepository
import app.dogo.com.dogo_android.repository.interactor.ContentInteractor
import app.dogo.com.dogo_android.repository.local.ContentRepository
import app.dogo.com.dogo_android.repository.interactor.RemoteConfigAnalyticsInteractor
import okhttp3.Cache
import java.io.File
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.dogo.com.dogo_android.repository.interactor.DeferredLinkInteractor
import app.dogo.com.dogo_android.repository.local.AppSessionRepository
import app.dogo.com.dogo_android.repository.local.BreedRepository
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.repository.interactor.CustomerExperienceInteractor
import app.dogo.com.dogo_android.support.dogocx.DogoCxClient
import app.dogo.com.dogo_android.support.dogocx.DogoCxAuthProvider
import app.dogo.com.dogo_android.support.dogocx.DogoCxCredentials
import app.dogo.support.IdTokenProvider
import app.dogo.com.dogo_android.repository.interactor.GetSurveyDogInteractor
import app.dogo.com.dogo_android.library.tricks.LocalisedVideoHelper
import app.dogo.com.dogo_android.repository.interactor.MasqueradeInteractor
import app.dogo.com.dogo_android.service.NetworkChecker
import app.dogo.com.dogo_android.service.NotificationHelper
import app.dogo.com.dogo_android.repository.local.NotificationPermissionPopUpRepository
import app.dogo.com.dogo_android.repository.local.WeightEventRepository
import app.dogo.com.dogo_android.repository.local.BreedHealthIssueSetRepository
import app.dogo.com.dogo_android.repository.interactor.CouponNotificationInteractor
import app.dogo.com.dogo_android.service.UserLocalCacheService
import app.dogo.com.dogo_android.repository.interactor.DogNameValidator
import catalog2.BrandPageSource
import app.dogo.com.dogo_android.repository.local.CatalogRepository
import app.dogo.com.dogo_android.feature.calendar.categories.domain.CategoryListInteractor
import app.dogo.com.dogo_android.feature.calendar.reminders.domain.ReminderListInteractor
import app.dogo.com.dogo_android.feature.onboarding.timeline.journey.domain.OnboardingRenroDorInteractor
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkDomainRepository
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkingSpeedSnackbarInteractor
import app.dogo.com.dogo_android.feature.walk.history.domain.WalkHistoryInteractor
import app.dogo.com.dogo_android.rendatia.calendar.achievement.StreakAchievementsInteractor
import app.dogo.com.dogo_android.repository.interactor.DogPremiumInteractor
import app.dogo.com.dogo_android.repository.interactor.ProfilePreviewInteractor
import app.dogo.com.dogo_android.repository.interactor.RemoteConfigOverrideInteractor
import app.dogo.com.dogo_android.repository.interactor.SubmitSurveyInteractor
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.streak.DogStreakRepository
import app.dogo.com.dogo_android.survey_v2.repo.SurveyItemInteractorV2
import app.dogo.com.dogo_android.survey_v2.repo.SurveyScreenComponentInteractor
import configuration.IntentOverrideConfigurator
import measurement.settings.MeasurementSettingsPresenter
import app.dogo.com.dogo_android.repository.remote.AppUpdateRepository
import app.dogo.com.dogo_android.service.RemoteConfigCore
import popup.SharePopupChecker
import app.dogo.com.dogo_android.support.SupportConfigurationInteractor
import app.dogo.com.dogo_android.survey_v2.repo.PartnerOfferInteractor
import app.dogo.com.dogo_android.survey_v2.ui.content.SurveyActionManager
import app.dogo.com.dogo_android.courses.repository.CourseRepository
import app.dogo.com.dogo_android.courses.repository.CoursesListInteractor
import app.dogo.com.dogo_android.courses.repository.RecommendedCourseRepository
import app.dogo.com.dogo_android.courses.repository.TorteTroSubmissionInteractor
import app.dogo.com.dogo_android.debug.AdsTriggerConfigStore
import app.dogo.com.dogo_android.feature.calendar.event.domain.EventEntryDetailsInteractor
import app.dogo.com.dogo_android.feature.calendar.insights.domain.RendatiaInsightListInteractor
import app.dogo.com.dogo_android.feature.calendar.recurring.domain.RecurringReminderListInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferPolicy
import app.dogo.com.dogo_android.progress.myfavorites.MyFavoritesSectionInteractor
import app.dogo.com.dogo_android.quizv2.repository.SaveQuizAnswerInteractor
import app.dogo.com.dogo_android.repository.interactor.FeedbackInteractor
import app.dogo.com.dogo_android.repository.interactor.GetLatestTorteTroSubmissionInteractor
import app.dogo.com.dogo_android.repository.interactor.IsContentUnlockedForUserInteractor
import app.dogo.com.dogo_android.repository.interactor.LocalStorageInteractor
import app.dogo.com.dogo_android.repository.interactor.SettingsInteractor
import app.dogo.com.dogo_android.repository.interactor.SyncCoordinator
import app.dogo.com.dogo_android.repository.local.ArticleRepository
import app.dogo.com.dogo_android.repository.local.CalendarRepository
import app.dogo.com.dogo_android.repository.local.DeviceUnitPreferenceRepository
import app.dogo.com.dogo_android.repository.local.ReminderRepository
import app.dogo.com.dogo_android.repository.local.TorteTroRepository
import app.dogo.com.dogo_android.repository.local.TrainingTimeRepository
import app.dogo.com.dogo_android.service.LocalStorageService
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.streak.CareStreakInteractor
import app.dogo.com.dogo_android.support.dogocx.DogoCxCustomerInteractor
import app.dogo.com.dogo_android.tricks.GetTrickItemInteractor
import app.dogo.com.dogo_android.tricks.TrickProgressRepository
import app.dogo.com.dogo_android.tricks.TrickRepository
import calendar.events.CalendarDayMapper
import popup.PopupService
import app.dogo.com.dogo_android.feature.insurance.offer.domain.BreedHealthIssueInteractor
import app.dogo.com.dogo_android.quizv2.repository.QuizRepository
import app.dogo.com.dogo_android.repository.local.SubscriptionRepository
import app.dogo.com.dogo_android.autologin.AutoLoginInteractor
import app.dogo.com.dogo_android.feature.embark.domain.EmbarkWelcomePopupInteractor
import app.dogo.com.dogo_android.library.tricks.FavoriteHelper
import app.dogo.com.dogo_android.library.tricks.rate.TrickRateInteractor
import app.dogo.com.dogo_android.library.tricks.LocalisedVideoHelperImp
import app.dogo.com.dogo_android.progress.repository.AllTorteTroInteractor
import app.dogo.com.dogo_android.repository.interactor.GetTorteTroHistoryInteractor
import app.dogo.com.dogo_android.repository.interactor.GetTrickVideoGoodExamplesInteractor
import app.dogo.com.dogo_android.repository.interactor.GetTrickVideoInteractor
import app.dogo.com.dogo_android.repository.interactor.GetVideoStepsInteractor
import app.dogo.com.dogo_android.repository.interactor.ScopedInteractor
import app.dogo.com.dogo_android.repository.interactor.TorteTroReviewInteractor
import app.dogo.com.dogo_android.repository.interactor.WeightInnerScreenInteractor
import app.dogo.com.dogo_android.repository.interactor.WorkoutSessionInteractor
import app.dogo.com.dogo_android.repository.interactor.RendatiaProgramCardInteractor
import app.dogo.com.dogo_android.repository.local.InsightsRepository
import app.dogo.com.dogo_android.feature.dashboard.tracking.domain.BannerAdItemInteractor
import app.dogo.com.dogo_android.profile.dogprofile.certificate.CertificateRepository
import app.dogo.com.dogo_android.repository.interactor.GetDogProfileInteractor
import app.dogo.com.dogo_android.repository.local.WalkSessionRepository
import app.dogo.com.dogo_android.courses.repository.ArticleSaveInteractor
import app.dogo.com.dogo_android.repository.local.LeaderboardRepository
import app.dogo.com.dogo_android.feature.walk.leaderboard.base.domain.LeagueInteractor
import app.dogo.com.dogo_android.repository.interactor.TrainingTimeInteractor
import app.dogo.com.dogo_android.repository.local.VimeoVideoRepositoryImpl
import app.dogo.com.dogo_android.repository.local.DogoVideoRepository
import app.dogo.com.dogo_android.repository.local.VideoRepository
import app.dogo.com.dogo_android.service.AnalyticsBridge
import app.dogo.com.dogo_android.service.OfferApiService
import app.dogo.com.dogo_android.repository.interactor.DeleteTorteTroVideoInteractor
import app.dogo.com.dogo_android.repository.interactor.SetExamVideoConsentInteractor
import app.dogo.com.dogo_android.courses.repository.CourseShellHydrator
import app.dogo.com.dogo_android.courses.repository.CourseShellList
import app.dogo.com.dogo_android.repository.local.FavoritesRepository
import app.dogo.com.dogo_android.util.ClickerSoundPlayerWithPreference
import app.dogo.com.dogo_android.util.DeviceInfoHelper
import Ib.ConfigSource
import app.dogo.com.dogo_android.repository.local.LeagueContentRepository
import app.dogo.com.dogo_android.repository.interactor.IsHelplineLockedInteractor
import app.dogo.com.dogo_android.tracking.UserTracker
import app.dogo.com.dogo_android.tricks.TrickRoutineInteractor
import app.dogo.com.dogo_android.service.ConsentPreferences
import android.content.Context
import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardInteractor
import app.dogo.com.dogo_android.debug.BarkibuOnboardingChainDebugInteractor
import app.dogo.com.dogo_android.feature.dashboard.tracking.domain.TrackingDashboardInteractor
import app.dogo.com.dogo_android.feature.recap.domain.RecapCampaignInteractor
import app.dogo.com.dogo_android.repository.interactor.GetLibraryListInteractor
import app.dogo.com.dogo_android.repository.interactor.DogInviteAcceptanceInteractor
import app.dogo.com.dogo_android.profile.dogprofile.certificate.CertificateInteractor
import app.dogo.com.dogo_android.progress.ProgressDashboardInteractor
import app.dogo.com.dogo_android.repository.interactor.DogParentInteractor
import app.dogo.com.dogo_android.repository.interactor.WalkInteractor

/**
 * The repositories and interactors behind the account, onboarding, streak and tracking screens.
 */
object AppModuleDefinitions {
    /**
     * The body is an expression, so every call runs the module block again and returns a new
     * Module with the same definitions.
     */
    fun getModule(): Module = module {
        // Declared as a factory, so each request builds a new acceptance interactor and no state
        // carries over from one request to the next. All four arguments are matched by type from
        // the container.
        factory { DogInviteAcceptanceInteractor(get(), get(), get(), get()) }
        single { DogParentInteractor(get(), get()) }
        single { CertificateInteractor(get(), get()) }
        // The first argument is the context supplied when the container started. The other ten are
        // resolved by type, and the finished instance is kept for every later request.
        single { WalkInteractor(androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // Built once on first request from six dependencies, then shared by everything that
        // injects it.
        single { ProgressDashboardInteractor(get(), get(), get(), get(), get(), get()) }
        single { CourseDashboardInteractor(get(), get(), get(), get(), get(), get()) }
        single { GetLibraryListInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single { TrackingDashboardInteractor(get(), get(), get(), get(), get(), get(), get(), get()) }
        single { RecapCampaignInteractor(get(), get(), get()) }
        single { BarkibuOnboardingChainDebugInteractor(get(), get(), get()) }
        // Declared as a factory, so each auto-login flow gets a new interactor. All six of its
        // dependencies come from the container.
        factory { AutoLoginInteractor(get(), get(), get(), get(), get(), get()) }
        // Singleton built from six dependencies. Every card that injects it shares the same
        // instance.
        single { RendatiaProgramCardInteractor(get(), get(), get(), get(), get(), get()) }
        single { InsightsRepository(get(), get(), get(), get()) }
        single { BannerAdItemInteractor(get(), get(), get(), get(), get()) }
        single { CertificateRepository(get()) }
        single { GetDogProfileInteractor(get(), get()) }
        single { WalkSessionRepository(get(), get(), get(), get(), get()) }
        single { ArticleSaveInteractor(get(), get(), get()) }
        single { LeaderboardRepository(get(), get(), get()) }
        single { LeagueInteractor(get(), get(), get()) }
        single { LeagueContentRepository(get(), get()) }
        // A factory, so each check runs on a new interactor built from three container
        // dependencies. Nothing is kept between checks.
        factory { IsHelplineLockedInteractor(get(), get(), get()) }
        // The context sits in the second constructor slot. The remaining six arguments are still
        // matched by type, so their order here does not matter.
        single { UserTracker(get(), androidContext(), get(), get(), get(), get(), get()) }
        single { TrainingTimeInteractor(get(), get()) }
        // The fully qualified name replaces an import. Declared as a factory, so each request
        // builds a new checker from three dependencies.
        factory { zalririx.ZalriRixChecker(get(), get(), get()) }
        // Takes no constructor arguments. The one shared instance is created lazily on the first
        // request.
        single { ConfigSource() }
        single { VimeoVideoRepositoryImpl(get(), get()) }
        single { DogoVideoRepository(get(), get()) }
        // Singleton built from three container dependencies. Because it is shared, any state it
        // holds is seen by every caller.
        single { VideoRepository(get(), get(), get()) }
        single { AnalyticsBridge(get()) }
        // Needs only the context, which is also what makes it fail if the container was started
        // without one.
        single { OfferApiService(androidContext()) }
        factory { DeleteTorteTroVideoInteractor(get()) }
        // Has no dependencies, so each request simply gets a new, empty interactor.
        factory { SetExamVideoConsentInteractor() }
        single { DeviceInfoHelper(androidContext()) }
        // A factory, so each screen gets its own player. It is built from the context plus one
        // container dependency.
        factory { ClickerSoundPlayerWithPreference(androidContext(), get()) }
        single { FavoritesRepository(get(), get()) }
        // The list, the hydrator and the routine interactor below each take no arguments. Each is
        // created once and then shared.
        single { CourseShellList() }
        single { CourseShellHydrator() }
        single { TrickRoutineInteractor() }
        // Every consent read and write goes through this one instance, which is backed by the
        // SharedPreferences file named consent_preferences. MODE_PRIVATE limits that file to this
        // app. Renaming the file would stop previously stored choices from being found.
        single { ConsentPreferences(androidContext().getSharedPreferences("consent_preferences", Context.MODE_PRIVATE)) }
        // A factory, so each check for the welcome popup gets a new interactor built from four
        // dependencies.
        factory { EmbarkWelcomePopupInteractor(get(), get(), get(), get()) }
        // The first argument is taken by type from the parameters the caller passes, and the
        // second comes from the container. A request made without parameters therefore fails, and
        // every request builds a new helper.
        factory { p -> FavoriteHelper(p.get(), get()) }
        single { TrickRateInteractor(get(), get(), get(), get(), get()) }
        single { WorkoutSessionInteractor(get(), get(), get(), get(), get()) }
        single { TorteTroReviewInteractor(get()) }
        single { GetTorteTroHistoryInteractor(get(), get()) }
        single { GetTrickVideoInteractor(get()) }
        single { GetTrickVideoGoodExamplesInteractor(get()) }
        single { GetVideoStepsInteractor(get()) }
        // Built only from the context and shared after its first creation.
        single { ScopedInteractor(androidContext()) }
        single { WeightInnerScreenInteractor(get(), get(), get(), get()) }
        single { AllTorteTroInteractor(get(), get(), get()) }
        // The bundle is destructured from the caller's first parameter. The bind also registers
        // this entry under LocalisedVideoHelper, so a request for the interface with a bundle in
        // parametersOf returns this implementation. Each request builds a new helper for its own
        // bundle.
        factory { (b: LocalisedVideoHelper.PropertyBundle) -> LocalisedVideoHelperImp(b, get(), get()) } bind LocalisedVideoHelper::class
        // Singleton. It is created once from three dependencies on first use.
        single { SubscriptionRepository(get(), get(), get()) }
        single { SubscribeInteractor(get(), get()) }
        single { DogPremiumInteractor(get()) }
        factory { ProfilePreviewInteractor(get(), get(), get()) }
        factory { OnboardingRenroDorInteractor(get(), get()) }
        factory { RemoteConfigOverrideInteractor(get()) }
        // A factory with one dependency, so each request gets its own configurator.
        factory { IntentOverrideConfigurator(get()) }
        factory { SurveyItemInteractorV2(get(), get(), get(), get(), get()) }
        // A factory that needs nine dependencies, all matched by type and rebuilt on every
        // request.
        factory { SurveyScreenComponentInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // The survey's screens share one progress tracker through the scope that the survey landing opens.
        scope(org.koin.core.qualifier.named("SURVEY_SCOPE_ID")) { scoped { app.dogo.screen.GraphProgressTracker() } }
        // The fully qualified name replaces an import. Each request gets a new interactor with one
        // dependency.
        factory { app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferInteractor(get()) }
        factory { SubmitSurveyInteractor(get(), get(), get(), get(), get(), get()) }
        // Singleton, so every screen that reads the streak shares one repository instance.
        single { DogStreakRepository(get(), get(), get()) }
        // The walk tracker service and the walk screens share these two.
        single { WalkingSpeedSnackbarInteractor(get()) }
        single { WalkDomainRepository(get()) }
        // The factory entries from here down to the walk history interactor build a new object on
        // each request. Any state they hold is therefore private to the caller that asked for it.
        factory { StreakAchievementsInteractor(get(), get()) }
        factory { MeasurementSettingsPresenter(get()) }
        factory { CategoryListInteractor(get()) }
        factory { ReminderListInteractor(get()) }
        factory { WalkHistoryInteractor(get(), get(), get()) }
        // Remote config reading and overrides share this single instance, which is built from four
        // dependencies.
        single { RemoteConfigCore(get(), get(), get(), get()) }
        single { AppUpdateRepository(get(), get()) }
        factory { SharePopupChecker(get()) }
        factory { SupportConfigurationInteractor(get(), get(), get(), get(), get()) }
        // The property bundle comes from the caller's first parameter by destructuring, and the
        // other four arguments come from the container. Each survey screen that asks gets its own
        // manager.
        factory { (b: SurveyActionManager.PropertyBundle) -> SurveyActionManager(b, get(), get(), get(), get()) }
        factory { PartnerOfferInteractor(get(), get(), get()) }
        single { RemoteConfigReader(get()) }
        // The dependencies are only looked up when the first request arrives. If any of these
        // eleven types has no definition, that first request throws; loading the module does not.
        single { ArticleRepository(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single { CareStreakInteractor(get(), get(), get(), get(), get(), get(), get(), get()) }
        single { ReminderRepository(get(), get(), get(), get(), get(), get(), get()) }
        single { CalendarRepository(get(), get(), get(), get()) }
        single { PopupService(get(), get(), get()) }
        // Each of the thirteen get() calls is matched to its constructor parameter by type.
        // Reordering the constructor therefore needs no change here, as long as no two parameters
        // share a type.
        single { CourseRepository(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single { CoursesListInteractor(get(), get(), get(), get()) }
        single { GetTrickItemInteractor(get(), get(), get(), get(), get(), get(), get()) }
        single { TrickRepository(get(), get(), get()) }
        single { TrickProgressRepository(get(), get(), get(), get()) }
        single { TorteTroRepository(get(), get(), get()) }
        single { TorteTroSubmissionInteractor(get(), get()) }
        single { GetLatestTorteTroSubmissionInteractor(get()) }
        single { SaveQuizAnswerInteractor(get(), get(), get()) }
        single { FeedbackInteractor(get(), get(), get(), get(), get(), get()) }
        single { SettingsInteractor(get(), get(), get()) }
        // Singleton built from seven dependencies, so all callers coordinate through the same
        // instance.
        single { SyncCoordinator(get(), get(), get(), get(), get(), get(), get()) }
        single { LocalStorageInteractor(get()) }
        // The context goes in the first slot, followed by two container dependencies.
        single { DeviceUnitPreferenceRepository(androidContext(), get(), get()) }
        single { TrainingTimeRepository(get(), get(), get()) }
        single { MyFavoritesSectionInteractor(get(), get(), get()) }
        single { RendatiaInsightListInteractor(get(), get(), get()) }
        single { RecurringReminderListInteractor(get()) }
        single { EventEntryDetailsInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single { CalendarDayMapper(get(), get()) }
        single { RecommendedCourseRepository(get(), get()) }
        single { DogoCxCustomerInteractor(get(), get(), get()) }
        single { IsContentUnlockedForUserInteractor(get(), get(), get()) }
        single { InsuranceOfferPolicy(get(), get(), get()) }
        single { AdsTriggerConfigStore(get(), get(), get(), get(), get(), get(), get()) }
        // Built only from the context and shared by every caller.
        single { LocalStorageService(androidContext()) }
        single { BreedHealthIssueInteractor(get(), get()) }
        single { QuizRepository(get(), get(), get(), get()) }
        single { DogNameValidator(get()) }
        single { BrandPageSource(get()) }
        single { CatalogRepository(get(), get(), get()) }
        // Singleton built from four dependencies. Its cached data is shared by every caller.
        single { UserLocalCacheService(get(), get(), get(), get()) }
        single { CouponNotificationInteractor(get(), get()) }
        single { BreedHealthIssueSetRepository(get(), get()) }
        single { AppSessionRepository(get()) }
        single { BreedRepository(get(), get()) }
        single { CustomerExperienceInteractor(get()) }
        // Built once from two container dependencies, one of which matches by type the credentials
        // defined just below.
        single { DogoCxClient(get(), get()) }
        // Dogo CX's server addresses are the backend setting (this machine in the test runs); its client key is a build setting.
        single {
            // The address is read from a JVM system property, with a built-in fallback when the
            // property is absent. The same value fills both address slots of the credentials.
            val url = System.getProperty("dogo.backend.url") ?: "https://api.backend.example"
            // orEmpty stops a missing key property from being passed as null.
            DogoCxCredentials(url, System.getProperty("dogo.cx.anonKey").orEmpty(), url, "")
        }
        // Registered only under IdTokenProvider. A request for DogoCxAuthProvider by its own class
        // does not match this definition.
        single<IdTokenProvider> { DogoCxAuthProvider(get()) }
        single { GetSurveyDogInteractor(get(), get()) }
        single { MasqueradeInteractor(get(), get(), get()) }
        single { NotificationHelper(androidContext(), get(), get()) }
        // Anything that asks for a PushMessageHandler gets this one shared handler, which needs no
        // dependencies.
        single<app.dogo.com.dogo_android.support.PushMessageHandler> { app.dogo.com.dogo_android.support.kustomer.KustomerNotificationHandler() }
        // The context comes first, and one dependency comes from the container.
        single { NotificationPermissionPopUpRepository(androidContext(), get()) }
        single { WeightEventRepository(get(), get(), get()) }
        // A NetworkChecker request resolves the ConnectivityNetworkChecker definition. The result
        // is then cached as the NetworkChecker singleton.
        single<NetworkChecker> { get<ConnectivityNetworkChecker>() }
        // A factory with one dependency, so each deferred link is handled by a new interactor.
        factory { DeferredLinkInteractor(get()) }
        single { RemoteConfigAnalyticsInteractor(get()) }
        // An OkHttp disk cache in a content folder under the app's cache directory, capped at 20 ×
        // 1024 × 1024 = 20,971,520 bytes. The limit is written as a Long because that is the type
        // Cache takes for its size. The OS may clear this directory.
        single { ContentRepository(Cache(File(androidContext().cacheDir, "content"), 20L * 1024 * 1024)) }
        // A factory, so each request gets a new interactor. Anything it injects that is declared
        // single is still shared.
        factory { ContentInteractor(get()) }
        // Play Core's factory creates the update manager once from the context, and every update
        // check then shares it.
        single<AppUpdateManager> { AppUpdateManagerFactory.create(androidContext()) }
        // Declared as a factory although it is a repository, so each request gets a separate
        // instance with no state carried over.
        factory { AvatarPromoRepository(get(), get()) }
        single { UserRepository(get(), get(), get(), get(), get()) }
        single { AuthInteractor(get(), get(), get(), get(), get()) }
        // The context comes first, followed by two container dependencies, and the instance is
        // shared after creation.
        single { DogUpdateInteractor(androidContext(), get(), get()) }
        factory { ShouldShowWorkoutUnlockedInteractor(get(), get()) }
        // Takes no dependencies. It is created once and shared by everything that injects it.
        single { AutoLoginRepository() }
        // Receives the context's Resources object once, at the moment the repository is created.
        single { LanguageRepository(androidContext().resources, get()) }
        // Each request builds a new location client around a fused location provider client, which
        // is obtained from LocationServices at that moment.
        factory { DefaultLocationClient(androidContext(), LocationServices.getFusedLocationProviderClient(androidContext())) }
        // Each request builds a new Geocoder, which picks up the device's default locale at that
        // moment.
        factory { GeolocationService(Geocoder(androidContext())) }
    }
}
