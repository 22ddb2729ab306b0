/*
 * Wraps an interactor as a suspend Uri-to-String function, so image uploading can be passed around
 * as a plain function value.
 */
package app.dogo.com.dogo_android.feature.calendar.event

import android.net.Uri
import app.dogo.com.dogo_android.feature.calendar.event.domain.EventEntryDetailsInteractor

// Function reference to the interactor's uploadImage.
internal class ImageUploadReference(
    private val receiver: EventEntryDetailsInteractor,
) : suspend (Uri) -> String {
    override suspend fun invoke(uri: Uri): String = receiver.uploadImage(uri)
}
