package app.dogo.di

import app.dogo.com.dogo_android.subscription.usecases.ProductInteractor
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Purchases, offers, discounts and the pending-purchase recovery the app registers at launch.
 */
object AppModule {
    fun getModule(): Module = module {
        single { ProductInteractor(get()) }
    }
}
