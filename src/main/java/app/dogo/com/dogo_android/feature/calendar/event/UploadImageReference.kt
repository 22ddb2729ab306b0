/*
 * Wraps a use case so that uploading an image Uri can be called like a function that returns a
 * string.
 */
package app.dogo.com.dogo_android.feature.calendar.event

import android.net.Uri
import app.dogo.com.dogo_android.feature.calendar.event.domain.EventEntryUseCase

private class UploadImageReference(private val receiver: EventEntryUseCase) {
  suspend operator fun invoke(item: Uri): String = receiver.uploadImage(item)
}
