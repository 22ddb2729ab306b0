package com.pelveno.core.internal.action.init

import com.pelveno.core.Config
import com.pelveno.core.data.local.config.ConfigMode
import com.pelveno.core.data.local.config.RestConfig
import com.pelveno.core.data.local.sharedpref.SharedPrefs
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.platform.BackgroundWork
import kotlinx.coroutines.withContext

/**
 * Restores the SDK from locally cached state:
 *
 * 1. warm up the background work and local settings off the main thread;
 * 2. read the cached [Config]; without one, wait for the user configuration;
 * 3. restore the cached device id and pass the cached config to [applyConfig].
 */
class BootSdkAction(
    private val backgroundWork: BackgroundWork,
    private val prefs: SharedPrefs,
    private val restConfig: RestConfig,
    private val applyConfig: StartSdkAction,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) {
    suspend operator fun invoke(): Result<Unit> = runner.run("BootSdk") { boot() }

    private suspend fun ActionTrace.boot() {
        // work manager initialization + first local settings load, off the main thread
        runner.run("WarmUpStorage") {
            // Warm-up completes before the cached config is read, so settings are loaded first.
            step("init WorkManager off the main thread") {
                withContext(dispatchers.io) { backgroundWork.initialize() }
            }
            step("load local settings off the main thread") {
                withContext(dispatchers.io) { prefs.loadSettings() }
            }
        }

        // module config (from previous launch)
        val config =
            step(
                "read cached configuration from local settings",
                detail = { if (it == null) "none" else "found" },
            ) {
                // The trace records only whether a config was found, not its contents.
                withContext(dispatchers.io) { prefs.getCachedConfig() }
            }
        // no config? just wait
        if (config == null) {
            logMessage { "no cached configuration, waiting for user configuration" }
            // A missing cache ends boot here without throwing, so the device id is not restored
            // and startSdk is not called.
            return
        }

        // Runs only when a cached config exists, and before startSdk so the restored id is in
        // place when the config is applied.
        step("restore device id from local settings") {
            withContext(dispatchers.io) { restConfig.restoreDeviceId(ConfigMode.CACHE) }
        }
        // apply the cached configuration without persisting it again
        applyConfig.startSdk(config, byUser = false).getOrThrow()
    }
}
