package app.dogo.di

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

/**
 * The repositories and interactors behind the account, onboarding, streak and tracking screens.
 */
object AppModuleDefinitions {
    fun getModule(): Module = module {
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
