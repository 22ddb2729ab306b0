/*
 * Looks up an image Uri by id, which may be null, and uploads a Uri.
 */
package app.dogo.com.dogo_android.rendatia.calendar.logedit.util

import android.net.Uri

interface AttachmentRepository {
    suspend fun resolveImageUri(id: String): Uri?

    suspend fun uploadAttachment(id: String, uri: Uri): Uri
}
