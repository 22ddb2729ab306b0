/*
 * Applies an SDK configuration, supplied either by the caller or from cache, and brings the SDK's
 * subsystems up in a fixed order. startSdk records trace values and hands off to applyConfig
 * inside an ActionRunner trace. applyConfig adopts the configuration, runs applyOptions as a
 * nested traced action, then syncs the device, opens the init gate, sets in-app pause flags,
 * starts lifecycle tracking and finally executes the cached-interaction task. The byUser flag
 * selects the path: device-id mode setup, device sync and lifecycle tracking happen only for a
 * user configuration. Storage calls run on the io dispatcher and lifecycle tracking on the main
 * dispatcher.
 */
package com.pelveno.core.internal.action.init

import com.pelveno.core.Config
import com.pelveno.core.data.local.config.ConfigMode
import com.pelveno.core.data.local.config.DeviceIdModel
import com.pelveno.core.data.local.config.RestConfig
import com.pelveno.core.data.local.sharedpref.SharedPrefs
import com.pelveno.core.data.repository.ConfigRepository
import com.pelveno.core.internal.action.device.SyncDeviceAction
import com.pelveno.core.internal.action.iam.PauseHandler
import com.pelveno.core.internal.action.interaction.SuspendableTask
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.coroutine.InitGate
import com.pelveno.core.internal.lifecycle.AppLifecycleTracking
import com.pelveno.core.lifecycle.SessionHandler
import com.pelveno.core.view.iam.InAppViewControls
import configuration.SdkConfiguration
import kotlinx.coroutines.withContext

class ApplyConfigAction(
    private val configuration: SdkConfiguration,
    private val restConfig: RestConfig,
    private val configRepository: ConfigRepository,
    private val prefs: SharedPrefs,
    private val sessionHandler: SessionHandler,
    private val registerDevice: SyncDeviceAction,
    private val initGate: InitGate,
    private val pauseInApps: PauseHandler,
    private val iamView: InAppViewControls,
    private val lifecycleTracking: AppLifecycleTracking,
    private val processCachedInteractions: SuspendableTask,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner
) : StartSdkAction {

    override suspend fun startSdk(config: Config, byUser: Boolean): Result<Unit> {
        // The runner wraps the whole sequence under the name ApplyConfig, and its Result is what
        // startSdk returns; the recorded values note only whether a custom device id exists, not
        // the id itself.
        return runner.run("ApplyConfig") { trace ->
            trace.recordValues(
                "source" to if (byUser) "user" else "cache",
                "debug" to config.isDebug,
                "customDeviceId" to (config.customDeviceId != null),
                "sessionDurationMillis" to config.sessionDurationMillis
            )
            applyConfig(trace, config, byUser)
        }
    }

    private suspend fun applyConfig(
        trace: ActionTrace,
        config: Config,
        byUser: Boolean
    ) {
        if (byUser) {
            trace.step("use user configuration") {
                configuration.update(config)
            }
        } else {
            val usedCache = trace.step("use cached configuration") {
                configuration.useCached(config)
            }
            // A false result from useCached ends the run here, so none of the later steps execute
            // for this cached config.
            if (!usedCache) {
                trace.logMessage { "user configuration already in use" }
                return
            }
        }

        runner.run("ApplyConfigOptions") { optionsTrace ->
            applyOptions(optionsTrace, config, byUser)
        }
        if (byUser) {
            registerDevice.execute()
        }
        trace.step("open init gate") {
            initGate.start(byUser)
        }
        pauseInApps.setPaused(config.isInAppPaused)
        trace.step("apply push in-app pause option", { "pushInApps=${config.isPushInAppPaused}" }) {
            iamView.setPaused(config.isPushInAppPaused)
        }
        if (byUser) {
            trace.step("start app lifecycle tracking") {
                withContext(dispatchers.main) {
                    lifecycleTracking.start()
                }
            }
        }

        // Cached interactions run last, after the init gate is open and the pause flags are set.
        processCachedInteractions.execute()
    }

    private suspend fun applyOptions(
        trace: ActionTrace,
        config: Config,
        byUser: Boolean
    ) {
        if (byUser) {
            // A non-null customDeviceId selects CLIENT_UUID; when it is null, ANDROID_ID is used.
            // This mode is set only on the user path.
            val mode = if (config.customDeviceId != null) {
                ConfigMode.CLIENT_UUID
            } else {
                ConfigMode.ANDROID_ID
            }
            trace.step("init device id", { "mode=$mode" }) {
                withContext(dispatchers.io) {
                    restConfig.setDeviceIdMode(mode)
                }
            }
        }
        // The device id is read after the mode is set, and it is saved together with the config in
        // the next step.
        val currentDeviceId: DeviceIdModel = trace.step("wait for device id") {
            withContext(dispatchers.io) {
                configRepository.getDeviceId()
            }
        }
        trace.step("cache configuration in local settings") {
            withContext(dispatchers.io) {
                prefs.saveConfig(currentDeviceId.id, config)
            }
        }
        trace.step("apply session duration") {
            sessionHandler.setSessionTimeout(config.sessionDurationMillis)
        }
    }
}
