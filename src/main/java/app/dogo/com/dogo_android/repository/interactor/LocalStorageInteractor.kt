/*
 * Turns dog ids, attachment ids and timestamps into StoragePaths locations, and leaves decoding,
 * reading and writing to LocalStorageService. Most saves decode a content Uri into a bitmap and
 * write it with the given quality settings. The map save takes a bitmap directly, and two saves
 * pass a source string straight to the service. Cached-file and avatar lookups return null when no
 * file exists.
 */
package app.dogo.com.dogo_android.repository.interactor

import android.graphics.Bitmap
import android.net.Uri
import app.dogo.com.dogo_android.service.LocalStorageService
import app.dogo.com.dogo_android.service.LocalStorageService.ImageSaveProperties
import java.io.File

class LocalStorageInteractor(private val storageService: LocalStorageService) {

    /**
     * This uses the same path builder as saveAttachmentImageForWalks, so a walk attachment saved
     * with these ids is found here.
     */
    suspend fun findCachedFile(dogId: String, localId: String): File? {
        val path = StoragePaths.buildAttachmentFile(dogId, localId)
        val file = storageService.resolveFile(path)
        return if (file.exists()) file else null
    }

    fun getDogAvatarUri(dogId: String): Uri? {
        val path = StoragePaths.buildAvatar(dogId)
        // The existence check comes first, so callers get null rather than a Uri to a missing
        // avatar.
        return if (storageService.fileExists(path)) {
            storageService.resolveFileUri(path)
        } else {
            null
        }
    }

    fun getSessionFile(sessionStartTimeMs: Long): File? {
        val path = StoragePaths.buildMovie(sessionStartTimeMs)
        // Whatever prepareExternalFile returns, including null, is passed straight through.
        return storageService.prepareExternalFile(path)
    }

    suspend fun saveAttachmentImage(dogId: String, content: Uri, qualitySettings: ImageSaveProperties): File {
        // An undecodable Uri throws before anything is written.
        val bitmap = storageService.getBitmap(content) ?: throw Exception("No bitmap created")
        val path = StoragePaths.buildLogAttachment(dogId, System.currentTimeMillis())
        storageService.saveImageToFile(bitmap, path, qualitySettings)
        // The File is resolved again from the path, and the Uri from saveImageToFile is dropped.
        return storageService.resolveFile(path)
    }

    suspend fun saveAttachmentImageForWalks(dogId: String, attachementId: String, content: Uri, qualitySettings: ImageSaveProperties): File {
        val bitmap = storageService.getBitmap(content) ?: throw Exception("No bitmap created")
        // Keyed by the caller's id, so saving again with the same ids targets the same path.
        val path = StoragePaths.buildAttachmentFile(dogId, attachementId)
        storageService.saveImageToFile(bitmap, path, qualitySettings)
        return storageService.resolveFile(path)
    }

    suspend fun saveBitmapMapForWalks(dogId: String, id: String, bitmap: Bitmap, qualitySettings: ImageSaveProperties): File {
        // The bitmap arrives ready, so there is no decode step and no decode exception.
        val path = StoragePaths.buildMapTile(dogId, id)
        storageService.saveImageToFile(bitmap, path, qualitySettings)
        return storageService.resolveFile(path)
    }

    suspend fun saveDogAvatar(dogId: String, content: Uri): Uri {
        val bitmap = storageService.getBitmap(content) ?: throw Exception("No bitmap created")
        val path = StoragePaths.buildAvatar(dogId)
        // The path depends only on dogId, so each new avatar targets the path getDogAvatarUri
        // checks, capped at 1920 resolution and quality 80.
        return storageService.saveImageToFile(bitmap, path, ImageSaveProperties(maxResolution = 1920, quality = 80))
    }

    suspend fun saveTempImage(source: String): Uri {
        // Only this save goes through saveImageToGallery.
        return storageService.saveImageToGallery(source, StoragePaths.buildPictureImage(System.currentTimeMillis()), ImageSaveProperties(quality = 100))
    }

    suspend fun saveBitmap(bitmap: Bitmap): Uri {
        val path = StoragePaths.buildShareImage(System.currentTimeMillis())
        return storageService.saveImageToFile(bitmap, path, ImageSaveProperties(quality = 100))
    }

    suspend fun saveFileFromSource(source: String): Uri {
        // Same as saveBitmap, but it takes a source string instead of a decoded bitmap.
        return storageService.saveImageToFile(source, StoragePaths.buildShareImage(System.currentTimeMillis()), ImageSaveProperties(quality = 100))
    }
}
