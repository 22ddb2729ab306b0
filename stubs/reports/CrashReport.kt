// Stand-in for the Facebook SDK's instrumentation report (com.facebook.android:facebook-core is not served): an ANR
// report kept as a JSON file under the app's cache; newer reports sort first.
package reports

import java.io.File
import org.json.JSONObject

class CrashReport private constructor(private val file: File?, private val json: JSONObject?) : Comparable<CrashReport> {

    val isValid: Boolean get() = json != null && json.has("timestamp")

    /** Keeps the report for a later upload. */
    fun send() {
        val body = json ?: return
        FileUtils.reportDir()?.let { File(it, "anr_report_${body.optLong("timestamp")}.json").writeText(body.toString()) }
    }

    fun delete(): Boolean = file?.delete() ?: false

    override fun compareTo(other: CrashReport): Int =
        (other.json?.optLong("timestamp") ?: 0L).compareTo(json?.optLong("timestamp") ?: 0L)

    override fun toString(): String = json?.toString() ?: "{}"

    object Builder {
        @JvmStatic
        fun createAnrReport(reason: String?, stackTrace: String): CrashReport =
            CrashReport(null, JSONObject().put("timestamp", System.currentTimeMillis() / 1000).put("reason", reason).put("callstack", stackTrace))

        @JvmStatic
        fun createFromFile(file: File): CrashReport =
            CrashReport(file, runCatching { JSONObject(file.readText()) }.getOrNull())
    }
}
