/*
 * Builds StoragePath descriptors for dog log attachments, map tiles, avatars and timestamp-named
 * media. Each pairs a file name with a folder type and an image or video content type. Dog-scoped
 * files also get directories under the dog id.
 */
package app.dogo.com.dogo_android.repository.interactor

import app.dogo.com.dogo_android.service.StoragePath

object StoragePaths {
    /**
     * The timestamp alone is the file name, so equal timestamps for one dog give the same path;
     * for example, dog d1 and timestamp 42 give JPEG file 42 under d1/logs/attachments.
     */
    fun buildLogAttachment(dogId: String, timestamp: Long): StoragePath =
        StoragePath(
            fileName = "$timestamp",
            folderType = StoragePath.FolderType.Files,
            contentType = StoragePath.ContentType.ImageContentType(StoragePath.ContentType.ImageContentType.ImageFormat.JPEG),
            directories = listOf(dogId, "logs", "attachments"))

    /**
     * Map tiles go to the cache folder as PNG under dogId/logs/map, apart from the JPEG
     * attachments.
     */
    fun buildMapTile(dogId: String, attachmentId: String): StoragePath =
        StoragePath(attachmentId,
                        folderType = StoragePath.FolderType.Cache,
                        contentType = StoragePath.ContentType.ImageContentType(StoragePath.ContentType.ImageContentType.ImageFormat.PNG),
                        directories = listOf(dogId, "logs", "map"))

    /**
     * Same folder, format and directories as buildLogAttachment, but named by attachment id
     * instead of timestamp.
     */
    fun buildAttachmentFile(dogId: String, attachmentId: String): StoragePath =
        StoragePath(attachmentId, StoragePath.FolderType.Files, StoragePath.ContentType.ImageContentType(StoragePath.ContentType.ImageContentType.ImageFormat.JPEG), listOf(dogId, "logs", "attachments"))

    /**
     * The fixed name avatar means each dog id maps to exactly one avatar path.
     */
    fun buildAvatar(dogId: String): StoragePath =
        StoragePath("avatar", StoragePath.FolderType.Files, StoragePath.ContentType.ImageContentType(StoragePath.ContentType.ImageContentType.ImageFormat.JPEG), listOf(dogId))

    /**
     * These paths have no directories, and distinct prefixes keep one timestamp from colliding
     * across kinds; for example, 7 gives image_7, share_image_7 and dogo_7.
     */
    fun buildPictureImage(timestamp: Long): StoragePath =
            StoragePath("image_$timestamp", StoragePath.FolderType.Picture, StoragePath.ContentType.ImageContentType(StoragePath.ContentType.ImageContentType.ImageFormat.PNG))

    fun buildShareImage(timestamp: Long): StoragePath =
            StoragePath("share_image_$timestamp", StoragePath.FolderType.Cache, StoragePath.ContentType.ImageContentType(StoragePath.ContentType.ImageContentType.ImageFormat.PNG))

    fun buildMovie(timestamp: Long): StoragePath =
            StoragePath("dogo_$timestamp", StoragePath.FolderType.Movies, StoragePath.ContentType.VideoContentType)
}
