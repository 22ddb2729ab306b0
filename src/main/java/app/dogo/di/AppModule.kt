package app.dogo.di

import app.dogo.com.dogo_android.subscription.usecases.ProductInteractor
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import app.ratelimit.ActionRateLimiter
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdSessionTracker
import ads.house.prefs.HouseAdPreferences
import app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.data.InsuranceOfferTableRepository
import app.ratelimit.MonotonicClock
import app.ratelimit.SystemMonotonicClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import app.dogo.com.dogo_android.subscription.DiscountRepository
import app.catalog.CatalogCategoryLoader

/**
 * Purchases, offers, discounts and the pending-purchase recovery the app registers at launch.
 */
object AppModule {
    fun getModule(): Module = module {
        single { CatalogCategoryLoader(get()) }
        single { DiscountRepository(get(), get(), get()) }
        single<MonotonicClock> { SystemMonotonicClock() }
        single { ActionRateLimiter(get(), get(), get()) }
        single { HouseAdPreferences(get()) }
        single { AdSessionTracker(get(), get()) }
        single { InsuranceOfferTableRepository(get(), get()) }
        single { ProductInteractor(get()) }
    }
}
