/*
 * Records a video from the device camera into a file supplied by the view model, or accepts a
 * short video picked from the gallery, then hands the result on to playback. The camera path runs
 * as one chain: onResume or onSurfaceTextureAvailable calls openCamera, its onOpened callback
 * sizes the preview and calls startCaptureSession, prepareRecorder configures MediaRecorder, and
 * once the session is configured a preview-only repeating request runs and the record button is
 * enabled. startRecording starts the recorder and widens the repeating request to the recording
 * surface as well. stopRecording, onPause and camera switching all go through releaseCamera, which
 * tears everything down and clears recordingActive so openCamera can run again.
 */
package app.dogo.com.dogo_android.tortetro.record

import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.OutputConfiguration
import android.hardware.camera2.params.SessionConfiguration
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.dogo.com.dogo_android.service.RemoteConfigReader
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tortetro.playback.TorteTroPlaybackScreen
import app.dogo.com.dogo_android.util.extensionfunction.navigate
import app.dogo.com.dogo_android.util.extensionfunction.popBackStack
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.extensionfunction.showToast
import app.dogo.com.dogo_android.util.navigation.NavigationScreen
import app.dogo.databinding.VideoRecordBinding
import app.dogo.trick.TorteTroSubmitListener
import app.dogo.trick.TorteTroViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.R
import java.io.IOException
import kotlin.math.abs

class TorteTroRecordFragment : Fragment(), RecordHandler{

    /**
     * Throws if the fragment was created without a TorteTroRecordScreen under "SCREEN_KEY".
     */
    val screenArgs: TorteTroRecordScreen
        get() = getParcelableArg("SCREEN_KEY")!!

    private lateinit var binding: VideoRecordBinding

    /**
     * The upload item from the screen arguments is passed as the Koin parameter when the view
     * model is created.
     */
    val viewModel: RecordState by viewModel { parametersOf(screenArgs.uploadItem) }
    val navigationViewModel: TorteTroViewModel by activityViewModel()

    private val trainingService: RemoteConfigReader by inject()

    /**
     * Set only in onOpened. The size and orientation helpers read its id with !!, so they may only
     * run after the camera has opened.
     */
    private var cameraDevice: CameraDevice? = null
    private var previewSurface: Surface? = null

    private var captureSession: CameraCaptureSession? = null

    private var mediaRecorder: MediaRecorder? = null
    /**
     * Either a persistent input surface created before prepare, or on listed models the recorder's
     * own surface read after prepare.
     */
    private var recordingSurface: Surface? = null

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        openCamera()
    }

    @Synchronized
    private fun openCamera() {
        // recordingActive is set before the asynchronous open and cleared only in releaseCamera.
        // This stops onResume and onSurfaceTextureAvailable from both opening the camera.
        if (!binding.previewTexture.isAvailable || viewModel.recordingActive) {
            return
        }

        viewModel.recordingActive = true

        val cameraManager = requireContext().getSystemService<CameraManager>()
        val cameraId =
            cameraManager?.let { findCameraId(lens = viewModel.getCameraFacing(), cameraManager) }
        if (cameraId != null && cameraManager != null) {
            try {
                // With a null handler, the callbacks are delivered on the looper of the calling
                // thread.
                cameraManager.openCamera(cameraId, object : CameraDevice.StateCallback() {
                    override fun onOpened(camera: CameraDevice) {
                        cameraDevice = camera

                        // The preview size is matched to the texture view's current dimensions, so
                        // the view must already be laid out, which the isAvailable check above
                        // ensures.
                        val size = getPreviewSize(cameraManager)
                        if (size == null) {
                            Toast.makeText(context, R.string.generic_error, Toast.LENGTH_LONG).show()
                            closeScreen()
                        } else {
                            // The buffer size must be set before the Surface is wrapped, otherwise
                            // the preview streams at the texture's default size.
                            val surface = binding.previewTexture.surfaceTexture
                            surface?.setDefaultBufferSize(size.width, size.height)
                            previewSurface = Surface(surface)
                            startCaptureSession(cameraManager)
                        }
                    }

                    override fun onDisconnected(camera: CameraDevice) {
                        reportError(R.string.generic_error, IllegalStateException("Camera disconnected"))
                        closeScreen()
                    }

                    override fun onError(camera: CameraDevice, error: Int) {
                        reportError(R.string.generic_error, Exception("Camera error $error"))
                        closeScreen()
                    }
                }, null)

            } catch (e: Exception) {
                reportError(R.string.generic_error, Exception("Couldn't open camera", e))
                closeScreen()
            }
        } else {
            reportError(R.string.generic_error, IllegalStateException("Missing selected camera"))
            closeScreen()
        }
    }

    @Synchronized
    private fun startCaptureSession(cameraManager: CameraManager) {
        // The recorder must be prepared before the session is created, because the session's
        // outputs include recordingSurface.
        if (!prepareRecorder(cameraManager)) {
            return
        }
        try {
            val surfaces = listOf(previewSurface, recordingSurface)
            createCaptureSession(surfaces, object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                    // If the surface was released while configuration was pending, the session is
                    // left unused and the record button stays disabled.
                    val surface = previewSurface ?: return

                    captureSession = cameraCaptureSession
                    // Only the preview is targeted here. Frames reach the recorder only after
                    // startRecording re-issues the request with both surfaces.
                    startRepeatingRequest(cameraCaptureSession, surface)
                    enableRecordButton(true)
                }

                override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                    reportError(R.string.generic_error, Exception("Couldn't configure camera capture session"))
                    closeScreen()
                }
            })
        } catch (e: Exception) {
            reportError(R.string.generic_error, Exception("Couldn't create camera capture session", e))
            closeScreen()
        }
    }

    @Synchronized
    private fun startRepeatingRequest(
        session: CameraCaptureSession,
        vararg surfaces: Surface
    ) {
        try {
            // TEMPLATE_RECORD is used for the preview-only request as well, so both requests share
            // the same capture settings.
            val builder = session.device.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
            surfaces.forEach { surface -> builder.addTarget(surface) }
            // A new repeating request replaces the previous one on the same session. This is how
            // startRecording adds the recording surface without recreating the session.
            session.setRepeatingRequest(
                builder.build(),
                object : CameraCaptureSession.CaptureCallback() {
                    override fun onCaptureFailed(
                        session: CameraCaptureSession,
                        request: CaptureRequest,
                        failure: CaptureFailure
                    ) {
                        // Individual frame failures are only tracked. They do not end the session
                        // or close the screen.
                        AnalyticsTracker.trackError(
                            Exception("Camera capture failure ${failure.reason}")
                        )
                    }
                },
                null
            )
        } catch (e: Exception) {
            reportError(R.string.generic_error, Exception("Couldn't start camera capture", e))
            closeScreen()
        }
    }

    @Synchronized
    private fun prepareRecorder(cameraManager: CameraManager): Boolean {
        // A missing microphone only shows a toast. Recording continues as video only, and every
        // audio setter below is skipped.
        val hasAudio = hasAudioInput()
        if (!hasAudio) {
            reportError(R.string.audio_unavailable_error, Exception("Audio unavailable"))
        }

        viewModel.captureRecordingStartTime()

        mediaRecorder = createMediaRecorder()
        mediaRecorder?.setOnErrorListener { _, what, extra -> logRecorderEvent(what, extra) }
        mediaRecorder?.setOnInfoListener { _, what, extra -> logRecorderEvent(what, extra) }

        // MediaRecorder enforces its call order: sources first, then the output format, then
        // encoders and sizes, then the output file, and prepare last. Reordering these calls makes
        // the recorder throw an IllegalStateException.
        if (hasAudio) {
            mediaRecorder?.setAudioSource(MediaRecorder.AudioSource.MIC)
        }
        mediaRecorder?.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        mediaRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)

        if (hasAudio) {
            mediaRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder?.setAudioEncodingBitRate(128_000)
        }
        mediaRecorder?.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        mediaRecorder?.setVideoFrameRate(30)
        mediaRecorder?.setVideoEncodingBitRate(1_200_000)

        // For example, a camera offering 1280x720 gives exactly 921,600 pixels, matching
        // desiredSize in chooseVideoSize, so it wins over 1920x1080.
        val videoSize = chooseVideoSize(cameraManager)
        if (videoSize == null) {
            reportError(R.string.generic_error, IllegalStateException("No Recording file found"))
            closeScreen()
            return false
        }
        mediaRecorder?.setVideoSize(videoSize.width, videoSize.height)
        val file = viewModel.getRecordingFile() ?: run {
            reportError(R.string.recording_file_error, IllegalStateException("No Recording file found"))
            closeScreen()
            return false
        }
        mediaRecorder?.setOutputFile(file.path)
        mediaRecorder?.setOrientationHint(getSensorOrientation(cameraManager))

        // The persistent input surface must be attached before prepare. On listed models the
        // recorder's own surface exists only after prepare succeeds.
        if (!isPersistentSurfaceDevice()) {
            recordingSurface = MediaCodec.createPersistentInputSurface()
            mediaRecorder?.setInputSurface(recordingSurface!!)
        }

        try {
            mediaRecorder?.prepare()

            if (isPersistentSurfaceDevice()) {
                recordingSurface = mediaRecorder?.surface
            }
        } catch (e: IOException) {
            reportError(R.string.generic_error, Exception("Couldn't prepare media recorder", e))
            closeScreen()
            return false
        }

        return true
    }

    @Synchronized
    override fun startRecording() {
        // The compressing flag is how releaseCamera knows the recorder was started and must be
        // stopped before it is released.
        viewModel.compressing.value = true

        mediaRecorder?.start()
        val session = captureSession

        val previewSurface = previewSurface
        val recordingSurface = recordingSurface
        // If any surface or the session has not been set up yet, the recorder has already been
        // started. The error path then leaves stopping it to releaseCamera.
        if (previewSurface != null && recordingSurface != null && session != null) {
            startRepeatingRequest(session, previewSurface, recordingSurface)
        } else {
            reportError(R.string.generic_error, IllegalStateException("Recording could not be started"))
            closeScreen()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VideoRecordBinding.inflate(inflater, container, false).apply {
            setRecordState(viewModel)
            setRecordHandler(this@TorteTroRecordFragment)
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In this layout closeButton switches the camera, flipCameraButton opens the gallery
        // picker, and backButton closes the screen.
        binding.closeButton.setOnClickListener { onSwitchCameraClicked(it) }
        binding.flipCameraButton.setOnClickListener { onGalleryClicked(it) }
        // Without a front camera there is nothing to switch to, so the switch control is hidden.
        if (!requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            binding.closeButton.visibility = View.GONE
        }
        binding.backButton.setOnClickListener { onCloseClicked(it) }

        viewModel.recordedVideo.observe(viewLifecycleOwner, ::onRecordingSaved)
        viewModel.onError.observe(viewLifecycleOwner, ::onErrorReceived)
    }

    private fun onCloseClicked(view: View) {
        closeScreen()
    }

    private fun onSwitchCameraClicked(view: View) {
        switchCamera()
    }

    private fun onGalleryClicked(view: View) {
        launchGalleryPicker()
    }

    private fun onRecordingSaved(data: RecordState.RecordUiState) {
        openPlayback(data)
    }

    private fun openPlayback(data: RecordState.RecordUiState) {
        // When the remote flag is on, the result is posted to the activity-scoped view model and
        // this screen is popped. Otherwise a playback screen is pushed with the recorded uri.
        if (trainingService.isExamConsentSharingEnabled()) {
            navigationViewModel.items.postValue(data)
            popBackStack()
        } else {
            activity?.navigate(
                TorteTroPlaybackScreen(
                    uri = data.uri,
                    uploadItem = screenArgs.uploadItem,
                    videoType = data.videoType
                )
            )
        }
    }

    private fun onErrorReceived(throwable: Throwable) {
        activity?.showError(throwable)
    }

    @Synchronized
    override fun onResume() {
        super.onResume()
        // If the texture is not available yet, openCamera returns at once and
        // onSurfaceTextureAvailable opens the camera later.
        openCamera()
    }

    @Synchronized
    override fun onPause() {
        releaseCamera()
        super.onPause()
    }

    @Synchronized
    override fun stopRecording() {
        // fixFrozenFrame runs before teardown while the recorder and session still exist.
        viewModel.fixFrozenFrame()
        releaseCamera()
    }

    @Synchronized
    private fun releaseCamera() {
        // Teardown goes from consumers to producers. The session is closed before the device, and
        // the preview surface is released before the recorder is stopped.
        binding.recordingButton.reset()

        captureSession?.let {
            it.close()
            captureSession = null
        }
        cameraDevice?.let {
            it.close()
            cameraDevice = null
        }

        previewSurface?.let {
            it.release()
            previewSurface = null
        }

        // stop is called only if startRecording ran, since stopping a recorder that never started
        // throws. The flag is cleared even if stop fails.
        if (viewModel.compressing.value == true){
            try {
                mediaRecorder?.stop()
            } catch (e: Exception) {
                reportError(R.string.generic_error, Exception("Couldn't stop media recorder", e))
                closeScreen()
            }
            viewModel.compressing.value = false
        }


        // Release happens on every teardown, whether or not recording started, so each openCamera
        // cycle builds a fresh recorder.
        mediaRecorder?.let {
            it.release()
            mediaRecorder = null
        }

        recordingSurface?.let {
            it.release()
            recordingSurface = null
        }
        // Clearing the flag is what lets the next openCamera call proceed, for example in
        // restartCamera or onResume.
        viewModel.recordingActive = false
        enableRecordButton(false)
    }

    private fun launchGalleryPicker() {
        permissionLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageAndVideo))
    }

    /**
     * The launcher is registered while the fragment is being constructed, as activity result
     * registration must happen before the fragment reaches the created state.
     */
    private val permissionLauncher =
        registerForActivityResult(PickVisualMedia()) { uri -> onVideoPicked(uri) }

    private fun onVideoPicked(uri: Uri?) {
        // PickVisualMedia delivers null when the user leaves the picker without choosing.
        uri ?: return
        if (isVideoShortEnough(uri)) {
            return viewModel.compressVideo(uri)
        }
        activity?.showToast(R.string.video_too_long_error)
    }

    private fun switchCamera() {
        // The facing is toggled first so that the reopen in restartCamera looks up the other lens.
        viewModel.toggleCamera()
        restartCamera()
        disableSwitchButtonTemporarily()
    }

    private fun restartCamera() {
        releaseCamera()
        openCamera()
    }

    private fun disableSwitchButtonTemporarily() {
        // The coroutine runs in lifecycleScope, so it is cancelled if the fragment is destroyed
        // during the delay.
        lifecycleScope.launch {
            val button = binding.closeButton

            val color = resources.getColor(R.color.disabled_button_tint, null)
            button.imageTintList = ColorStateList.valueOf(color)
            button.isClickable = false

            // For one second repeated taps are ignored, which keeps release-and-reopen cycles from
            // overlapping.
            delay(1000)

            button.imageTintList =
                ColorStateList.valueOf(resources.getColor(R.color.enabled_button_tint, null))
            button.isClickable = true
        }
    }

    private fun closeScreen() {
        // The missing attachment is only tracked. The listener call still runs and does nothing if
        // activity is null.
        if (!isAdded) {
            AnalyticsTracker.trackError(Exception("TorteTroRecordFragment not added to activity"))
        }

        (activity as? TorteTroSubmitListener)?.onFeedbackDismissed()
    }

    /**
     * The receiver is unused. The method reads the fragment's own arguments, using the typed
     * getter on Android 13 and later and a cast otherwise.
     */
    private fun Any.getParcelableArg(key: String): TorteTroRecordScreen? {
        val screenArg = arguments?.let {
            if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(key, TorteTroRecordScreen::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(key) as? TorteTroRecordScreen
            }
        }
        return screenArg
    }

    @Suppress("DEPRECATION")
    private fun getPreviewSize(cameraManager: CameraManager): Size? {
        val sizes = getSupportedOutputSizes(cameraManager) ?: return null

        // When the sensor is rotated 90 or 270 degrees, the view's width and height are swapped so
        // they compare with sensor-oriented sizes.
        val isRotated = getSensorOrientation(cameraManager).let { it == 90 || it == 270 }
        val previewWidth = if (isRotated) binding.previewTexture.height else binding.previewTexture.width
        val previewHeight = if (isRotated) binding.previewTexture.width else binding.previewTexture.height
        // Example: a 1080x2280 texture on a 90 degree sensor gives a desired ratio of 2280/1080,
        // about 2.11, and an area of 2,462,400.
        val desiredRatio = previewWidth.toDouble() / previewHeight
        val desiredSize = previewWidth * previewHeight

        // Sizes are ordered by how close their aspect ratio is to the view's. Ratios within 0.01
        // of each other are treated as equal and ordered by pixel area instead. For the example
        // above, 2160x1080 (ratio 2.0) sorts before 1920x1080 (ratio about 1.78).
        sizes.sortWith { a, b ->
            val ratioA = a.width.toDouble() / a.height
            val ratioB = b.width.toDouble() / b.height

            val diffA = abs(ratioA - desiredRatio)
            val diffB = abs(ratioB - desiredRatio)

            if (abs(diffA - diffB) < 0.01) {
                val areaA = abs((a.width * a.height) - desiredSize)
                val areaB = abs((b.width * b.height) - desiredSize)
                areaA.compareTo(areaB)
            } else {
                diffA.compareTo(diffB)
            }
        }

        return sizes.firstOrNull()
    }

    @Suppress("DEPRECATION")
    private fun chooseVideoSize(cameraManager: CameraManager): Size? {
        val sizes = getSupportedOutputSizes(cameraManager) ?: return null
        // The target is a pixel count, not a shape. Example: 1280x720 scores 0, while 960x720
        // scores 230,400.
        val desiredSize = 960 * 960 // 720p

        sizes.sortWith { a, b ->
            val diffA = abs(desiredSize - (a.width * a.height))
            val diffB = abs(desiredSize - (b.width * b.height))
            diffA.compareTo(diffB)
        }

        return sizes.firstOrNull()
    }

    @Suppress("DEPRECATION")
    private fun getSupportedOutputSizes(cameraManager: CameraManager): Array<Size>? {
        // This is a static capability check on the SurfaceTexture class and does not depend on the
        // opened camera.
        val supported = StreamConfigurationMap.isOutputSupportedFor(SurfaceTexture::class.java)
        if (!supported) {
            AnalyticsTracker.trackError(Exception("SurfaceTexture not supported for output"))
            return null
        }

        // Null is returned in every failure case, whether the map is missing, the list is empty or
        // the characteristics lookup throws. Callers treat null as a failure and close the screen.
        return try {
            val properties = cameraManager.getCameraCharacteristics(cameraDevice!!.id)
            val map = properties[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]
            val sizes = map?.getOutputSizes(SurfaceTexture::class.java)
            if (sizes == null || sizes.isEmpty()) {
                AnalyticsTracker.trackError(Exception("No supported output sizes"))
                null
            } else {
                sizes
            }
        } catch (e: Exception) {
            AnalyticsTracker.trackError(Exception("Camera disconnected, ID = ${cameraDevice!!.id}", e))
            return null
        }
    }

    /**
     * The value is used for the preview aspect swap and as the recorder's orientation hint.
     */
    private fun getSensorOrientation(cameraManager: CameraManager): Int {
        return try {
            val properties =
                cameraManager.getCameraCharacteristics(cameraDevice!!.id)
            properties[CameraCharacteristics.SENSOR_ORIENTATION]!!
        } catch (e: Exception) {
            reportError(R.string.generic_error, Exception("Camera disconnected, ID = ${cameraDevice!!.id}", e))
            closeScreen()
            0
        }
    }

    /**
     * Each user-visible error is also sent to analytics. The toast is skipped when the fragment is
     * detached.
     */
    private fun reportError(@StringRes res: Int, exception: Exception) {
        AnalyticsTracker.trackError(exception)
        activity?.showToast(res)
    }

    /**
     * lens is compared with LENS_FACING. The first camera id in list order that matches is
     * returned.
     */
    private fun findCameraId(lens: Int, cameraManager: CameraManager): String? {
        val cameraIds = try {
            cameraManager.cameraIdList
        } catch (e: CameraAccessException) {
            AnalyticsTracker.trackError(Exception("Couldn't query the list of cameras", e))
            return null
        }

        return cameraIds.firstNotNullOfOrNull { id ->
            try {
                val characteristics = cameraManager.getCameraCharacteristics(id)
                val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
                return@firstNotNullOfOrNull if (facing != lens) null else id
            } catch (e: Exception) {
                AnalyticsTracker.trackError(Exception("Camera disconnected, ID = $id", e))
                null
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun createMediaRecorder(): MediaRecorder {
        return if (SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(requireContext())
        } else {
            MediaRecorder()
        }
    }

    private fun enableRecordButton(enable: Boolean) {
        binding.recordingButton.isEnabled = enable
    }

    @Throws(CameraAccessException::class)
    private fun createCaptureSession(
        surfaces: List<Surface?>,
        stateCallback: CameraCaptureSession.StateCallback
    ) {
        // Below Android P the deprecated list-based API is used. From P on, each non-null surface
        // becomes an OutputConfiguration and callbacks run on the main executor.
        if (SDK_INT < Build.VERSION_CODES.P) {
            @Suppress("DEPRECATION")
            cameraDevice?.createCaptureSession(surfaces, stateCallback, null)
        } else {
            val configs = surfaces.filterNotNull().map { surface -> OutputConfiguration(surface) }
            val executor = ContextCompat.getMainExecutor(requireActivity())
            val sessionConfig = SessionConfiguration(
                SessionConfiguration.SESSION_REGULAR,
                configs, executor, stateCallback
            )
            cameraDevice?.createCaptureSession(sessionConfig)
        }
    }

    // Listed models record from the recorder's own surface instead of a persistent input surface
    private fun isPersistentSurfaceDevice(): Boolean {
        // Matched against the exact Build.MODEL string, so any other spelling of a model name
        // takes the default path.
        return Build.MODEL in PERSISTENT_SURFACE_MODELS
    }

    private fun hasAudioInput(): Boolean {
        // Without the microphone feature no probe is attempted.
        if (!requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
            return false
        }
        //check if audio recording is enabled + permission is there
        var state = 0
        var ar: AudioRecord? = null
        // The probe checks whether the microphone can actually start recording. It opens an
        // AudioRecord, starts it and reads the state, which covers a missing permission or a
        // microphone held by another app.
        try {
            ar = AudioRecord.Builder()
                .setAudioSource(MediaRecorder.AudioSource.MIC)
                .build()
            ar.startRecording()

            state = ar.recordingState

        } catch (e: Exception) {
            AnalyticsTracker.trackError(e)
        } finally {
            // The probe recorder is always released here, since MediaRecorder needs the microphone
            // next.
            ar?.release()
        }
        // state stays 0 if building or starting throws, so only a recorder that reached
        // RECORDSTATE_RECORDING counts as audio available.
        return state == AudioRecord.RECORDSTATE_RECORDING
    }

    private fun logRecorderEvent(what: Int, extra: Int) {
        timber.log.Timber.i("Media recorder event: what = %d, extra = %d", what, extra)
    }

    private fun isVideoShortEnough(uri: Uri): Boolean {
        var mediaPlayer: MediaPlayer? = null
        var durationSec = 0L
        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer.setDataSource(requireContext(), uri)
            mediaPlayer.prepare()
            // duration is in milliseconds and the division truncates. Example: 70,999 ms becomes
            // 70 s and is accepted, while 71,000 ms becomes 71 s and is rejected.
            durationSec = (mediaPlayer.duration / 1000).toLong()
        } catch (e: java.lang.Exception) {
            reportError(R.string.generic_error, e)
        } finally {
            // reset and release run even when prepare fails, so the player's resources are not
            // kept.
            mediaPlayer?.reset()
            mediaPlayer?.release()
        }
        // Longest accepted video, in seconds
        return durationSec <= 70
    }

    companion object {
        private val PERSISTENT_SURFACE_MODELS = listOf("SM-G975F", "LM-X210", "Aristo2", "Moto C")
    }
}
