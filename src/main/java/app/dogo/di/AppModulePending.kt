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
import ads.house.prefs.HouseAdPreferences
import app.catalog.CatalogCategoryLoader
import app.dogo.com.dogo_android.ads.AdConfigResolver
import app.dogo.com.dogo_android.ads.AdDisplayController
import app.dogo.com.dogo_android.ads.AdTypeResolver
import app.dogo.com.dogo_android.ads.AdsManager
import app.dogo.com.dogo_android.debug.DebugGiftController
import app.dogo.com.dogo_android.feature.ads.house.domain.HouseAdAudienceInteractor
import app.dogo.com.dogo_android.feature.ads.house.domain.HouseAdInteractor
import app.dogo.com.dogo_android.feature.ads.house.domain.InterruptiveAdLoader
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdEligibilityInteractor
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdSessionTracker
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTriggerPolicy
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTriggerTracker
import app.dogo.com.dogo_android.feature.ads.trigger.domain.CompletionAdInteractor
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.AdSessionLifecycleObserver
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.CompletionAdCoordinator
import app.dogo.com.dogo_android.feature.fi.offer.data.FiGiftRepository
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiGiftInteractor
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiOfferLoader
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiOfferingInteractor
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiPlanEligibilityInteractor
import app.dogo.com.dogo_android.feature.fi.walktab.domain.FiWalkTabOfferGateInteractor
import app.dogo.com.dogo_android.feature.fi.winback.domain.WinbackInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.DogPartnerOfferInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceMarketInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferConfigInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferTracker
import app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.data.InsuranceOfferTableRepository
import app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.domain.HealthTrackingInsuranceOfferInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.domain.HealthTrackingOfferTableInteractor
import app.ratelimit.ActionRateLimiter
import app.ratelimit.MonotonicClock
import app.ratelimit.SystemMonotonicClock
import com.pelveno.core.internal.coroutine.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext

/** Registrations waiting for their classes to compile (see README). */
val pendingAppModule: Module = module {
        single { FiPlanEligibilityInteractor(get()) }
        single { FiWalkTabOfferGateInteractor(get(), get(), get(), get(), get(), get(), get()) }
        single { WinbackInteractor(get(), get()) }
}
