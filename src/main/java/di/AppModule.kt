package di

import androidx.core.app.NotificationManagerCompat
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.service.NetworkGate
import app.dogo.com.dogo_android.service.NetworkMonitor
import app.dogo.com.dogo_android.service.NotificationHelper2
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.util.NetworkCountryIsoProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's core services: settings, connectivity, notifications and the support SDK's factory.
 */
fun getAppModule(): Module = module {
    single { PreferenceService(androidContext()) }
    single { NetworkMonitor(androidContext()) }
    single { ConnectivityService(androidContext()) }
    single { ConnectivityNetworkChecker(androidContext()) }
    single { NotificationHelper2(NotificationManagerCompat.from(androidContext()), NetworkCountryIsoProvider(androidContext())) }
}
