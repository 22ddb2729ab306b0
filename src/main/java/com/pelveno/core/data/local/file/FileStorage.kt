package com.pelveno.core.data.local.file

import android.content.Context
import com.pelveno.core.internal.coroutine.Dispatchers
import java.io.File
import kotlinx.coroutines.withContext

/** Keeps the in-app messages' base HTML in a file under the app's private files. */
class FileStorage(
    private val parentFolder: Context,
    private val dispatchers: Dispatchers,
) {
    private val baseHtmlFile: File
        get() = File(File(parentFolder.filesDir, FOLDER), BASE_HTML_FILE)

    /** The stored base HTML, empty while none is stored. */
    suspend fun readBaseHtml(): String = withContext(dispatchers.io) {
        baseHtmlFile.takeIf { it.exists() }?.readText() ?: ""
    }

    /** Stores [html]; a failed write comes back as a failure. */
    suspend fun saveBaseHtml(html: String): Result<Unit> = withContext(dispatchers.io) {
        runCatching {
            val file = baseHtmlFile
            file.parentFile?.mkdirs()
            file.writeText(html)
        }
    }

    private companion object {
        const val FOLDER = "pelveno"
        const val BASE_HTML_FILE = "base.html"
    }
}
