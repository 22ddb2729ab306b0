/*
 * Polls the system for processes in an error state and sends an ANR report when this app's own
 * process is flagged as not responding. startMonitoring schedules checkTask on one background
 * thread with a fixed delay. Each run goes through runAnrCheck, which gets the ActivityManager and
 * passes it to reportErrorStates. That method attaches the main thread's stack trace and uses
 * lastReportedMessage so an unchanged trace is not sent again. Every entry point first asks
 * CrashShield whether this object is marked as crashing, and routes thrown errors to it.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import core.Sdk
import reports.CrashReport
import reports.FileUtils
import shield.CrashShield
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AnrDetector {
    /**
     * Error entries are matched by this uid, so any process running under the app's uid counts.
     */
    private val uid = Process.myUid()

    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var lastReportedMessage = ""
    private val checkTask = Runnable { runAnrCheck() }

    @JvmStatic
    private fun runAnrCheck() {
        if (CrashShield.isObjectCrashing(AnrDetector::class.java)) return
        try {
            val am =
                Sdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            reportErrorStates(am)
        } catch (t: Exception) {
            // Do nothing
        } catch (t: Throwable) {
            // Only non-Exception Throwables reach this clause, because Exceptions are dropped
            // silently by the clause above.
            CrashShield.handleThrowable(t, AnrDetector::class.java)
        }
    }

    @JvmStatic
    public fun reportErrorStates(am: ActivityManager?) {
        if (CrashShield.isObjectCrashing(AnrDetector::class.java)) return
        try {
            // A null manager or a null error list means there is nothing to check.
            val errors = am?.processesInErrorState ?: return
            for (ar in errors) {
                if (ar.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    ar.uid == uid
                ) {
                    val mainThread = Looper.getMainLooper().thread
                    val anrError = FileUtils.getStackTrace(mainThread)
                    // It is updated before sending, so a send that throws still suppresses the
                    // same trace on the next poll.
                    if (anrError != lastReportedMessage && FileUtils.isBlocked(mainThread)) {
                        lastReportedMessage = anrError
                        CrashReport.Builder.createAnrReport(ar.shortMsg, anrError)
                            .send()
                    }
                }
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrDetector::class.java)
        }
    }

    // The first check runs immediately, the next ones every 500 ms
    @JvmStatic
    fun startMonitoring() {
        if (CrashShield.isObjectCrashing(AnrDetector::class.java)) return
        try {
            executor.scheduleWithFixedDelay(checkTask, 0, 500, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrDetector::class.java)
        }
    }
}
