/*
 * Runs the work done when the app comes to the foreground, as one traced action named
 * "AppForegrounded" whose steps run in a fixed sequence. It sends a resume broadcast, resets data
 * sync, logs an install or update event when the stored app version differs from the installed
 * one, requests the in-app HTML preload, and finally logs a foreground event. The version check
 * and the foreground event are extension functions on ActionTrace, so their steps, messages and
 * events go into the same trace as the rest.
 */
package com.pelveno.core.internal.action.lifecycle

import com.pelveno.core.data.repository.ConfigRepository
import com.pelveno.core.internal.action.iam.InAppPreload
import com.pelveno.core.internal.action.sync.SyncObserver
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.lifecycle.BackgroundTimeTracker
import com.pelveno.core.internal.lifecycle.LifecycleEvents
import com.pelveno.core.internal.platform.AppVersion
import com.pelveno.core.internal.platform.BroadcastSender
import com.pelveno.core.internal.platform.PlatformInfo
import events.Event

internal class AppForegroundedAction(
    private val broadcasts: BroadcastSender,
    private val environment: PlatformInfo,
    private val dataSync: SyncObserver,
    private val configRepository: ConfigRepository,
    private val htmlPreload: InAppPreload,
    private val state: BackgroundTimeTracker,
    private val lifecycleEvents: LifecycleEvents,
    private val clock: () -> Long,
    private val runner: ActionRunner,
) : TrackableLifecycleAction {

    /**
     * Logs the foreground event only when markBackgrounded, given the current clock value, returns
     * a start time; a null result is treated as already being in the foreground and only a message
     * is logged.
     */
    private suspend fun ActionTrace.dispatchForegroundEvent() {
        val backgroundedSince = state.markBackgrounded(clock())
        if (backgroundedSince == null) {
            logMessage { "app already in foreground" }
            return
        }
        lifecycleEvents.log(this, Event.appForegrounded(backgroundedSince))
    }

    /**
     * For example, saved "1.2"/12 with installed "1.3"/13 logs appUpdated carrying both pairs and
     * then stores "1.3"/13, so the next call finds them equal.
     */
    private suspend fun ActionTrace.trackAppVersion() {
        val installed = step("read installed app version", { it.toString() }) { environment.getAppInfo() }
        val saved = step("read saved app version from local settings", { it.toString() }) {
            AppVersion(
                versionName = configRepository.savedVersionName(),
                versionCode = configRepository.savedVersionCode()
            )
        }
        // An empty saved version name means no version was stored yet (first launch)
        if (saved.versionName.isEmpty() || saved != installed) {
            lifecycleEvents.log(
                trace = this,
                lifecycleEvent = if (saved.versionName.isEmpty()) {
                    Event.appInstalled(installed.versionName, installed.versionCode)
                } else {
                    Event.appUpdated(
                        newAppVersionName = installed.versionName,
                        newAppVersionCode = installed.versionCode,
                        oldAppVersionName = saved.versionName,
                        oldAppVersionCode = saved.versionCode
                    )
                }
            )
            // Runs for both install and update, so the installed pair becomes the baseline for the
            // next comparison.
            step("save app version to local settings") {
                configRepository.saveVersionName(installed.versionName)
                configRepository.saveVersionCode(installed.versionCode)
            }
        } else {
            logMessage { "app version unchanged" }
        }
    }

    /**
     * The runner turns the steps into a Result. The version event is logged before the foreground
     * event within the same trace.
     */
    override suspend operator fun invoke(): Result<Unit> = runner.run("AppForegrounded") {
        step("notify app resume receivers", { "receivers=$it" }) {
            broadcasts.send("com.pelveno.app-resume")
        }
        step("schedule outdated data cleanup in local database") {
            dataSync.onReset()
        }
        trackAppVersion()
        step("preload in-app message html") {
            htmlPreload.request()
        }
        dispatchForegroundEvent()
    }
}
