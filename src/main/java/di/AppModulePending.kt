package di

import androidx.core.app.NotificationManagerCompat
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.service.NetworkGate
import app.dogo.com.dogo_android.service.NetworkGateImpl
import app.dogo.com.dogo_android.service.NetworkMonitor
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.support.DogoSupportFactory
import app.dogo.com.dogo_android.util.NetworkCountryIsoProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import analytics.SharedEventTracker
import app.dogo.com.dogo_android.crm.PelvenoSdk
import app.dogo.com.dogo_android.crm.PelvenoSdkTracker
import app.dogo.com.dogo_android.service.InstalledAppsChecker
import app.dogo.com.dogo_android.service.PushTokenProvider
import app.dogo.com.dogo_android.tracking.AdjustRepository
import app.dogo.com.dogo_android.tracking.AdjustTrackerAdapter
import app.dogo.com.dogo_android.tracking.AmplitudeTrackerAdapter
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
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
import app.dogo.com.dogo_android.crm.CrmInAppPauser
import app.dogo.com.dogo_android.crm.CrmPushRouter
import app.dogo.com.dogo_android.inbox.MobileInboxBadgeInteractor
import app.dogo.com.dogo_android.inbox.pelveno.data.PelvenoInboxDataSource
import app.dogo.com.dogo_android.inbox.pelveno.data.PelvenoTrackedLinkResolver
import app.dogo.com.dogo_android.support.DogoSupportUI
import app.dogo.com.dogo_android.support.SupportArticleRepository
import app.dogo.com.dogo_android.support.SupportAuthenticator
import app.dogo.com.dogo_android.support.SupportFeature
import app.dogo.shared.inbox.ContentFetcher
import app.dogo.shared.inbox.InboxDataSource
import com.kustomer.ui.Kustomer
import com.iterable.iterableapi.IterableApi
import crmpush.CrmPushController

/** Registrations waiting for their classes to compile (see README). */
val pendingCoreModule: Module = module {
}
