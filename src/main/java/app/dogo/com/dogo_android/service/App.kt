/*
 * Application class that starts dependency injection, logging and third-party SDKs, and exposes
 * process-wide accessors through its companion. onCreate must run first. It stores the instance
 * and starts Koin with the listed modules, and only after that does it resolve services, because
 * every companion getter looks up its service in the App's Koin scope on each access. The
 * locale-wrapped context is built from the stored language and rebuilt by changeLocale, which also
 * saves the chosen code. Process lifecycle observers for ads and pending purchases are registered
 * last.
 */
package app.dogo.com.dogo_android.service

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.dogo.com.dogo_android.crm.PelvenoSdk
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.AdSessionLifecycleObserver
import app.dogo.com.dogo_android.repository.interactor.LocalStorageInteractor
import app.dogo.com.dogo_android.subscription.PendingPurchaseLifecycleObserver
import app.dogo.com.dogo_android.support.DogoSupportFactory
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tracking.CrashReportingTree
import app.dogo.com.dogo_android.util.LocaleContextWrapper
import com.iterable.iterableapi.IterableApi
import database.DatabaseModule
import app.dogo.di.AppModule
import app.dogo.di.AppModuleDefinitions
import di.ExtraModules
import di.SharedModules
import app.dogo.di.ViewModelFactories
import di.getAppModule
import koin.getScope
import net.time4j.android.ApplicationStarter as StartupInitializer
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import logging.ErrorReporter

class App : Application() {

    companion object {
        /**
         * Assigned in onCreate; reading it, or any getter below, before then throws because the
         * lateinit is still uninitialized.
         */
        lateinit var app: App
        lateinit var appContext: Context

        val preferenceStore: AuthService
            get() = app.getScope().get()

        val languageSettings: PreferenceService
            get() = app.getScope().get()

        val localStorageInteractor: LocalStorageInteractor
            get() = app.getScope().get()

        val eventTracker: AnalyticsTracker
            get() = app.getScope().get()

        val appSettings: Utilities
            get() = app.getScope().get()

        fun isQaBuild(): Boolean {
            // The version literal contains no "-QA", so this returns false and QA-only behaviour
            // such as the debug log tree stays off.
            return "10.49.0".contains("-QA")
        }

        /** This source builds the release variant only: no debug build type exists. */
        fun isDebugBuild(): Boolean = false

        @JvmName("currentAppContext")
        fun getAppContext(): Context = appContext

        fun isTester(): Boolean = isInternalBuild()

        /**
         * Resolves the preference store, so it needs Koin started; admin users count as internal
         * even outside QA builds.
         */
        fun isInternalBuild(): Boolean {
            return isQaBuild() || preferenceStore.isAdmin
        }

        fun changeLocale(selectedLocale: String) {
            // Wraps the current appContext, which is already a wrapper, so the new locale is
            // layered over the previous wrapper rather than the raw application context.
            appContext =
                LocaleContextWrapper.wrap(appContext, LocaleMapper.toLocale(selectedLocale))
            preferenceStore.setLanguageCode(selectedLocale)
        }

        private fun configureKoin(app: App, koinApp: KoinApplication) {
            koinApp.apply {
                androidContext(app)
                modules(
                    listOf(
                        getAppModule(),
                        DatabaseModule.getModule(),
                        ViewModelFactories.getViewModelModule(),
                        AppModuleDefinitions.getModule(),
                        AppModule.getModule(),
                        ExtraModules.getModule(),
                        SharedModules.getModule()
                    )
                )
            }
        }
    }

    /**
     * A crash-reporting tree is planted in every build; the debug tree is added only for QA
     * builds.
     */
    private fun configureLogging() {
        ErrorReporter.plant(CrashReportingTree())
        if (App.isQaBuild()) {
            ErrorReporter.plant(ErrorReporter.DebugTree())
        }
    }

    override fun onCreate() {
        super.onCreate()
        app = this

        // Koin must start before any getScope call, including the language lookup a few lines
        // below.
        startKoin { configureKoin(this@App, this) }
        StartupInitializer.initialize(this, true)

        configureLogging()
        appContext = LocaleContextWrapper.wrap(
            applicationContext,
            LocaleMapper.toLocale(languageSettings.getLanguage())
        )
        preferenceStore.setLanguageCode(languageSettings.getLanguage())

        // Resolved eagerly so the Iterable instance is created at startup
        getScope().get<IterableApi>()

        getScope().get<PelvenoSdk>().initialize("YOUR_PELVENO_ACCESS_KEY", false)
        getScope().get<DogoSupportFactory>().initKustomer(this)
        getScope().get<NetworkMonitor>().startMonitoring()

        ProcessLifecycleOwner.get().lifecycle.addObserver(getScope().get<AdSessionLifecycleObserver>())
        ProcessLifecycleOwner.get().lifecycle.addObserver(getScope().get<PendingPurchaseLifecycleObserver>())
    }
}
