// Stand-in for the Facebook SDK's instrumentation files and upload (com.facebook.android:facebook-core is not served):
// reports live in a folder only once the SDK has an application, and with no Graph server an upload answers an error.
package reports

import core.GraphResponse
import core.Sdk
import java.io.File
import org.json.JSONArray

object FileUtils {
    internal fun reportDir(): File? =
        runCatching { File(Sdk.getApplicationContext().cacheDir, "instrument").apply { mkdirs() } }.getOrNull()

    @JvmStatic
    fun listAnrReportFiles(): List<File> =
        reportDir()?.listFiles { file -> file.name.startsWith("anr_report_") }?.toList().orEmpty()

    @JvmStatic
    fun getStackTrace(thread: Thread): String = thread.stackTrace.joinToString("\n") { it.toString() }

    @JvmStatic
    fun isBlocked(thread: Thread): Boolean = thread.state == Thread.State.BLOCKED

    @JvmStatic
    fun uploadReports(type: String, reports: JSONArray, callback: (GraphResponse) -> Unit) {
        callback(GraphResponse(null, "No server takes $type (${reports.length()} reports)"))
    }
}
