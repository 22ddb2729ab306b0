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

/** Registrations waiting for their classes to compile (see README). */
val pendingDefinitionsModule: Module = module {
        single { SubscribeInteractor(get(), get()) }
        single { DogPremiumInteractor(get()) }
        factory { ProfilePreviewInteractor(get(), get()) }
        factory { AutoLoginInteractor(get(), get(), get(), get(), get(), get()) }
        factory { EmbarkWelcomePopupInteractor(get(), get(), get(), get()) }
        factory { OnboardingRenroDorInteractor(get(), get()) }
        factory { RemoteConfigOverrideInteractor(get()) }
        factory { IntentOverrideConfigurator(get()) }
        factory { SurveyItemInteractorV2(get(), get(), get(), get(), get()) }
        factory { SurveyScreenComponentInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        factory { SubmitSurveyInteractor(get(), get(), get(), get(), get(), get()) }
        single { DogStreakRepository(get(), get(), get()) }
        // The walk tracker service and the walk screens share these two.
        single { WalkingSpeedSnackbarInteractor(get()) }
        single { WalkDomainRepository(get()) }
        factory { StreakAchievementsInteractor(get(), get()) }
        factory { MeasurementSettingsPresenter(get()) }
        factory { CategoryListInteractor(get()) }
        factory { ReminderListInteractor(get()) }
        factory { WalkHistoryInteractor(get(), get(), get()) }
        factory { DogInviteAcceptanceInteractor(get(), get(), get(), get()) }
        single { RemoteConfigCore(get(), get(), get(), get()) }
        single { AppUpdateRepository(get(), get()) }
        factory { p -> FavoriteHelper(p.get(), get()) }
        factory { SharePopupChecker(get()) }
        single { TrickRateInteractor(get(), get(), get(), get(), get()) }
        factory { SupportConfigurationInteractor(get(), get(), get(), get(), get()) }
        factory { (b: SurveyActionManager.PropertyBundle) -> SurveyActionManager(b, get(), get(), get(), get()) }
        factory { PartnerOfferInteractor(get(), get(), get()) }
}
