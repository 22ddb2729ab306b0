/*
 * Builds the SDK's object graph for an Android application, creating each collaborator the first
 * time it is read. Platform services such as preferences, config storage, REST client, database
 * and files live here and reach DependencyGraph through Dependencies. The graph in turn gives the
 * session tracker its event queue and scope. The OS-version check on first access picks the live
 * or no-op action provider.
 */
package com.pelveno.core.di

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.pelveno.core.Config
import com.pelveno.core.data.local.config.ConfigDataSource
import com.pelveno.core.data.local.config.ConfigStorage
import com.pelveno.core.data.local.database.SqlDatabase
import com.pelveno.core.data.local.file.FileStorage
import com.pelveno.core.data.local.sharedpref.SharedPrefs
import com.pelveno.core.data.remote.api.RestClient
import com.pelveno.core.data.remote.api.RestClientImpl
import com.pelveno.core.data.repository.ConfigRepository
import com.pelveno.core.data.repository.ConfigRepositoryImpl
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.coroutine.createScope
import com.pelveno.core.internal.lifecycle.LifecycleEventFilter
import com.pelveno.core.internal.lifecycle.SessionTracker
import com.pelveno.core.internal.log.LogcatLogger
import com.pelveno.core.internal.platform.AndroidDeviceIdProvider
import com.pelveno.core.internal.platform.AndroidPlatformInfo
import com.pelveno.core.internal.platform.AndroidPlatformServices
import com.pelveno.core.internal.platform.IntentBroadcaster
import com.pelveno.core.internal.platform.PlatformConfigSource
import com.pelveno.core.internal.platform.PushWorkScheduler
import com.pelveno.core.internal.platform.WorkManagerFactory
import com.pelveno.core.lifecycle.ActivityHelper
import com.pelveno.core.lifecycle.ActivityLifecycleTracker
import com.pelveno.core.lifecycle.SessionHandler
import com.pelveno.core.util.isOsVersionSupported
import config.SdkConfiguration
import config.SdkConfigurationImpl
import event.SessionEventConfig
import java.util.UUID

/**
 * Everything is lazy, so nothing is built until first read.
 */
class ApplicationComponent(
    private val application: Application,
    private val dispatchers: Dispatchers,
    private val isOsSupported: () -> Boolean = ::isOsVersionSupported,
) : Dependencies, SdkComponent {
    /**
     * Configuration and the session tracker receive the same LifecycleEventFilter instance.
     */
    override val configuration: SdkConfiguration by lazy {
        SdkConfigurationImpl(lifecycleTracker)
    }
    /**
     * Reads at call time, so requireNotNull throws IllegalArgumentException only when a consumer
     * asks for Config before configuration.config is set.
     */
    private val configurationProvider: () -> Config = {
        requireNotNull(configuration.config)
    }
    private val logger by lazy { LogcatLogger() }
    private val lifecycleTracker by lazy {
        LifecycleEventFilter(SessionEventConfig.defaults.create())
    }

    /**
     * Reading this builds mainComponent, since the tracker logs to the graph's event queue and
     * runs in its scope; each session id is a fresh random UUID string.
     */
    override val lifecycleEvents: SessionHandler by lazy {
        SessionTracker(
            prefs = sharedPrefs,
            filter = lifecycleTracker,
            logEvent = mainComponent.eventGraph.eventQueue,
            scope = mainComponent.core.scope,
            clock = { System.currentTimeMillis() },
            newSessionId = { UUID.randomUUID().toString() },
        )
    }

    override val apiClient: RestClient by lazy { RestClientImpl(configStorage, configurationProvider, logger) }

    /**
     * Receives this component as its infrastructure, so the graph reads back into the lazy
     * properties here.
     */
    private val mainComponent: DependencyGraph by lazy {
        DependencyGraph(
            infrastructure = this,
            dispatchers = dispatchers,
            logSink = logger,
            scope = createScope(
                dispatchers = dispatchers,
                sink = logger,
            ),
            configuration = configuration,
            environment = AndroidPlatformInfo(application),
            broadcasts = platformInfo,
            hostUi = AndroidPlatformServices(
                context = application,
                lifecycleOwner = ProcessLifecycleOwner.get(),
                activityHelper = lifecycleTrackerProvider,
                broadcaster = platformInfo
            ),
            backgroundWork = PushWorkScheduler(
                context = application,
                workManager = WorkManagerFactory.create(application)
            ),
            lifecycleEventFilter = lifecycleTracker,
            clock = { System.currentTimeMillis() }
        ).also {
            // Runs once, inside the initializer, before any reader gets the graph.
            it.initLogging()
        }
    }

    // Falls back to no-op actions when the OS version is not supported
    override val component: ActionProvider by lazy {
        // Checked only on first access and the result kept afterwards; the disabled branch does
        // not build mainComponent through this property.
        if (isOsSupported()) {
            mainComponent.actionProvider
        } else {
            DisabledActionProvider(configuration)
        }
    }

    override val sharedPrefs: SharedPrefs by lazy { SharedPrefs(application) }
    /**
     * All three are lazy, so declaration order does not matter: configStorage pulls in
     * configDataSource, which pulls in sharedPrefs.
     */
    override val repository: ConfigRepository by lazy { ConfigRepositoryImpl(sharedPrefs, configStorage, PlatformConfigSource()) }
    private val configDataSource: ConfigDataSource by lazy { ConfigDataSource(AndroidDeviceIdProvider(application), sharedPrefs, configurationProvider) }
    override val configStorage: ConfigStorage by lazy { ConfigStorage(sharedPrefs, configDataSource) }
    /**
     * One instance serves as both the graph's broadcasts and the platform services' broadcaster.
     */
    private val platformInfo: IntentBroadcaster by lazy {
        IntentBroadcaster(application)
    }
    override val database: DatabaseManagers by lazy { createDatabaseManagers(SqlDatabase(application)) }
    override val fileStorage: FileStorage by lazy { FileStorage(parentFolder = application, dispatchers = dispatchers) }
    override val lifecycleTrackerProvider: ActivityHelper by lazy { ActivityLifecycleTracker() }

}
