/*
 * Registers the outside SDKs' shared instances as Koin singletons, so that other modules can
 * resolve them with get(). Each entry returns the library's own getInstance or shared instance
 * when it is first requested. Two entries differ: Firebase Analytics needs the Android context,
 * and the Amplitude client is constructed here.
 */
package di

import com.amplitude.api.AmplitudeClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.iterable.iterableapi.IterableApi
import com.revenuecat.purchases.Purchases
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The outside SDKs' instances (stand-ins under stubs/ where no registry serves the library).
 */
object ExtraModules {
    fun getModule(): Module = module {
        single { FirebaseAuth.getInstance() }
        single { FirebaseFirestore.getInstance() }
        single { FirebaseDatabase.getInstance() }
        single { FirebaseRemoteConfig.getInstance() }
        single { FirebaseCrashlytics.getInstance() }
        single { FirebasePerformance.getInstance() }
        single { FirebaseInstallations.getInstance() }
        single { FirebaseAnalytics.getInstance(androidContext()) }
        single { Purchases.sharedInstance }
        single { IterableApi.getInstance() }
        // A new AmplitudeClient is created once for this singleton, instead of being taken from a
        // library-wide instance.
        single { AmplitudeClient() }
    }
}
