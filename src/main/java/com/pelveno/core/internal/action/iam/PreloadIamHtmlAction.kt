/*
 * Keeps the in-app-message base HTML file in step with the server. Each run first moves any HTML
 * still held in settings into file storage. It then reads the server version with a HEAD request
 * and compares it with the stored version. Only on a mismatch does it download the body with GET,
 * write the file, and record the new version. Any failed stage logs and returns, so the next
 * preload retries.
 */
package com.pelveno.core.internal.action.iam

import com.pelveno.core.data.local.file.FileStorage
import com.pelveno.core.data.local.sharedpref.SharedPrefs
import com.pelveno.core.data.remote.api.ApiContract
import com.pelveno.core.data.remote.api.HttpMethod
import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.action.trace.ActionTrace
import com.pelveno.core.internal.coroutine.Dispatchers
import com.pelveno.core.internal.network.ApiResult
import com.pelveno.core.internal.network.SuspendApiClient
import kotlinx.coroutines.withContext

/**
 * Downloads the in-app-message base HTML when the server reports a version
 * different from the locally stored one.
 */
internal class PreloadIamHtmlAction(
    private val api: SuspendApiClient,
    private val prefs: SharedPrefs,
    private val files: FileStorage,
    private val dispatchers: Dispatchers,
    private val runner: ActionRunner,
) : ShowPostponedAction {

    /**
     * The Result comes from runner.run wrapping the traced preload, not from preload itself.
     */
    override suspend fun showPostponed(): Result<Unit> =
        runner.run("PreloadIamHtml") {
            preload()
        }

    private suspend fun ActionTrace.preload() {
        // Runs before anything else so HTML kept in settings reaches file storage even when a
        // later stage returns early.
        moveHtmlFromSettingsToFile()

        val configuredAddress: String? = step("read base html address from local settings") {
            withContext(dispatchers.io) { prefs.readBaseHtmlAddress() }
        }
        // The same contract serves both the HEAD and GET requests, so the version and the body
        // come from one address.
        val contract = if (configuredAddress == null) {
            ApiContract.DefaultContract
        } else {
            ApiContract.UrlContract(configuredAddress)
        }

        // Null only when the HEAD request fails; a missing header yields the default version
        // instead.
        val serverVersion = readServerVersion(contract) ?: run {
            logMessage { "base html version unknown, keeping current html" }
            return
        }

        val localVersion: String? = step("read base html version from local settings") {
            withContext(dispatchers.io) { prefs.readBaseHtmlVersion() }
        }
        // A missing local version counts as the default, so with no stored version and no version
        // header both sides equal the default and nothing is downloaded.
        if (serverVersion == localVersion ?: BASE_HTML_DEFAULT_VERSION) {
            logMessage { "base html is up to date" }
            return
        }

        val downloaded = step("load base html from server") {
            api.request(
                method = HttpMethod.GET,
                contract = contract,
            )
        }

        if (downloaded is ApiResult.Failure) {
            logMessage { "base html not updated, retrying on next preload" }
            return
        }

        val writeResult = step("save base html to file") {
            files.saveBaseHtml((downloaded as ApiResult.Success).body)
        }

        if (writeResult.isFailure) {
            logMessage { "base html file not written, retrying on next preload" }
            return
        }

        // Saved only after the file write succeeds, so a failed write leaves the old version and
        // forces a retry.
        step("save base html version to local settings") {
            withContext(dispatchers.io) { prefs.saveBaseHtmlVersion(serverVersion) }
        }
    }

    // Moves base html stored in local settings into file storage and clears it from settings.
    private suspend fun ActionTrace.moveHtmlFromSettingsToFile() {
        val html = step("read base html from local settings") {
            withContext(dispatchers.io) { prefs.readBaseHtml() }
        }

        if (html.isBlank()) {
            return
        }

        step("move base html from local settings to file") {
            // Settings are cleared only after a successful save, so a failed write keeps the HTML
            // for the next run.
            if (files.saveBaseHtml(html).isSuccess) {
                withContext(dispatchers.io) { prefs.clearBaseHtml() }
            }
        }
    }

    // Returns null when the server request fails.
    private suspend fun ActionTrace.readServerVersion(
        contract: ApiContract,
    ): String? {
        val result = step("load base html version from server") {
            api.request(
                method = HttpMethod.HEAD,
                contract = contract,
            )
        }

        if (result is ApiResult.Failure) return null

        val headers = (result as ApiResult.Success).headers
        return headers[BASE_HTML_VERSION_HEADER]?.firstOrNull() ?: BASE_HTML_DEFAULT_VERSION
    }

    private companion object {
        private const val BASE_HTML_VERSION_HEADER = "x-amz-meta-version"
        private const val BASE_HTML_DEFAULT_VERSION = "20250307-1527-f34d4c8"
    }
}
