/*
 * Starts ANR handling once per process. start may upload saved ANR reports, then begins
 * AnrDetector polling. sendReports loads the report files, keeps the valid ones, orders them with
 * CrashReport.compareTo and uploads at most five in one request. The upload callback deletes the
 * loaded reports only after a success response. Each method returns early when CrashShield marks
 * this object as crashing.
 */
package app.anr

import core.GraphResponse
import core.Sdk
import features.FeatureManager
import reports.CrashReport
import reports.FileUtils
import shield.CrashShield
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean

internal object AnrReporter {
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun start() {
        if (CrashShield.isObjectCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            // The flag is set before any work, so a later call returns even if the first call
            // failed partway.
            if (started.getAndSet(true)) {
                return
            }
            if (Sdk.isAnrReportEnabled()) {
                sendReports()
            }
            // Monitoring starts whether or not saved reports were uploaded.
            AnrDetector.startMonitoring()
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (CrashShield.isObjectCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            if (FeatureManager.isAnrReportingDisabled()) {
                return
            }
            val validReports = FileUtils.listAnrReportFiles()
                .map { file -> CrashReport.Builder.createFromFile(file) }
                .filter { report -> report.isValid }
                .sortedWith { o1, o2 -> compareReports(o1, o2) }
            val reports = JSONArray()
            // For example, 8 valid reports send indices 0 to 4, while 3 valid reports send all
            // three.
            for (i in 0 until minOf(validReports.size, 5)) {
                reports.put(validReports[i])
            }

            // Upload a sequence of reports.
            FileUtils.uploadReports(
                "anr_reports", reports
            ) { response -> handleUploadResponse(validReports, response) }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrReporter::class.java)
        }
    }

    @JvmStatic
    private fun compareReports(o1: CrashReport, o2: CrashReport): Int {
        if (CrashShield.isObjectCrashing(AnrReporter::class.java)) {
            return 0
        }
        return try {
            o1.compareTo(o2)
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrReporter::class.java)
            // Returning 0 treats the pair as equal, so sorting can go on after a failure.
            0
        }
    }

    @JvmStatic
    private fun handleUploadResponse(validReports: List<CrashReport>, response: GraphResponse) {
        if (CrashShield.isObjectCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            try {
                // Success needs no error, a non-null JSON body and a true "success" value. A null
                // body returns early and keeps the files. A missing or non-boolean field throws
                // JSONException, which is swallowed, so the files are also kept.
                val success =
                    response.error == null && (response.jsonObject ?: return)
                        .getBoolean("success")
                if (!success) {
                    return
                }
                for (report in validReports) {
                    report.delete()
                }
            } catch (e: JSONException) {
                // swallow
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrReporter::class.java)
        }
    }
}
