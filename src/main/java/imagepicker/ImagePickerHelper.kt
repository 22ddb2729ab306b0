/*
 * Lets the user pick images from the camera or the system photo picker and delivers the chosen
 * URIs as a list to one callback. registerLaunchers must be called before launch, because every
 * launcher is a lateinit field that launch and its dialog use. launch picks the route: a user
 * without camera permission who has never seen the rationale gets the rationale, then the
 * permission request. Its answer opens either the camera/gallery chooser or the gallery directly.
 * With permission granted the chooser opens; in every other case only the gallery is offered.
 * Camera shots are written to a cache temp file, and its URI is held in tmpUri until the result
 * arrives.
 */
package imagepicker

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.fileUri
import app.dogo.com.dogo_android.util.extensionfunction.showPermissionRationale
import com.canhub.cropper.R
import logging.Logger
import java.io.File

class ImagePickerHelper(private val host: ActivityResultHost) {

    /**
     * Set just before the camera is launched and read in onCameraResult, because TakePicture
     * reports only success, not the URI.
     */
    private var tmpUri: Uri? = null

    private val cameraPermissions = listOf(Manifest.permission.CAMERA)

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    private lateinit var selectMediaResultLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    private lateinit var selectCameraResultLauncher: ActivityResultLauncher<Uri>

    private fun launchCamera() {
        try {
            // The file is created in the app cache dir, and fileUri turns it into the URI that the
            // camera app writes into. Any exception here is logged and nothing is launched.
            val uri = File.createTempFile(
                "tmp_image_file",
                ".png",
                host.requireContext().cacheDir,
            ).apply {
                createNewFile()
                deleteOnExit()
            }.run {
                fileUri(host.requireContext(), this)
            }
            tmpUri = uri
            selectCameraResultLauncher.launch(uri)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    private fun onPermissionResult(isGranted: Boolean) {
        // Show the source dialog only if permission was granted, otherwise select from gallery
        if (isGranted) {
            showSourceDialog()
        } else {
            launchGalleryPicker()
        }
    }

    private fun onSingleImageSelected(onImageSelectCallback: (List<Uri>) -> Unit, uri: Uri?) {
        if (uri != null) {
            onImageSelectCallback(listOf(uri))
        }
    }

    private fun onMultipleImagesSelected(onImageSelectCallback: (List<Uri>) -> Unit, uris: List<Uri>) {
        onImageSelectCallback(uris)
    }

    /**
     * A failed or cancelled capture is ignored, so the callback is not called.
     */
    private fun onCameraResult(onImageSelectCallback: (List<Uri>) -> Unit, isSuccess: Boolean) {
        if (isSuccess) {
            tmpUri?.let {
                onImageSelectCallback(listOf(it))
            } ?: AnalyticsTracker.logError(IllegalStateException("Tmp uri is null"))
        }
    }

    private fun hasCameraPermission() =
        ContextCompat.checkSelfPermission(host.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /**
     * True only while the rationale has never been shown and permission is missing. Once the
     * rationale has been shown, a still-missing permission leads straight to the gallery.
     */
    private fun shouldRequestPermission() =
        !App.languageSettings.isCameraRationaleShown() && !hasCameraPermission()

    private fun launchGalleryPicker() {
        selectMediaResultLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun requestCameraPermission() {
        requestPermissionLauncher.launch(cameraPermissions.first())
    }

    private fun showSourceDialog() {
        val context = host.requireContext()
        val builder = AlertDialog.Builder(context)
            .setCancelable(false)
            .setTitle(R.string.pick_image_chooser_title)

        // The item order must match the when branches: index 0 is camera and index 1 is gallery.
        builder.setItems(arrayOf(context.getString(R.string.pick_image_camera), context.getString(R.string.pick_image_gallery))) { dialog, which ->
            when (which) {
                0 -> launchCamera()
                1 -> launchGalleryPicker()
            }
        }

        builder.show()
    }

    private fun requestPermissionWithRationale() {
        host.requireActivity().showPermissionRationale(cameraPermissions) {
            App.languageSettings.setCameraRationaleShown(true)
            requestCameraPermission()
        }
    }

    /**
     * Must run while the host can still register for results. singlePhotoMode chooses a
     * single-item picker, whose null result is dropped, or a multi-item picker.
     */
    fun registerLaunchers(singlePhotoMode: Boolean, onImageSelectCallback: (List<Uri>) -> Unit) {
        // Permission launcher
        requestPermissionLauncher =
            host.registerForActivityResult(ActivityResultContracts.RequestPermission()) { onPermissionResult(it) }

        // Photos launcher
        selectMediaResultLauncher = if (singlePhotoMode) {
            host.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { onSingleImageSelected(onImageSelectCallback, it) }
        } else {
            host.registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { onMultipleImagesSelected(onImageSelectCallback, it) }
        }

        // Camera launcher
        selectCameraResultLauncher =
            host.registerForActivityResult(ActivityResultContracts.TakePicture()) { onCameraResult(onImageSelectCallback, it) }
    }

    fun launch() {
        when {
            shouldRequestPermission() -> requestPermissionWithRationale()
            hasCameraPermission() -> showSourceDialog()
            else -> launchGalleryPicker()
        }
    }
}
