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

/**
 * The repositories and interactors behind the account, onboarding, streak and tracking screens.
 */
object AppModuleDefinitions {
    fun getModule(): Module = module {
        single { DogNameValidator(get()) }
        single { BrandPageSource(get()) }
        single { CatalogRepository(get(), get(), get()) }
        single { UserLocalCacheService(get(), get(), get(), get()) }
        single { CouponNotificationInteractor(get(), get()) }
        single { BreedHealthIssueSetRepository(get(), get()) }
        single { AppSessionRepository(get()) }
        single { BreedRepository(get(), get()) }
        single { CustomerExperienceInteractor(get()) }
        single { DogoCxClient(get(), get()) }
        single { GetSurveyDogInteractor(get(), get()) }
        single { MasqueradeInteractor(get(), get(), get()) }
        single { NotificationHelper(androidContext(), get(), get()) }
        single { NotificationPermissionPopUpRepository(androidContext(), get()) }
        single { WeightEventRepository(get(), get(), get()) }
        single<NetworkChecker> { get<ConnectivityNetworkChecker>() }
        factory { DeferredLinkInteractor(get()) }
        single { RemoteConfigAnalyticsInteractor(get()) }
        single { ContentRepository(Cache(File(androidContext().cacheDir, "content"), 20L * 1024 * 1024)) }
        factory { ContentInteractor(get()) }
        single<AppUpdateManager> { AppUpdateManagerFactory.create(androidContext()) }
        factory { AvatarPromoRepository(get(), get()) }
        single { UserRepository(get(), get(), get(), get()) }
        single { AuthInteractor(get(), get(), get(), get(), get()) }
        single { DogUpdateInteractor(androidContext(), get(), get()) }
        factory { ShouldShowWorkoutUnlockedInteractor(get(), get()) }
        single { AutoLoginRepository() }
        single { LanguageRepository(androidContext().resources, get()) }
        factory { DefaultLocationClient(androidContext(), LocationServices.getFusedLocationProviderClient(androidContext())) }
        factory { GeolocationService(Geocoder(androidContext())) }
    }
}
