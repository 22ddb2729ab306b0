package app.dogo.di

import app.dogo.com.dogo_android.feature.subscription.cancellation.domain.SubscriptionCancellationTrackingInteractor
import app.dogo.com.dogo_android.feature.subscription.luckydraw.domain.usecase.LuckyWheelInteractor
import app.dogo.com.dogo_android.feature.subscription.luckydraw.domain.usecase.LuckyWheelUseCase
import app.dogo.com.dogo_android.feature.subscription.removeads.domain.RemoveAdsOfferInteractor
import app.dogo.com.dogo_android.feature.subscription.removeads.domain.RemoveAdsPurchaseInteractor
import app.dogo.com.dogo_android.feature.subscription.welcomecoupon.domain.WelcomeCouponLaunchCheckInteractor
import app.dogo.com.dogo_android.popups.promos.giftcards.GiftCardInteractor
import app.dogo.com.dogo_android.subscription.CustomerLifetimeValueRepository
import app.dogo.com.dogo_android.subscription.DiscountRepository
import app.dogo.com.dogo_android.subscription.FakeTimerInteractor
import app.dogo.com.dogo_android.subscription.PendingPurchaseLifecycleObserver
import app.dogo.com.dogo_android.subscription.PendingPurchaseRepository
import app.dogo.com.dogo_android.subscription.usecases.ActiveDiscountInteractor
import app.dogo.com.dogo_android.subscription.usecases.CombinedOfferingsInteractor
import app.dogo.com.dogo_android.subscription.usecases.CustomerLifetimeValueInteractor
import app.dogo.com.dogo_android.subscription.usecases.MakePurchaseInteractor
import app.dogo.com.dogo_android.subscription.usecases.NormalOfferingInteractor
import app.dogo.com.dogo_android.subscription.usecases.OfferingOrderingInteractor
import app.dogo.com.dogo_android.subscription.usecases.ProductInteractor
import app.dogo.com.dogo_android.subscription.usecases.PurchaseGrantInteractor
import app.dogo.com.dogo_android.subscription.usecases.TierOfferingInteractor
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module



/** Registrations waiting for their classes to compile (see README). */
val pendingAppModule: Module = module {
        single { PendingPurchaseRepository(get()) }
        single { PendingPurchaseLifecycleObserver(get(), inject()) }
        single { MakePurchaseInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single { CustomerLifetimeValueInteractor(get(), get(), get()) }
        single { CustomerLifetimeValueRepository(get(), get(), get()) }
        single { DiscountRepository(get(), get(), get()) }
        single { FakeTimerInteractor(get(), get()) }
        single { ActiveDiscountInteractor(get(), get(), get(), get(), get(), get()) }
        single { CombinedOfferingsInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single { NormalOfferingInteractor(get(), get(), get(), get()) }
        single { TierOfferingInteractor(get(), get(), get(), get(), get()) }
        single { OfferingOrderingInteractor(get(), get()) }
        single { PurchaseGrantInteractor(get(), get()) }
        single { LuckyWheelInteractor(get(), get(), get(), get(), get()) } bind LuckyWheelUseCase::class
        single { RemoveAdsPurchaseInteractor(get(), get(), get()) }
        single { RemoveAdsOfferInteractor(get(), get(), get(), get(), get()) }
        single { WelcomeCouponLaunchCheckInteractor(get(), get(), get(), get(), get(), get()) }
        single { SubscriptionCancellationTrackingInteractor(get(), get()) }
        single { GiftCardInteractor(get(), get(), get()) }
}
