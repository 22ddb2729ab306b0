/*
 * Describes where a file lives: a folder kind, optional subdirectories, a base name and a content
 * type. resolveFile turns that description into a File under the app's own storage. ContentType
 * supplies the file extension. For images it also carries the Bitmap compression format, so a
 * saved image's name and its encoding come from one choice.
 */
package app.dogo.com.dogo_android.service

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File

data class StoragePath(
    val fileName: String,
    val folderType: FolderType,
    val contentType: ContentType,
    val directories: List<String> = emptyList(),
) {
    /**
     * Sealed, so every content type is one of the two subclasses below.
     */
    sealed class ContentType {
        abstract val extension: String

        data class ImageContentType(
            val imageFormat: ImageFormat,
        ) : ContentType() {
            /**
             * Each format pairs its file extension with its Bitmap.CompressFormat. PNG therefore
             * always gets the "png" extension and PNG encoding.
             */
            enum class ImageFormat(val extension: String, val compressFormat: Bitmap.CompressFormat) {
                JPEG("jpg", Bitmap.CompressFormat.JPEG),
                PNG("png", Bitmap.CompressFormat.PNG),
            }

            override val extension: String = imageFormat.extension
            val compressFormat: Bitmap.CompressFormat = imageFormat.compressFormat

            /**
             * Returns the same value as compressFormat.
             */
            fun toCompressFormat(): Bitmap.CompressFormat = compressFormat
        }

        object VideoContentType : ContentType() {
            override val extension: String = "mp4"
        }
    }

    enum class FolderType {
        Picture,
        Cache,
        Files,
        Movies,
    }

    /**
     * Picture and Movies resolve under app-specific external storage, or under internal storage
     * when external storage is unavailable; Cache and Files resolve under internal storage.
     */
    fun resolveFile(appContext: Context): File {
        // The when covers every FolderType. Adding a new constant will not compile until it is
        // given a base directory here.
        val baseDir =
            when (folderType) {
                FolderType.Picture -> appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    ?: File(appContext.filesDir, Environment.DIRECTORY_PICTURES)
                FolderType.Movies -> appContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                    ?: File(appContext.filesDir, Environment.DIRECTORY_MOVIES)
                FolderType.Cache -> appContext.cacheDir
                FolderType.Files -> appContext.filesDir
            }

        // Example: directories ["dogs", "1"], fileName "avatar", ImageContentType(JPEG) gives
        // "dogs/1/avatar.jpg" relative to baseDir.
        val subPath =
            (directories + "$fileName.${contentType.extension}")
                .joinToString(File.separator)

        // Only builds the path. Neither the subdirectories nor the file are created on disk.
        return File(baseDir, subPath)
    }
}
