/*
 * Wraps a callback-based video compressor in a suspend function. compress hands one uri to
 * compressWithCallbacks, which starts VideoCompressor at medium quality with a fixed output file
 * name. On success the returned file path is turned into a content uri through FileProvider before
 * the caller resumes, and on failure the caller resumes with the exception.
 */
package app.dogo.com.dogo_android.repository.interactor

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import app.dogo.com.dogo_android.util.extensionfunction.VideoCompressListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import compression.CompressionConfig
import compression.StorageConfig
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ScopedInteractor(private val context: Context) {

    private fun compressWithCallbacks(
        uri: Uri,
        onSuccess:(s: String) -> Unit,
        onError: (exception: Exception)->Unit
    ) {
        val uris = listOf(uri)
        val tag = StorageConfig("compress")
        val names = listOf("compressed_video.mp4")
        val quality = VideoQuality.MEDIUM


        VideoCompressor.start(
            context,
            uris,
            true,
            null,
            tag,
            CompressionConfig(quality, false, 1, false, false, names = names),
            VideoCompressListener(
                onSuccess = {
                    onSuccess(it)
                },
                onFailure = {
                    onError(it)
                }
            )
        )
    }

    /**
     * getUriForFile throws IllegalArgumentException unless this authority matches a FileProvider
     * declared for the app and the path lies under that provider's configured paths.
     */
    private fun toContentUri(path: String): Uri = FileProvider.getUriForFile(
        context,
        "app.dogo.com.dogo_android.provider",
        File(path)
    )

    // Compresses the video at the given uri and returns a content uri of the compressed file.
    suspend fun compress(uri: Uri): Uri {
        // The caller stays suspended until the listener calls one of the two callbacks, and
        // resuming the same continuation a second time would throw.
        return suspendCoroutine<Uri> { continuation ->
            compressWithCallbacks(uri, {path ->
                continuation.resume(toContentUri(path))
            }) { error ->
                continuation.resumeWithException(error)
            }
        }
    }

}
