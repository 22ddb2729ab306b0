package di

import androidx.core.app.NotificationManagerCompat
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.service.NetworkGate
import app.dogo.com.dogo_android.service.NetworkGateImpl
import app.dogo.com.dogo_android.service.NetworkMonitor
import app.dogo.com.dogo_android.service.NotificationHelper2
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.support.DogoSupportFactory
import app.dogo.com.dogo_android.util.NetworkCountryIsoProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module



/** Registrations waiting for their classes to compile (see README). */
val pendingCoreModule: Module = module {
    single<NetworkGate> { NetworkGateImpl }
    single { DogoSupportFactory() }
}
