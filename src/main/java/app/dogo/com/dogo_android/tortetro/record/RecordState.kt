/*
 * Holds recording-screen state: camera facing, the session file, and the result of a recording or
 * a picked video. A camera recording calls captureRecordingStartTime, then fixFrozenFrame. That
 * call waits for the file named by the start time to be closed, repairs it with frozenFrameFix and
 * posts the result. A library video goes through compressVideo instead. Both paths report into
 * recordingResult, from which recordedVideo and onError are derived.
 */
package app.dogo.com.dogo_android.tortetro.record

import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.FileObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.analytics.ExamEvents
import app.dogo.com.dogo_android.enums.ImageSource
import app.dogo.com.dogo_android.repository.interactor.LocalStorageInteractor
import app.dogo.com.dogo_android.repository.interactor.ScopedInteractor
import app.dogo.com.dogo_android.service.Utilities
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.forwardFailure
import app.dogo.com.dogo_android.util.extensionfunction.forwardSuccess
import app.dogo.com.dogo_android.util.extensionfunction.launchResource
import videorecording.FrozenFrameFix
import app.dogo.trick.TorteTroUploadItem
import livedata.Event
import resource.Resource
import java.io.File
import java.io.IOException

class RecordState(
    val uploadItem: TorteTroUploadItem,
    packageManager: PackageManager,
    private val tracker: AnalyticsTracker,
    private val timeUtils: Utilities,
    private val storageInteractor: LocalStorageInteractor,
    private val videoCompressInteractor: ScopedInteractor,
    private val frozenFrameFix: FrozenFrameFix = FrozenFrameFix(),
) : ViewModel() {

    // Lens used for recording; starts with the back camera
    private var cameraFacing = CameraCharacteristics.LENS_FACING_BACK

    /**
     * @return when device has no front camera this returns false
     */
    val isFrontCameraAvailable = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)

    /**
     * This stays zero until captureRecordingStartTime runs, and getRecordingFile looks up the
     * session file by this value.
     */
    private var recordingStartTime: Long = 0

    var recordingActive = false

    val recordingResult = MutableLiveData<Resource<RecordUiState>>()

    val recordedVideo = Event<RecordUiState>().forwardSuccess(recordingResult)

    val onError = Event<Throwable>().forwardFailure(recordingResult)

    val compressing = MutableLiveData(false)

    // Held here so the observer stays reachable until the recorder closes the file
    private var fileObserver: FileObserver? = null

    /**
     * Errors are wrapped as LoadFailure, so they travel on the same LiveData as successes.
     */
    private fun postError(throwable: Throwable) {
        recordingResult.postValue(Resource.LoadFailure(throwable))
    }

    fun getCameraFacing() = cameraFacing

    fun toggleCamera() {
        tracker.logEvent(ExamEvents.videoExamCameraSwitched.withoutParameters())
        // Any other facing, such as an external lens, is left unchanged, so toggling only flips
        // between front and back.
        cameraFacing = when (cameraFacing) {
            CameraCharacteristics.LENS_FACING_FRONT -> CameraCharacteristics.LENS_FACING_BACK
            CameraCharacteristics.LENS_FACING_BACK -> CameraCharacteristics.LENS_FACING_FRONT
            else -> cameraFacing
        }
    }

    fun fixFrozenFrame() {
        // Loading is posted first, so observers see work in progress while the recorder may still
        // be writing.
        recordingResult.postValue(Resource.Loading)
        // If no file is found, an error is posted at once and the field is set to null.
        fileObserver = getRecordingFile()?.let { file ->
            object : FileObserver(file.absolutePath, FileObserver.CLOSE_WRITE) {
                override fun onEvent(event: Int, path: String?) {
                    // Only a closed write counts; any other event leaves the observer running.
                    if (event != CLOSE_WRITE) return
                    // Watching stops before the fix, so a later close of the same file cannot
                    // start a second fix.
                    stopWatching()
                    try {
                        // This runs on the observer's thread, which is why results are sent with
                        // postValue.
                        val resultFile = frozenFrameFix.fix(file)
                        recordingResult.postValue(
                            Resource.Completed(
                                RecordUiState(
                                    Uri.fromFile(resultFile),
                                    ImageSource.CAMERA
                                )
                            )
                        )
                    } catch (e: IOException) {
                        postError(IllegalArgumentException("No Recording file found"))
                    }
                }
            }.apply { startWatching() }
        } ?: kotlin.run {
            postError(IllegalStateException("Couldn't fix frozen frame"))
            null
        }
    }

    fun captureRecordingStartTime() {
        recordingStartTime = timeUtils.getNowMillis()
    }

    /**
     * Synchronized on this instance. The file depends on recordingStartTime, so
     * captureRecordingStartTime must run first.
     */
    @Synchronized
    fun getRecordingFile(): File? {
        return storageInteractor.getSessionFile(recordingStartTime)
    }

    fun compressVideo(uri: Uri) {
        // The block runs inside launchResource with recordingResult as its target. Its returned
        // state is marked LIBRARY, unlike the CAMERA result of fixFrozenFrame.
        viewModelScope.launchResource(recordingResult) {
            val compressedUri = videoCompressInteractor.compress(uri)
            RecordUiState(compressedUri, ImageSource.LIBRARY)
        }
    }

    /**
     * Carries the video's Uri and whether it came from the camera or the library.
     */
    class RecordUiState(
        val uri: Uri,
        val videoType: ImageSource,
    )

    companion object {
        /**
         * Exposes FileObserver's close-after-write flag, the same event fixFrozenFrame waits for.
         */
        const val CLOSE_WRITE_EVENT = FileObserver.CLOSE_WRITE
    }
}
