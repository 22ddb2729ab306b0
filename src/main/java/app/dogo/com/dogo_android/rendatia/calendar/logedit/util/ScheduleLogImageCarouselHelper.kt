/*
 * Keeps a Compose snapshot list of carousel image states in step with background uploads that are
 * keyed by a local id. Each added image gets its own async upload in the scope from
 * getCoroutineScope. That upload's Deferred is kept in pendingUploads, and the coroutine itself
 * moves the image's entry from uploading to display or error. Callers then await the uploads to
 * collect remote ids, retry the failures, or rebuild states after recreation through the optional
 * AttachmentRepository. Both collections are shared mutable state, written from those coroutines
 * and from the public methods.
 */
package app.dogo.com.dogo_android.rendatia.calendar.logedit.util

import android.net.Uri
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.dogo.com.dogo_android.rendatia.calendar.logedit.compose.ImageState
import media.MediaSource
import logging.ErrorReporter
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class ScheduleLogImageCarouselHelper(
    imageAttachments: List<ScheduleLogAttachment>,
    private val getCoroutineScope: () -> CoroutineScope,
    private val uploadCallback: suspend (Uri) -> String,
    private val storageService: AttachmentRepository? = null,
) {
    /**
     * Loaded attachments need no upload: each uses the attachment id as both its local and its
     * remote id.
     */
    val imageStates: SnapshotStateList<ImageState> = mutableStateListOf<ImageState>().apply {
        addAll(
            imageAttachments.map { attachment ->
                ImageState.Display.createRemote(localId = attachment.id, url = attachment.url, remoteId = attachment.id)
            }
        )
    }

    /**
     * Holds one Deferred per local id. Finished entries stay until the image is removed, so every
     * await re-reads their results. A reupload replaces the entry for its id.
     */
    private val pendingUploads = mutableMapOf<String, Deferred<State>>()

    fun addImages(uris: List<Uri>) {
        uris.forEach { uri ->
            val localId = UUID.randomUUID().toString()
            uploadImage(localId, uri)
        }
    }

    fun removeImages(localIds: List<String>) {
        // Cancelling and dropping the Deferred keeps a removed image out of later awaits. Loaded
        // remote images have no entry here and are only removed from the list.
        localIds.forEach { localId ->
            pendingUploads.remove(localId)?.cancel()
        }
        imageStates.removeIf { isLocalIdIn(localIds, it) }
    }

    /**
     * Awaits every non-cancelled Deferred. One Error fails the whole call; otherwise it returns
     * the ids of the Success results, and Cancelled results are dropped.
     */
    suspend fun awaitForImageUploads(): List<String> {
        val results = pendingUploads.values
            .filter { !it.isCancelled }
            .awaitAll()
        val errors = results.filterIsInstance<State.Error>()
        if (errors.isNotEmpty()) {
            // Restored errors carry a null cause, so those get the generic exception instead.
            throw AttachmentUploadExceptions(errors.first().cause ?: IllegalStateException("Image upload failed"))
        }
        return results.filterIsInstance<State.Success>().map { it.remoteId }
    }

    suspend fun getImageIds(): List<String> {
        val uploadedLogStates = awaitForImageUploads()
        // The lists can overlap: an upload returning "r1" plus a loaded remote "r1" gives ["r1"]
        // after distinct.
        val alreadyUploaded = imageStates.map { it.image }.filterIsInstance<MediaSource.Remote>().map { it.remoteId }
        val allImagesUploads = uploadedLogStates + alreadyUploaded
        return allImagesUploads.distinct()
    }

    suspend fun retryFailedImageUploads() {
        pendingUploads.values
            .filter { !it.isCancelled }
            .awaitAll()
            .filterIsInstance<State.Error>()
            .forEach { error ->
                val fileUri = storageService?.resolveImageUri(error.localId)
                    ?: error.uri
                reuploadImage(error.localId, fileUri)
            }
    }

    /**
     * Does nothing without a repository. For each entry, a missing local file drops the image and
     * its upload. Otherwise a Deferred that completes at once stands in for the finished or failed
     * upload, so the await and retry methods treat it like a real one.
     */
    suspend fun restoreImageStates(states: List<ImageRestorationData>) {
        val storage = storageService
        if (storage == null) {
            ErrorReporter.log("[ScheduleLogImageCarouselHelper] Cannot restore image states: storageService not provided")
            return
        }

        for (stateUpdate in states) {
            val existingIndex = imageStates.indexOfFirst { it.localId == stateUpdate.localId }
            val uri = storage.resolveImageUri(stateUpdate.localId)

            if (uri == null) {
                ErrorReporter.log("[ScheduleLogImageCarouselHelper] Cannot restore state for localId ${stateUpdate.localId}: Local image file not found. Removing if present.")
                if (existingIndex != -1) {
                    imageStates.removeAt(existingIndex)
                }
                pendingUploads.remove(stateUpdate.localId)?.cancel()
                continue
            }

            // A known remote id means the upload already finished; otherwise it is restored as failed
            val newState = if (stateUpdate.remoteId != null) {
                pendingUploads[stateUpdate.localId] = getCoroutineScope().async {
                    State.Success(remoteId = stateUpdate.remoteId)
                }

                ImageState.Display.createLocal(
                    localId = stateUpdate.localId,
                    uri = uri
                )
            } else {
                // A restored entry with no remote id becomes an Error, so retryFailedImageUploads
                // uploads it again.
                pendingUploads[stateUpdate.localId] = getCoroutineScope().async {
                    State.Error(
                        cause = null,
                        localId = stateUpdate.localId,
                        uri = uri
                    )
                }

                ImageState.UploadError.createError(
                    localId = stateUpdate.localId,
                    uri = uri,
                    cause = null
                )
            }
            upsertImageState(localId = stateUpdate.localId, imageState = newState)
        }
    }

    private fun isLocalIdIn(list: List<String>, state: ImageState): Boolean {
        return state.localId in list
    }

    private fun reuploadImage(localId: String, uri: Uri) {
        uploadImage(localId, uri)
    }

    /**
     * Replaces the entry in place, or inserts it at the front so new images show first.
     */
    private fun upsertImageState(localId: String, imageState: ImageState) {
        val index = imageStates.indexOfFirst { it.localId == localId }
        if (index != -1) {
            imageStates[index] = imageState
        } else {
            imageStates.add(0, imageState)
        }
    }

    private fun uploadImage(localId: String, uri: Uri) {
        val scope = getCoroutineScope()
        pendingUploads[localId] = scope.async {
            // Uses a file the repository already holds for this id, or else the URI that
            // uploadAttachment returns. With no repository, the URI passed in is used as is.
            val localUri = storageService?.let { service ->
                service.resolveImageUri(localId) ?: service.uploadAttachment(localId, uri)
            } ?: uri
            upsertImageState(localId = localId, imageState = ImageState.UpLoading.createLocal(localId, localUri))
            try {
                val remoteId = uploadCallback(localUri)
                upsertImageState(localId, imageState = ImageState.Display.createLocal(localId, localUri))
                return@async State.Success(remoteId)
            } catch (e: CancellationException) {
                return@async State.Cancelled
            } catch (e: Exception) {
                ErrorReporter.error(e, "Failed to upload image")
                upsertImageState(localId, imageState = ImageState.UploadError.createError(localId, localUri, e))
                return@async State.Error(cause = e, localId = localId, uri = localUri)
            }
        }
    }

    private sealed class State {
        data class Success(val remoteId: String) : State()
        data class Error(val cause: Throwable?, val localId: String, val uri: Uri) : State()
        object Cancelled : State()
    }
}
