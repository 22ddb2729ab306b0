/*
 * Declares the app's core Koin singletons: auth, network gating and monitoring, analytics, CRM
 * push routing, the support SDK's parts, push tokens, the event trackers, the inbox and the chat
 * SDK. Most entries take their dependencies through get(), so every constructor type they ask for
 * must be registered in one of the loaded modules, or resolution fails when the entry is first
 * requested. Each entry is created lazily, on its first request, and then shared.
 */
package di

import analytics.SharedEventTracker
import app.dogo.com.dogo_android.service.InstalledAppsChecker
import app.dogo.com.dogo_android.tracking.AmplitudeTrackerAdapter
import app.dogo.com.dogo_android.tracking.AppstackRevenueTracker
import app.dogo.com.dogo_android.tracking.ErrorReporterDiagnostics
import app.dogo.com.dogo_android.tracking.FirebaseTracker
import app.dogo.com.dogo_android.tracking.IterableTracker
import app.dogo.com.dogo_android.tracking.RevenueCatTracker
import app.dogo.shared.pelveno.Environment
import app.dogo.shared.pelveno.PelvenoTracker
import app.dogo.shared.pelveno.Platform
import com.google.firebase.messaging.FirebaseMessaging
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import logging.ErrorReporter
import org.koin.android.ext.koin.androidApplication
import app.dogo.com.dogo_android.inbox.MobileInboxBadgeInteractor
import app.dogo.com.dogo_android.inbox.pelveno.data.PelvenoInboxDataSource
import app.dogo.com.dogo_android.inbox.pelveno.data.PelvenoTrackedLinkResolver
import app.dogo.com.dogo_android.support.SupportArticleRepository
import app.dogo.com.dogo_android.support.SupportAuthenticator
import app.dogo.com.dogo_android.support.SupportFeature
import app.dogo.shared.inbox.ContentFetcher
import app.dogo.shared.inbox.InboxDataSource
import com.kustomer.ui.Kustomer
import crmpush.CrmPushController
import androidx.core.app.NotificationManagerCompat
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.service.NetworkGate
import app.dogo.com.dogo_android.service.NetworkMonitor
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.util.NetworkCountryIsoProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import app.dogo.com.dogo_android.crm.PelvenoSdk
import app.dogo.com.dogo_android.crm.PelvenoSdkTracker
import app.dogo.com.dogo_android.service.PushTokenProvider
import app.dogo.com.dogo_android.tracking.AdjustRepository
import app.dogo.com.dogo_android.tracking.AdjustTrackerAdapter
import app.dogo.com.dogo_android.service.NetworkGateImpl
import app.dogo.com.dogo_android.support.DogoSupportFactory
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.crm.CrmInAppPauser
import app.dogo.com.dogo_android.crm.CrmPushRouter
import app.dogo.com.dogo_android.support.DogoSupportUI
import app.dogo.com.dogo_android.service.AuthService

/**
 * The app's core services: settings, connectivity, notifications and the support SDK's factory.
 */
fun getAppModule(): Module = module {
    single { AuthService(get()) }
    // NetworkGateImpl is a Kotlin object, so every request for NetworkGate gets that same
    // instance.
    single<NetworkGate> { NetworkGateImpl }
    // AnalyticsTracker takes the application plus eight dependencies from Koin, each resolved by
    // the type of its constructor parameter.
    single { AnalyticsTracker(androidApplication(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // The controller gets a CrmPushRouter as its listener, so the provider resets and in-app pause
    // changes that CrmPushController reports reach the router. The router's three dependencies are
    // resolved here.
    single { CrmPushController(CrmPushRouter(get(), get(), get())) }
    single { CrmInAppPauser(get(), get(), get()) }
    single { DogoSupportFactory() }
    // All four support entries come from the one DogoSupportFactory singleton. The first three
    // getters receive the Koin scope so they can resolve their own dependencies.
    single<SupportArticleRepository> { get<DogoSupportFactory>().getKustomerAdapter(this) }
    single<SupportAuthenticator> { get<DogoSupportFactory>().getKustomerSupport(this) }
    single<DogoSupportUI> { get<DogoSupportFactory>().getSupportUI(this) }
    single<SupportFeature> { get<DogoSupportFactory>().provideSupportFeature() }
    single { PushTokenProvider(get(), get()) }
    single { PelvenoSdk(androidContext()) }
    single { AdjustRepository(androidApplication(), get(), get(), get()) }
    // A release build: events are sent as production ones.
    single {
        // Each event gets a wall-clock timestamp and a fresh random UUID, and errors go to
        // ErrorReporter. The tracker's scope runs on Dispatchers.Default with a SupervisorJob, so
        // one failed child coroutine does not cancel the others.
        PelvenoTracker(
            sink = PelvenoSdkTracker(get()),
            environment = Environment.PRODUCTION,
            platform = Platform.ANDROID,
            currentTimeMs = System::currentTimeMillis,
            newEventId = { UUID.randomUUID().toString() },
            onError = { ErrorReporter.logError(it) },
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
        )
    }
    single {
        // pelveno = get() reuses the PelvenoTracker singleton declared above. The other trackers
        // are created here, and most of them wrap a dependency resolved from Koin.
        SharedEventTracker(
            firebase = FirebaseTracker(get()),
            amplitude = AmplitudeTrackerAdapter(get()),
            iterable = IterableTracker(get()),
            pelveno = get(),
            adjust = AdjustTrackerAdapter(get()),
            appstack = AppstackRevenueTracker(),
            revenueCat = RevenueCatTracker(get()),
            diagnostics = ErrorReporterDiagnostics,
        )
    }
    // The inbox reads through the Pelveno data source, and content links go through
    // PelvenoTrackedLinkResolver. The badge interactor takes its one dependency from Koin.
    single<InboxDataSource> { PelvenoInboxDataSource(get()) }
    single<ContentFetcher> { PelvenoTrackedLinkResolver() }
    single { MobileInboxBadgeInteractor(get()) }
    // The chat SDK's key is a build setting, read from "dogo.dranebex.key" (the test runs set one for the backend stand-in's org).
    single {
        // Kustomer.init has to run before getInstance, so both sit in this one block and run once,
        // when the client is first requested. The trailing lambda passed to init is empty.
        Kustomer.init(androidApplication(), System.getProperty("dogo.dranebex.key").orEmpty()) {}
        Kustomer.getInstance()
    }
    single { InstalledAppsChecker(androidContext().packageManager) }
    single { FirebaseMessaging.getInstance() }
    single { PreferenceService(androidContext()) }
    single { NetworkMonitor(androidContext()) }
    single { ConnectivityService(androidContext()) }
    single { ConnectivityNetworkChecker(androidContext()) }
    // The notification manager wrapper and the country ISO provider are built directly from the
    // Android context, not resolved from Koin.
    single { Utilities(NotificationManagerCompat.from(androidContext()), NetworkCountryIsoProvider(androidContext())) }
}
