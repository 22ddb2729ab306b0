package app.dogo.di

import android.location.Geocoder
import app.dogo.com.dogo_android.autologin.AutoLoginInteractor
import app.dogo.com.dogo_android.core.location.DefaultLocationClient
import app.dogo.com.dogo_android.core.location.GeolocationService
import app.dogo.com.dogo_android.feature.calendar.categories.domain.CategoryListInteractor
import app.dogo.com.dogo_android.feature.calendar.reminders.domain.ReminderListInteractor
import app.dogo.com.dogo_android.feature.embark.domain.EmbarkWelcomePopupInteractor
import app.dogo.com.dogo_android.feature.onboarding.timeline.journey.domain.OnboardingRenroDorInteractor
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkDomainRepository
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkingSpeedSnackbarInteractor
import app.dogo.com.dogo_android.feature.walk.history.domain.WalkHistoryInteractor
import app.dogo.com.dogo_android.rendatia.calendar.achievement.StreakAchievementsInteractor
import app.dogo.com.dogo_android.repository.interactor.AuthInteractor
import app.dogo.com.dogo_android.repository.interactor.DeferredLinkInteractor
import app.dogo.com.dogo_android.repository.interactor.DogPremiumInteractor
import app.dogo.com.dogo_android.repository.interactor.DogUpdateInteractor
import app.dogo.com.dogo_android.repository.interactor.ProfilePreviewInteractor
import app.dogo.com.dogo_android.repository.interactor.RemoteConfigOverrideInteractor
import app.dogo.com.dogo_android.repository.interactor.ShouldShowWorkoutUnlockedInteractor
import app.dogo.com.dogo_android.repository.interactor.SubmitSurveyInteractor
import app.dogo.com.dogo_android.repository.interactor.SubscribeInteractor
import app.dogo.com.dogo_android.repository.local.AutoLoginRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.streak.DogStreakRepository
import app.dogo.com.dogo_android.survey_v2.repo.SurveyItemInteractorV2
import app.dogo.com.dogo_android.survey_v2.repo.SurveyScreenComponentInteractor
import com.google.android.gms.location.LocationServices
import configuration.IntentOverrideConfigurator
import measurement.settings.MeasurementSettingsPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import app.dogo.com.dogo_android.repository.interactor.DogInviteAcceptanceInteractor
import locale.LanguageRepository
import app.dogo.com.dogo_android.feature.avatars.domain.AvatarPromoRepository
import app.dogo.com.dogo_android.repository.interactor.ContentInteractor
import app.dogo.com.dogo_android.repository.interactor.RemoteConfigAnalyticsInteractor
import app.dogo.com.dogo_android.repository.local.ContentRepository
import app.dogo.com.dogo_android.repository.remote.AppUpdateRepository
import app.dogo.com.dogo_android.service.RemoteConfigCore
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import java.io.File
import okhttp3.Cache
import app.dogo.com.dogo_android.library.tricks.FavoriteHelper
import app.dogo.com.dogo_android.library.tricks.rate.TrickRateInteractor
import popup.SharePopupChecker
import app.dogo.com.dogo_android.support.SupportConfigurationInteractor
import app.dogo.com.dogo_android.survey_v2.repo.PartnerOfferInteractor
import app.dogo.com.dogo_android.survey_v2.ui.content.SurveyActionManager
import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardInteractor
import app.dogo.com.dogo_android.courses.repository.CourseRepository
import app.dogo.com.dogo_android.courses.repository.CoursesListInteractor
import app.dogo.com.dogo_android.courses.repository.RecommendedCourseRepository
import app.dogo.com.dogo_android.courses.repository.TorteTroSubmissionInteractor
import app.dogo.com.dogo_android.debug.AdsTriggerConfigStore
import app.dogo.com.dogo_android.debug.BarkibuOnboardingChainDebugInteractor
import app.dogo.com.dogo_android.feature.calendar.event.domain.EventEntryDetailsInteractor
import app.dogo.com.dogo_android.feature.calendar.insights.domain.RendatiaInsightListInteractor
import app.dogo.com.dogo_android.feature.calendar.recurring.domain.RecurringReminderListInteractor
import app.dogo.com.dogo_android.feature.dashboard.tracking.domain.TrackingDashboardInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferPolicy
import app.dogo.com.dogo_android.feature.recap.domain.RecapCampaignInteractor
import app.dogo.com.dogo_android.library.tricks.LocalisedVideoHelper
import app.dogo.com.dogo_android.library.tricks.LocalisedVideoHelperImp
import app.dogo.com.dogo_android.profile.dogprofile.certificate.CertificateInteractor
import app.dogo.com.dogo_android.progress.ProgressDashboardInteractor
import app.dogo.com.dogo_android.progress.myfavorites.MyFavoritesSectionInteractor
import app.dogo.com.dogo_android.progress.repository.AllTorteTroInteractor
import app.dogo.com.dogo_android.quizv2.repository.SaveQuizAnswerInteractor
import app.dogo.com.dogo_android.repository.interactor.CustomerExperienceInteractor
import app.dogo.com.dogo_android.repository.interactor.DogNameValidator
import app.dogo.com.dogo_android.repository.interactor.DogParentInteractor
import app.dogo.com.dogo_android.repository.interactor.FeedbackInteractor
import app.dogo.com.dogo_android.repository.interactor.GetLatestTorteTroSubmissionInteractor
import app.dogo.com.dogo_android.repository.interactor.GetLibraryListInteractor
import app.dogo.com.dogo_android.repository.interactor.GetSurveyDogInteractor
import app.dogo.com.dogo_android.repository.interactor.GetTorteTroHistoryInteractor
import app.dogo.com.dogo_android.repository.interactor.GetTrickVideoGoodExamplesInteractor
import app.dogo.com.dogo_android.repository.interactor.GetTrickVideoInteractor
import app.dogo.com.dogo_android.repository.interactor.GetVideoStepsInteractor
import app.dogo.com.dogo_android.repository.interactor.IsContentUnlockedForUserInteractor
import app.dogo.com.dogo_android.repository.interactor.LocalStorageInteractor
import app.dogo.com.dogo_android.repository.interactor.MasqueradeInteractor
import app.dogo.com.dogo_android.repository.interactor.ScopedInteractor
import app.dogo.com.dogo_android.repository.interactor.SettingsInteractor
import app.dogo.com.dogo_android.repository.interactor.SyncCoordinator
import app.dogo.com.dogo_android.repository.interactor.TorteTroReviewInteractor
import app.dogo.com.dogo_android.repository.interactor.WalkInteractor
import app.dogo.com.dogo_android.repository.interactor.WeightInnerScreenInteractor
import app.dogo.com.dogo_android.repository.interactor.WorkoutSessionInteractor
import app.dogo.com.dogo_android.repository.local.AppSessionRepository
import app.dogo.com.dogo_android.repository.local.ArticleRepository
import app.dogo.com.dogo_android.repository.local.BreedRepository
import app.dogo.com.dogo_android.repository.local.CalendarRepository
import app.dogo.com.dogo_android.repository.local.DeviceUnitPreferenceRepository
import app.dogo.com.dogo_android.repository.local.NotificationPermissionPopUpRepository
import app.dogo.com.dogo_android.repository.local.ReminderRepository
import app.dogo.com.dogo_android.repository.local.TorteTroRepository
import app.dogo.com.dogo_android.repository.local.TrainingTimeRepository
import app.dogo.com.dogo_android.repository.local.WeightEventRepository
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.LocalStorageService
import app.dogo.com.dogo_android.service.NetworkChecker
import app.dogo.com.dogo_android.service.NotificationHelper
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.streak.CareStreakInteractor
import app.dogo.com.dogo_android.support.dogocx.DogoCxClient
import app.dogo.com.dogo_android.support.dogocx.DogoCxCustomerInteractor
import app.dogo.com.dogo_android.tricks.GetTrickItemInteractor
import app.dogo.com.dogo_android.tricks.TrickProgressRepository
import app.dogo.com.dogo_android.tricks.TrickRepository
import calendar.events.CalendarDayMapper
import catalog2.BrandPageSource
import org.koin.dsl.bind
import popup.PopupService
import app.dogo.com.dogo_android.feature.insurance.offer.domain.BreedHealthIssueInteractor
import app.dogo.com.dogo_android.repository.interactor.CouponNotificationInteractor
import app.dogo.com.dogo_android.repository.local.BreedHealthIssueSetRepository
import app.dogo.com.dogo_android.repository.local.CatalogRepository
import app.dogo.com.dogo_android.service.UserLocalCacheService
import app.dogo.com.dogo_android.quizv2.repository.QuizRepository

/** Registrations waiting for their classes to compile (see README). */
val pendingDefinitionsModule: Module = module {
        factory { DogInviteAcceptanceInteractor(get(), get(), get(), get()) }
        single { CourseDashboardInteractor(get(), get(), get(), get(), get(), get()) }
        single { GetLibraryListInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single { DogParentInteractor(get(), get()) }
        single { CertificateInteractor(get(), get()) }
        single { WalkInteractor(androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single { ProgressDashboardInteractor(get(), get(), get(), get(), get(), get()) }
        single { TrackingDashboardInteractor(get(), get(), get(), get(), get(), get(), get(), get()) }
        single { RecapCampaignInteractor(get(), get(), get()) }
        single { BarkibuOnboardingChainDebugInteractor(get(), get(), get()) }
}
