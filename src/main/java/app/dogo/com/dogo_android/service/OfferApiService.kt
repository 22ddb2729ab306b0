package app.dogo.com.dogo_android.service

import android.content.Context
import android.net.Uri
import app.dogo.com.dogo_android.R
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.util.concurrent.Executor

/**
 * Uploads trainer-feedback videos to the exam video bucket, under {dogId}/{trickId}/{submissionId}.mp4.
 */
class OfferApiService(private val context: Context) {

    /**
     * An upload's states: progress while it runs, then UploadStarted (the file is stored and the
     * submission can be made) or a failure.
     */
    sealed class UploadState<out T> {
        class UploadSuccess(val percentComplete: Int) : UploadState<Nothing>()

        class UploadStarted<T>(val result: T) : UploadState<T>()

        class UploadFailure(val error: Throwable) : UploadState<Nothing>()
    }

    /**
     * The flow ends after the stored or failed state; the listeners run on [executor].
     */
    fun uploadVideo(
        executor: Executor,
        uri: Uri,
        dogId: String,
        trickId: String,
        submissionId: String,
    ): Flow<UploadState<Uri>> = callbackFlow {
        val reference = FirebaseStorage.getInstance(context.getString(R.string.exam_video_bucket))
            .getReference(dogId).child(trickId).child("$submissionId.mp4")
        val task = reference.putFile(uri, StorageMetadata.Builder().setContentType("video/mp4").build())
        task.addOnProgressListener(executor) { snapshot ->
            if (snapshot.totalByteCount > 0) {
                trySend(UploadState.UploadSuccess((100 * snapshot.bytesTransferred / snapshot.totalByteCount).toInt()))
            }
        }
        task.addOnSuccessListener(executor) {
            trySend(UploadState.UploadStarted(uri))
            close()
        }
        task.addOnFailureListener(executor) { error ->
            trySend(UploadState.UploadFailure(error))
            close()
        }
        awaitClose { task.cancel() }
    }
}
