/*
 * Turns user-picked content URIs into attachments. getThumbnailFileDetails checks the extension
 * blacklist and the size limit, then fills a KusThumbnailFile with type, name and size.
 * getFileByteArray later reads the content: images other than GIF are decoded, rotated per EXIF
 * and re-encoded as JPEG at quality 70, while other files are copied byte for byte. The size check
 * estimates the result of that same quality-70 step, so the two must change together. It also
 * makes camera temp files, FileProvider URIs and tinted file-type icons, and it shares one context
 * field taken when the object is first used.
 */
package com.kustomer.ui.utils.helpers

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import android.text.format.Formatter
import android.webkit.MimeTypeMap
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import androidx.exifinterface.media.ExifInterface
import com.kustomer.core.KustomerCore
import com.kustomer.core.exception.KusFileNotSupportedException
import com.kustomer.core.exception.KusFileTooLargeException
import com.kustomer.core.utils.log.KusLog
import com.kustomer.ui.ResourceIds
import com.kustomer.ui.model.KusThumbnailFile
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object KusFileUtil {
    /**
     * Read once when the object is first touched; the methods that use this field instead of a
     * parameter all share that context.
     */
    val context = KustomerCore.instance.getContext()
    /**
     * A Double of 5,000,000 bytes, in decimal megabytes; it is compared with a Long size in
     * getThumbnailFileDetails.
     */
    private val MAX_FILE_SIZE = 5 * Math.pow(10.0, 6.0) //5 MB
    /**
     * Matched against the extension MimeTypeMap gives for the MIME type, not the file name. An
     * unknown type maps to null, which is not in the list, so it passes.
     */
    private val extensionBlacklist = listOf(
        "vbs", "exe", "bin", "bat", "chm", "com", "cpl", "crt", "hlp", "hta", "inf", "ins", "isp",
        "jse", "lnk", "mdb", "pcd", "pif", "ps1", "ps2", "reg", "scr", "sct", "shs", "vbe", "vba",
        "wsf", "wsh", "wsl", "msc", "msi", "msp", "mst"
    )

    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName: String = "JPEG_${timeStamp}_"
        // May be null; createTempFile then falls back to the system temp directory.
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        return File.createTempFile(imageFileName, ".jpg", storageDir) // Temporary file
    }

    private fun getCompressedByteArrayFromBitmap(bitmap: Bitmap?): ByteArray? {
        if (bitmap == null) return null
        val outputStream = ByteArrayOutputStream()
        // Quality 70 is the default that getEstimatedCompressedImageSize assumes, so the size
        // limit is checked against this output.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream)
        return outputStream.toByteArray()
    }

    /**
     * Copies the whole stream into memory in 1000-byte chunks. Any failure, including a null uri
     * hitting the !!, is logged and gives null, and the finally block closes both streams in every
     * case.
     */
    private fun getDocumentByteArray(contentResolver: ContentResolver, uri: Uri?): ByteArray? {
        val outputStream = ByteArrayOutputStream()
        var inputStream: InputStream? = null
        try {
            inputStream = contentResolver.openInputStream(uri!!)
            val chunk = ByteArray(1000)
            var bytesRead: Int
            // read returns -1 at end of stream; also keeps the count so only the bytes actually
            // read are written.
            while (inputStream!!.read(chunk, 0, 1000).also {
                    bytesRead = it
                } != -1) {
                outputStream.write(chunk, 0, bytesRead)
            }
            return outputStream.toByteArray()
        } catch (e: FileNotFoundException) {
            KusLog.kusLogError("FileNotFoundException ${e.message}")
            return null
        } catch (e: Exception) {
            KusLog.kusLogError("Exception ${e.message}")
            return null
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close()
                }
                outputStream.close()
            } catch (e: Exception) {
                KusLog.kusLogError("IOException ${e.message}")
            }
        }
    }

    fun getFileByteArray(fileType: String?, uri: Uri?, fileName: String): ByteArray? {
        try {
            if (fileType.isNullOrBlank()) {
                return null
            }
            // For example, "image/png" goes through decode, rotate and compress, while "image/gif"
            // and "application/pdf" are copied raw. A null or blank type returns null without
            // reading anything.
            return if (fileType.contains("image") && !fileType.endsWith("gif")) {
                val bitmap = getBitmapFromUri(context, uri)
                val rotatedBitmap = rotateBitmap(uri, bitmap)
                getCompressedByteArrayFromBitmap(rotatedBitmap)
            } else {
                val contentResolver = context.contentResolver
                getDocumentByteArray(contentResolver, uri)
            }
        } catch (e: Exception) {
            // Errors from decoding or rotating end here, so a caller only sees null.
            KusLog.kusLogError("Error while getting FileByteArray for file $fileName", e)
        }
        return null
    }

    fun getBitmapFromUri(context: Context, uri: Uri?): Bitmap? {
        if (uri == null) {
            return null
        }
        // openFileDescriptor throws if the URI cannot be opened. A null descriptor or undecodable
        // data yields a null bitmap.
        val parcelFileDescriptor: ParcelFileDescriptor? = context.contentResolver.openFileDescriptor(uri, "r")
        val image: Bitmap? = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor?.fileDescriptor)
        parcelFileDescriptor?.close()
        return image
    }

    /**
     * Reads EXIF through a second stream on the same URI. Only the 90, 180 and 270 orientations
     * rotate the image; flips, transposes and missing EXIF all fall to 0.
     */
    private fun rotateBitmap(uri: Uri?, sourceBitmap: Bitmap?): Bitmap? {
        if (sourceBitmap == null) {
            return null
        }
        if (uri == null) {
            return sourceBitmap
        }
        val exif: ExifInterface? = context.contentResolver.openInputStream(uri)?.use { ExifInterface(it) }
        val orientation: Int? = exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

        val rotationAngle = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }

        val targetBitmap =
            if (rotationAngle != 0f) {
                val matrix = Matrix()
                matrix.postRotate(rotationAngle)
                // With 90 or 270, width and height swap: a 4000x3000 source gives a 3000x4000
                // bitmap. The filter flag smooths the resampling.
                Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.width, sourceBitmap.height, matrix, true)
            } else {
                sourceBitmap
            }
        return targetBitmap
    }


    fun getFileTypeDrawable(contentType: String?, context: Context): Drawable? {
        // For example, "application/pdf" maps to "pdf", which gives the pdf icon tinted with the
        // pdf colour. A null or unmapped type falls to the others icon.
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)
        val fileTypeIcon = getFileTypeIcon(extension)
        val fileTypeColor = getFileTypeColor(extension)
        return ContextCompat.getDrawable(context, fileTypeIcon)?.apply {
            DrawableCompat.setTint(this, ContextCompat.getColor(context, fileTypeColor))
        }
    }

    @DrawableRes
    fun getFileTypeIcon(extension: String?) = when (extension) {
        "avi", "mp4", "mov" -> ResourceIds.drawable.ic_kus_video
        "doc", "docx" -> ResourceIds.drawable.ic_kus_word
        "pdf" -> ResourceIds.drawable.ic_kus_pdf
        "txt" -> ResourceIds.drawable.ic_kus_txt
        "xls", "xlsx" -> ResourceIds.drawable.ic_kus_xls
        "zip" -> ResourceIds.drawable.ic_kus_zip
        null -> ResourceIds.drawable.ic_kus_others
        else -> ResourceIds.drawable.ic_kus_others
    }

    @ColorRes
    private fun getFileTypeColor(extension: String?) = when (extension) {
        "avi", "mp4", "mov" -> ResourceIds.color.kusVideoFileColor
        "doc", "docx" -> ResourceIds.color.kusWordFileColor
        "pdf" -> ResourceIds.color.kusPdfFileColor
        "txt" -> ResourceIds.color.kusTextFileColor
        "xls", "xlsx" -> ResourceIds.color.kusExcelFileColor
        "zip" -> ResourceIds.color.kusZipFileColor
        null -> ResourceIds.color.kusOtherFileColor
        else -> ResourceIds.color.kusOtherFileColor
    }

    /**
     * A rough estimate, not a measurement. At the default quality 70 the ratio is 0.25, so a
     * 10,000,000-byte photo counts as 2,500,000 and passes, while a 24,000,000-byte one counts as
     * 6,000,000 and is rejected.
     */
    private fun getEstimatedCompressedImageSize(originalSize: Long, quality: Int = 70): Long {
        // Estimate the compression ratio based on the quality
        val compressionRatio = when {
            quality >= 90 -> 0.50
            quality >= 70 -> 0.25
            quality >= 50 -> 0.15
            else -> 0.10
        }
        return (originalSize * compressionRatio).toLong()
    }

    private fun getMimeType(contentResolver: ContentResolver, uri: Uri): String? {
        return contentResolver.getType(uri)
    }

    private fun isMimeTypeImage(fileMimeType: String?): Boolean {
        return fileMimeType != null && fileMimeType.contains("image")
    }

    @Throws(IOException::class, KusFileNotSupportedException::class, KusFileTooLargeException::class)
    fun getThumbnailFileDetails(
        context: Context,
        uri: Uri
    ): KusThumbnailFile? {
        if (!uri.toString().contains("content")) {

            return null
        }

        val contentResolver = context.contentResolver
        val fileMimeType = getMimeType(contentResolver, uri)

        val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(fileMimeType)
        // Runs before any cursor is opened, so a blacklisted file is rejected without a query.
        if (extensionBlacklist.contains(fileExtension)) {
            throw KusFileNotSupportedException("Files of type $fileMimeType with extension $fileExtension not supported")
        }

        val returnFile = if (isMimeTypeImage(fileMimeType)) {
            val thumbnail: Bitmap? =
                DocumentsContract.getDocumentThumbnail(context.contentResolver, uri, Point(100, 100), null)
            KusThumbnailFile.Image(uri, thumbnail)
        } else {
            KusThumbnailFile.Document(uri)
        }
        returnFile.fileType = fileMimeType

        // A null cursor throws here.
        val returnCursor = context.contentResolver.query(uri, null, null, null, null)!!
        try {
            val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE)
            returnCursor.moveToFirst()
            returnFile.fileName = returnCursor.getString(nameIndex)
            var fileSize = returnCursor.getLong(sizeIndex)
            // Images are compressed in getFileByteArray, so their estimated compressed size is checked
            if (isMimeTypeImage(fileMimeType)) {
                fileSize = getEstimatedCompressedImageSize(fileSize)
            }
            // This throws before fileSize is stored, and the finally block still closes the
            // cursor.
            if (fileSize > MAX_FILE_SIZE) {
                throw KusFileTooLargeException("File size greater than 5 MB")
            }
            returnFile.fileSize = fileSize
            // Gives a readable, locale-formatted string such as "2.50 MB" for the user.
            returnFile.displayFileSize = Formatter.formatFileSize(context, fileSize)
        } finally {
            returnCursor.close()
        }

        return returnFile
    }

    fun getUriFromFile(context: Context, file: File): Uri {
        // The authority is the package name plus ".kustomersdk", and it has to match a
        // FileProvider declared with that authority, or getUriForFile throws.
        return FileProvider.getUriForFile(context,
            context.packageName + ".kustomersdk",
            file)
    }
}
