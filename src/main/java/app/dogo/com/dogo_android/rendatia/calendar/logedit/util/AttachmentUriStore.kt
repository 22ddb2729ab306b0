/*
 * Declares suspending calls that store a URI under a string id and fetch a URI by id.
 */
package app.dogo.com.dogo_android.rendatia.calendar.logedit.util

import android.net.Uri

interface AttachmentUriStore {
    suspend fun storeUri(
        id: String,
        uri: Uri,
    ): Uri

    suspend fun fetchUri(id: String): Uri
}
