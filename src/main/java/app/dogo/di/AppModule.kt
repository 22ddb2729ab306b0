/*
 * Declares a Koin module of singletons for purchases and offerings, discounts, ads, Fi and
 * insurance offers, and a few platform services. Each single lambda builds its object only when
 * that type is first requested, and fills constructor arguments from the container by type. Every
 * later request then gets that same instance.
 */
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
import app.dogo.com.dogo_android.feature.subscription.cancellation.domain.SubscriptionCancellationTrackingInteractor
import app.dogo.com.dogo_android.feature.subscription.luckydraw.domain.usecase.LuckyWheelInteractor
import app.dogo.com.dogo_android.feature.subscription.luckydraw.domain.usecase.LuckyWheelUseCase
import app.dogo.com.dogo_android.feature.subscription.removeads.domain.RemoveAdsOfferInteractor
import app.dogo.com.dogo_android.feature.subscription.removeads.domain.RemoveAdsPurchaseInteractor
import app.dogo.com.dogo_android.feature.subscription.welcomecoupon.domain.WelcomeCouponLaunchCheckInteractor
import app.dogo.com.dogo_android.popups.promos.giftcards.GiftCardInteractor
import app.dogo.com.dogo_android.subscription.CustomerLifetimeValueRepository
import app.dogo.com.dogo_android.subscription.FakeTimerInteractor
import app.dogo.com.dogo_android.subscription.PendingPurchaseLifecycleObserver
import app.dogo.com.dogo_android.subscription.PendingPurchaseRepository
import app.dogo.com.dogo_android.subscription.usecases.ActiveDiscountInteractor
import app.dogo.com.dogo_android.subscription.usecases.CombinedOfferingsInteractor
import app.dogo.com.dogo_android.subscription.usecases.CustomerLifetimeValueInteractor
import app.dogo.com.dogo_android.subscription.usecases.MakePurchaseInteractor
import app.dogo.com.dogo_android.subscription.usecases.NormalOfferingInteractor
import app.dogo.com.dogo_android.subscription.usecases.OfferingOrderingInteractor
import app.dogo.com.dogo_android.subscription.usecases.PurchaseGrantInteractor
import app.dogo.com.dogo_android.subscription.usecases.TierOfferingInteractor
import app.dogo.com.dogo_android.ads.AdConfigResolver
import app.dogo.com.dogo_android.ads.AdDisplayController
import app.dogo.com.dogo_android.ads.AdTypeResolver
import app.dogo.com.dogo_android.ads.AdsManager
import app.dogo.com.dogo_android.debug.DebugGiftController
import app.dogo.com.dogo_android.feature.ads.house.domain.HouseAdAudienceInteractor
import app.dogo.com.dogo_android.feature.ads.house.domain.HouseAdInteractor
import app.dogo.com.dogo_android.feature.ads.house.domain.InterruptiveAdLoader
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdEligibilityInteractor
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTriggerPolicy
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTriggerTracker
import app.dogo.com.dogo_android.feature.ads.trigger.domain.CompletionAdInteractor
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.AdSessionLifecycleObserver
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.CompletionAdCoordinator
import app.dogo.com.dogo_android.feature.fi.offer.data.FiGiftRepository
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiGiftInteractor
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiOfferLoader
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiOfferingInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.DogPartnerOfferInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceMarketInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferConfigInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferTracker
import app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.domain.HealthTrackingInsuranceOfferInteractor
import app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.domain.HealthTrackingOfferTableInteractor
import kotlinx.coroutines.Dispatchers
import app.dogo.com.dogo_android.feature.fi.offer.domain.FiPlanEligibilityInteractor
import app.dogo.com.dogo_android.feature.fi.winback.domain.WinbackInteractor
import app.dogo.com.dogo_android.feature.fi.walktab.domain.FiWalkTabOfferGateInteractor

/**
 * Purchases, offers, discounts and the pending-purchase recovery the app registers at launch.
 */
object AppModule {
    /**
     * Each call builds a new Module object, and none of the lambdas run here. Declaration order
     * therefore carries no meaning, and a missing dependency surfaces only when the type that
     * needs it is first resolved.
     */
    fun getModule(): Module = module {
        // Each get() is resolved by the type of the constructor parameter it fills, so every such
        // type needs a definition in some loaded module. Two parameters of the same type receive
        // the same singleton.
        single { FiWalkTabOfferGateInteractor(get(), get(), get(), get(), get(), get(), get()) }
        single { FiPlanEligibilityInteractor(get()) }
        single { WinbackInteractor(get(), get()) }
        single { PendingPurchaseRepository(get()) }
        // inject() hands the constructor a Lazy rather than an instance. That dependency is looked
        // up on first access to its value, not when the observer is built, so a lookup failure
        // appears only at first use.
        single { PendingPurchaseLifecycleObserver(get(), inject()) }
        single { MakePurchaseInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single { CustomerLifetimeValueInteractor(get(), get(), get()) }
        single { CustomerLifetimeValueRepository(get(), get(), get()) }
        single { FakeTimerInteractor(get(), get()) }
        single { ActiveDiscountInteractor(get(), get(), get(), get(), get(), get()) }
        single { CombinedOfferingsInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        single { NormalOfferingInteractor(get(), get(), get(), get()) }
        single { TierOfferingInteractor(get(), get(), get(), get(), get()) }
        single { OfferingOrderingInteractor(get(), get()) }
        single { PurchaseGrantInteractor(get(), get()) }
        // bind adds LuckyWheelUseCase as a second type for this same definition, so requests for
        // either the interactor or the use case receive one shared instance.
        single { LuckyWheelInteractor(get(), get(), get(), get(), get()) } bind LuckyWheelUseCase::class
        single { RemoveAdsPurchaseInteractor(get(), get(), get()) }
        single { RemoveAdsOfferInteractor(get(), get(), get(), get(), get()) }
        single { WelcomeCouponLaunchCheckInteractor(get(), get(), get(), get(), get(), get()) }
        single { SubscriptionCancellationTrackingInteractor(get(), get()) }
        // The explicit type registers this definition under PremiumManagementInteractor only, so a
        // get() asking for PremiumManagementInteractorImpl finds no match here.
        single<app.dogo.com.dogo_android.settings.PremiumManagementInteractor> { app.dogo.com.dogo_android.settings.PremiumManagementInteractorImpl(get(), get()) }
        single { GiftCardInteractor(get(), get(), get()) }
        single { AdConfigResolver(get(), get()) }
        // androidContext() reads the context the container was started with and throws if none was
        // given. The platform services registered at the end depend on it the same way.
        single { AdsManager(androidContext(), get(), get()) }
        single { AdTypeResolver(get()) }
        single { AdTriggerTracker(get()) }
        single { AdTriggerPolicy(get(), get(), get()) }
        single { AdEligibilityInteractor(get(), get(), get()) }
        single { HouseAdAudienceInteractor(get(), get(), get()) }
        single { HouseAdInteractor(get(), get(), get(), get(), get()) }
        // The scope is created inside the lambda, so this singleton owns its own scope, and
        // nothing here cancels it. Because of SupervisorJob, one failing child coroutine does not
        // cancel the others, and all of them run on the main thread.
        single { InterruptiveAdLoader(get(), get(), get(), CoroutineScope(SupervisorJob() + Dispatchers.Main)) }
        single { CompletionAdInteractor(get(), get(), get(), get()) }
        // All four dependencies arrive as Lazy values that are resolved on first use. The scope
        // follows the same lifetime and failure rules as the one given to InterruptiveAdLoader.
        single { CompletionAdCoordinator(inject(), inject(), inject(), inject(), CoroutineScope(SupervisorJob() + Dispatchers.Main)) }
        single { AdSessionLifecycleObserver(get(), get()) }
        single { AdDisplayController(get(), get(), get(), get(), get()) }
        single { FiOfferLoader(get()) }
        single { FiOfferingInteractor(get(), get(), get()) }
        single { DebugGiftController(get(), get()) }
        single { FiGiftRepository(get(), get()) }
        single { FiGiftInteractor(get(), get(), get(), get()) }
        single { InsuranceMarketInteractor(get()) }
        single { InsuranceOfferConfigInteractor(get()) }
        single { app.dogo.com.dogo_android.feature.insurance.offer.domain.InsuranceOfferResolver(get()) }
        single { InsuranceOfferTracker(get()) }
        single { DogPartnerOfferInteractor(get(), get(), get(), get()) }
        single { HealthTrackingOfferTableInteractor(get(), get()) }
        single { HealthTrackingInsuranceOfferInteractor(get(), get(), get(), get(), get()) }
        single { CatalogCategoryLoader(get()) }
        single { DiscountRepository(get(), get(), get()) }
        // Registered under the MonotonicClock type, so anything resolving that interface gets this
        // one SystemMonotonicClock. Changing the implementation here changes it for every consumer
        // without touching their constructors.
        single<MonotonicClock> { SystemMonotonicClock() }
        single { ActionRateLimiter(get(), get(), get()) }
        single { HouseAdPreferences(get()) }
        single { AdSessionTracker(get(), get()) }
        single { InsuranceOfferTableRepository(get(), get()) }
        single { ProductInteractor(get()) }
        // Platform objects are registered under their own types so other definitions can receive
        // them through get(). Each is read from the container's context once, when first
        // requested.
        single { androidContext().packageManager }
        single { androidContext().resources }
        // The Class-based getSystemService overload returns the service typed as AlarmManager,
        // which is the type a get() must ask for.
        single { androidContext().getSystemService(android.app.AlarmManager::class.java) }
        // systemDefaultZone() captures the zone in effect when this singleton is first created. A
        // later change of the device zone is not seen by this shared Clock.
        single<java.time.Clock> { java.time.Clock.systemDefaultZone() }
    }
}
