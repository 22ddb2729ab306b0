// Stand-in for LightCompressor (com.github.AbedElazizShe:LightCompressor, not served).
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.net.Uri
import java.io.File

// No video transcoder here, so "compressing" copies each video unchanged into the app's cache folder and reports the
// copy.
enum class VideoQuality { MEDIUM }

interface CompressionListener {
    fun onStart(index: Int)

    fun onSuccess(index: Int, size: Long, path: String?)

    fun onFailure(index: Int, failureMessage: String)

    fun onProgress(index: Int, percent: Float)

    fun onCancelled(index: Int)
}

object VideoCompressor {
    /**
     * The storage and compression settings are the app's own classes and are not read here. Outputs are named
     * after the input's last path segment.
     */
    @JvmStatic
    fun start(
        context: Context,
        uris: List<Uri>,
        isStreamable: Boolean,
        sharedStorageConfiguration: Any?,
        appSpecificStorageConfiguration: Any?,
        configureWith: Any,
        listener: CompressionListener,
    ) {
        uris.forEachIndexed { index, uri ->
            listener.onStart(index)
            try {
                val input = context.contentResolver.openInputStream(uri) ?: throw IllegalStateException("Can't open $uri")
                val output = File(context.cacheDir, "compressed_${index}_${uri.lastPathSegment ?: "video"}")
                input.use { stream -> output.outputStream().use { stream.copyTo(it) } }
                listener.onProgress(index, 100f)
                listener.onSuccess(index, output.length(), output.path)
            } catch (e: Exception) {
                listener.onFailure(index, e.message ?: e.toString())
            }
        }
    }
}
