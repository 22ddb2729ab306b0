package app.dogo.com.dogo_android.service

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.core.graphics.scale
import androidx.exifinterface.media.ExifInterface
import app.dogo.com.dogo_android.service.StoragePath.ContentType
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.fileUri
import coil3.imageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.target.Target
import coil3.toBitmap
import java.io.File
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Service for managing local file storage operations.
 *
 * Provides:
 * - Loading bitmaps from URIs (handling EXIF rotation)
 * - Saving images to files and to the media library (gallery)
 * - External storage operations
 *
 * Suspending I/O operations run on the given dispatcher.
 */
class LocalStorageService(
    private val appContext: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    private val contentResolver = appContext.contentResolver

    // region Properties

    data class ImageSaveProperties(
        val maxResolution: Int? = null,
        val quality: Int = 100
    ) {
        /**
         * quality is passed to Bitmap.compress (0 to 100) and is ignored by lossless formats such
         * as PNG; a null maxResolution keeps the original size.
         */
        companion object {
            private val DEFAULT = ImageSaveProperties()
        }
    }

    // endregion

    // region File Operations

    /**
     * Check if a file exists at the given storage path.
     */
    fun fileExists(path: StoragePath): Boolean = path.resolveFile(appContext).exists()

    /**
     * Load a bitmap from a URI, applying EXIF orientation correction.
     */
    suspend fun getBitmap(uri: Uri): Bitmap? = withContext(dispatcher) {
        try {
            // First, decode the bitmap without orientation info
            val bitmap = contentResolver.openInputStream(uri)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream)
            } ?: return@withContext null

            // Then read EXIF orientation and apply rotation/flip
            val orientation = contentResolver.openInputStream(uri)?.use { inputStream ->
                ExifInterface(inputStream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            } ?: ExifInterface.ORIENTATION_NORMAL

            applyExifOrientation(bitmap, orientation)
        } catch (e: Exception) {
            // Any failure is reported without rethrowing, and the caller gets null.
            AnalyticsTracker.recordException(e, false)
            null
        }
    }

    /**
     * Resolve a storage path to a File object.
     */
    fun resolveFile(path: StoragePath): File = path.resolveFile(appContext)

    /**
     * Resolve a storage path to a file URI, or null if the file does not exist.
     */
    fun resolveFileUri(path: StoragePath): Uri? {
        val file = path.resolveFile(appContext)
        return if (file.exists()) Uri.fromFile(file) else null
    }

    // endregion

    // region External Storage

    /**
     * Prepare a file location in external storage.
     */
    fun prepareExternalFile(path: StoragePath): File? {
        val file = path.resolveFile(appContext)
        // Parent directories are created only when the storage holding this file is mounted;
        // otherwise the failure is reported and null returned.
        if (Environment.getExternalStorageState(file) == Environment.MEDIA_MOUNTED) {
            file.parentFile?.mkdirs()
            return file
        } else {
            AnalyticsTracker.recordException(Exception("External storage not mounted"), false)
            return null
        }
    }

    // endregion

    // region Save Operations

    /**
     * Save a bitmap to the local file system at the given storage path.
     */
    suspend fun saveImageToFile(bitmap: Bitmap, path: StoragePath, properties: ImageSaveProperties): Uri {
        return withContext(dispatcher) {
            val contentType = path.contentType
            // Non-image paths are rejected before any directory or file is created.
            if (contentType !is ContentType.ImageContentType) {
                throw Exception("Can only save bitmaps to image files")
            }

            val file = path.resolveFile(appContext)

            // Create directory if it doesn't exist
            file.parentFile?.mkdirs()

            val compressFormat = contentType.toCompressFormat()

            // The bitmap is scaled and compressed while the file stream is open; the URI is built
            // inside use, so the stream is closed before it is returned.
            file.outputStream().use { out ->
                // Scale bitmap to requested resolution
                val resizedBitmap = scaleBitmap(bitmap, properties.maxResolution)

                resizedBitmap.compress(compressFormat, properties.quality, out)
                fileUri(appContext, file)
            }
        }
    }

    /**
     * Download an image from a URL, save it at the given storage path and return its FileProvider URI.
     */
    suspend fun saveImageToFile(url: String, path: StoragePath, properties: ImageSaveProperties): Uri {
        return withContext(dispatcher) {
            val contentType = path.contentType
            if (contentType !is ContentType.ImageContentType) {
                throw Exception("Can only save bitmaps to image files")
            }

            val file = path.resolveFile(appContext)
            file.parentFile?.mkdirs()

            val compressFormat = contentType.toCompressFormat()

            // Unlike the bitmap overload, this returns a FileProvider content URI rather than the
            // result of fileUri.
            file.outputStream().use { out ->
                val request = ImageRequest.Builder(appContext)
                    .data(url)
                    .target(object : Target {
                        override fun onSuccess(result: coil3.Image) {
                            val resizedBitmap = scaleBitmap(result.toBitmap(), properties.maxResolution)
                            resizedBitmap.compress(compressFormat, properties.quality, out)
                        }

                        override fun onError(error: coil3.Image?) {}
                        override fun onStart(placeholder: coil3.Image?) {}
                    })
                    .build()

                // execute suspends until the request finishes, so onSuccess writes to out while
                // the stream is still open; use closes it only after that.
                if (appContext.imageLoader.execute(request) is ErrorResult) {
                    file.delete()
                    throw IOException("Failed to load image")
                }

                // The authority must match the FileProvider declared for the app, or getUriForFile
                // throws.
                FileProvider.getUriForFile(
                    appContext,
                    "app.dogo.com.dogo_android.provider",
                    file
                )
            }
        }
    }

    /**
     * Save an image from a URL to System.MediaStore.Images.Media for public gallery access.
     * Uses MediaStore API for Android 10+, or a FileProvider file for older versions.
     *
     * @param url Image URL to download
     * @param path Storage path configuration for gallery operation
     * @param properties Save properties (quality, resolution)
     * @return Uri of the saved image
     * @throws Exception if save fails
     */
    suspend fun saveImageToGallery(url: String, path: StoragePath, properties: ImageSaveProperties): Uri {
        return withContext(dispatcher) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ - use MediaStore
                saveToMediaStore(url, path, properties)
            } else {
                // Android 9 and below - fall back to regular file save
                saveImageToFile(url, path, properties)
            }
        }
    }

    /**
     * Saves an image to MediaStore.Images.Media (Android 10+)
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private suspend fun saveToMediaStore(url: String, path: StoragePath, properties: ImageSaveProperties): Uri {
        val contentName = path.fileName

        val mediaValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, contentName)
            // PNG is hard-coded here to match the PNG compression below, whatever content type the
            // path declares.
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            // IS_PENDING hides the entry from other apps until the bytes are written.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }

        val resolver = appContext.contentResolver
        val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaValues)
            ?: throw IOException("Failed to create MediaStore entry")

        try {
            resolver.openOutputStream(imageUri)?.use { out: OutputStream ->
                loadAndCompress(url, out, Bitmap.CompressFormat.PNG, properties)
            } ?: throw IOException("Failed to open output stream")

            // Values are cleared so the update changes only IS_PENDING and does not re-send the
            // name or path.
            mediaValues.clear()
            mediaValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(imageUri, mediaValues, null, null)

            return imageUri
        } catch (e: Exception) {
            // Clean up on failure
            resolver.delete(imageUri, null, null)
            throw e
        }
    }

    /**
     * Loads an image from URL and compresses it to the output stream
     */
    private suspend fun loadAndCompress(
        url: String,
        outputStream: OutputStream,
        format: Bitmap.CompressFormat,
        properties: ImageSaveProperties
    ) {
        val request = ImageRequest.Builder(appContext)
            .data(url)
            .target(object : Target {
                override fun onSuccess(result: coil3.Image) {
                    val bitmap = result.toBitmap()
                    val processedBitmap = scaleBitmap(bitmap, properties.maxResolution)

                    processedBitmap.compress(format, properties.quality, outputStream)
                }

                override fun onError(error: coil3.Image?) {}
                override fun onStart(placeholder: coil3.Image?) {}
            })
            .build()

        if (appContext.imageLoader.execute(request) is ErrorResult) {
            throw IOException("Failed to load image")
        }
    }

    /**
     * Scales bitmap to the specified resolution, or copies it when no resolution is given
     */
    private fun scaleBitmap(bitmap: Bitmap, maxResolution: Int?): Bitmap {
        return maxResolution?.let { maxRes ->
            val width = bitmap.width
            val height = bitmap.height
            val newWidth: Int
            val newHeight: Int

            // The longer side becomes maxRes and the other keeps the aspect ratio with integer
            // division, e.g. 4000x3000 at 1000 gives 1000x750. Square images take the else branch.
            // Images smaller than maxRes are enlarged.
            if (width > height) {
                newWidth = maxRes
                newHeight = (height * maxRes / width)
            } else {
                newHeight = maxRes
                newWidth = (width * maxRes / height)
            }

            bitmap.scale(newWidth, newHeight, false)
        } ?: Bitmap.createBitmap(bitmap)
    }

    // endregion

    // region EXIF Handling

    /**
     * Apply EXIF orientation to a bitmap, rotating or flipping as needed.
     */
    private fun applyExifOrientation(bitmap: Bitmap, orientation: Int): Bitmap {
        val matrix = Matrix()

        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
            // postScale applies after the rotation, so the order matters: rotate 90, then mirror
            // horizontally.
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.postRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.postRotate(-90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            else -> return bitmap
        }

        return try {
            // filter = true gives bilinear sampling for the transformed bitmap.
            val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            // The original is recycled only when a new bitmap was produced, so the returned one is
            // never recycled.
            if (rotated != bitmap) {
                bitmap.recycle()
            }
            rotated
        } catch (e: OutOfMemoryError) {
            AnalyticsTracker.recordException(e, false)
            bitmap
        }
    }

    // endregion

    companion object
}
