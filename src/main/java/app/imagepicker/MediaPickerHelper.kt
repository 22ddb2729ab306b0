/*
 * Runs the image-picking flow over an ActivityResultHost. registerLaunchers must be called first,
 * because all three launchers are lateinit and pickImage uses them. pickImage chooses among three
 * routes: a one-time camera rationale leading to a permission request, a camera-or-gallery dialog,
 * or the gallery picker alone. A denied permission also falls back to the gallery. Camera shots go
 * to a temp file whose URI is kept in tmpUri until TakePicture reports back, and every successful
 * result reaches the single callback as a URI list.
 */
package app.imagepicker

import android.Manifest.permission.CAMERA
import android.content.DialogInterface
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.getFileUri
import app.dogo.com.dogo_android.util.extensionfunction.showPermissionRationaleDialog
import com.canhub.cropper.R as CropperR
import java.io.File

internal class MediaPickerHelper(
    private val host: ActivityResultHost,
) {
    /**
     * Set by launchCamera just before launching and read in onCameraResult, since TakePicture
     * reports only success, not the URI.
     */
    private var tmpUri: Uri? = null
    private val cameraPermissions = listOf(CAMERA)

    // region Activity result launchers
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Holds either PickVisualMedia or PickMultipleVisualMedia, chosen by singlePhotoMode; both
     * take the same request type, so launchMediaPicker serves both.
     */
    private lateinit var selectMediaResultLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var selectCameraResultLauncher: ActivityResultLauncher<Uri>

    private fun onPermissionResult(
        helper: MediaPickerHelper,
        isGranted: Boolean,
    ) {
        // A denied permission does not end the flow: the user falls back to the gallery picker.
        if (isGranted) {
            helper.showSourceDialog()
        } else {
            helper.launchMediaPicker()
        }
    }

    /**
     * A null URI means the user cancelled, and then the callback is not called at all.
     */
    private fun onSingleMediaResult(callback: (List<Uri>) -> Unit, uri: Uri?) {
        uri?.let { callback(listOf(uri)) }
    }

    /**
     * Unlike the single case, a cancelled multi pick still invokes the callback, with an empty
     * list.
     */
    private fun onMultiMediaResult(callback: (List<Uri>) -> Unit, uris: List<Uri>) {
        callback(uris)
    }

    private fun onCameraResult(
        helper: MediaPickerHelper,
        callback: (List<Uri>) -> Unit,
        isSuccess: Boolean,
    ) {
        // On failure or cancel nothing is delivered; tmpUri keeps its value until the next
        // launchCamera overwrites it.
        if (isSuccess) {
            helper.tmpUri?.let {
                callback(listOf(it))
            } ?: AnalyticsTracker.trackError(IllegalStateException("Tmp uri is null"))
        }
    }

    /**
     * Must run before pickImage and while the host can still register, since the activity-result
     * API rejects registration after the host is started.
     */
    fun registerLaunchers(singlePhotoMode: Boolean, onImageSelectCallback: (List<Uri>) -> Unit) {
        requestPermissionLauncher = host.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(this, isGranted)
        }
        selectMediaResultLauncher = if (singlePhotoMode) {
            host.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri -> onSingleMediaResult(onImageSelectCallback, uri) }
        } else {
            host.registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris -> onMultiMediaResult(onImageSelectCallback, uris) }
        }
        selectCameraResultLauncher = host.registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            onCameraResult(this, onImageSelectCallback, isSuccess)
        }
    }

    // endregion

    private fun hasCameraPermission() = ContextCompat.checkSelfPermission(host.requireContext(), CAMERA) == PERMISSION_GRANTED

    private fun launchMediaPicker() {
        // Launch the photo picker and let the user choose only images.
        selectMediaResultLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun requestCameraPermission() {
        requestPermissionLauncher.launch(cameraPermissions.first())
    }

    /**
     * The dialog is not cancelable, so the user must choose an item; the item order must match the
     * indices in onSourceSelected.
     */
    private fun showSourceDialog() {
        val context = host.requireContext()
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setTitle(CropperR.string.pick_image_chooser_title)
            .setItems(
                arrayOf<CharSequence>(
                    context.getString(CropperR.string.pick_image_camera),
                    context.getString(CropperR.string.pick_image_gallery),
                ),
            ) { dialog, which -> onSourceSelected(this, dialog, which) }
            .show()
    }

    /**
     * which is the item index from showSourceDialog: 0 opens the camera, 1 the gallery, and other
     * values are ignored.
     */
    private fun onSourceSelected(helper: MediaPickerHelper, dialog: DialogInterface?, which: Int) {
        when (which) {
            0 -> helper.launchCamera()
            1 -> helper.launchMediaPicker()
        }
    }

    /**
     * True only until the rationale flag is stored: after that, a user still lacking permission
     * goes straight to the gallery instead of seeing the rationale again.
     */
    private fun shouldRequestPermission(): Boolean {
        return !App.getPreferenceService().isCameraRationaleShown() && !hasCameraPermission()
    }

    private fun onPermissionGranted(helper: MediaPickerHelper) {
        // The flag is stored before the system prompt, so a denial here is not followed by the
        // rationale on later pickImage calls.
        App.getPreferenceService().setCameraRationaleShown(true)
        helper.requestCameraPermission()
    }

    private fun checkPermissionAndPick() {
        host.getHostActivity().showPermissionRationaleDialog(cameraPermissions) { onPermissionGranted(this) }
    }

    private fun launchCamera() {
        try {
            // The file is created in the app's cacheDir with a generated name ending in .png;
            // deleteOnExit only marks it for removal when the VM exits.
            val tmpFile = File.createTempFile("tmp_image_file", ".png", host.requireContext().cacheDir).apply {
                createNewFile()
                deleteOnExit()
            }
            val uri = host.requireContext().getFileUri(tmpFile)
            tmpUri = uri
            // TakePicture writes the photo into this URI, which is why tmpUri must be set first.
            selectCameraResultLauncher.launch(uri)
        } catch (e: Exception) {
            // Any failure creating the file or launching the camera is only logged; no callback
            // runs.
            timber.log.Timber.e(e)
        }
    }

    /**
     * Example: on a first call with no permission, the rationale dialog shows; once permission is
     * granted, the source dialog shows; if the rationale was already shown and permission is still
     * missing, only the gallery opens.
     */
    fun pickImage() {
        when {
            shouldRequestPermission() -> checkPermissionAndPick()
            hasCameraPermission() -> showSourceDialog()
            else -> launchMediaPicker()
        }
    }
}
