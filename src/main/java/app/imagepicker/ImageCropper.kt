/*
 * Wraps the CanHub cropper's activity-result contract. register stores a launcher tied to a
 * Fragment, and startCrop opens a square oval crop of the given URI. The outcome comes back to the
 * caller's callback as Results or Error. register must run before startCrop; otherwise launchCrop
 * opens nothing and only reports an error to analytics. After a successful crop the callback runs
 * first, and then the helper may show its dialog.
 */
package app.imagepicker

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.helpers.NonDogParentHelper
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import app.dogo.resources.ColorRes

class ImageCropper {
    private val storageHelper = NonDogParentHelper()
    sealed class CropResult {
        data class Results(
            val uri: Uri,
        ) : CropResult()

        data class Error(
            val exception: Exception,
        ) : CropResult()
    }

    /**
     * Stays null until register runs; launchCrop checks it instead of throwing.
     */
    private var cropLauncher: ActivityResultLauncher<CropImageContractOptions>? = null

    private fun onCropResult(
        callback: (CropResult) -> Unit,
        cropper: ImageCropper,
        fragment: Fragment,
        result: CropImageView.CropResult,
    ) {
        if (result.isSuccessful) {
            // The callback gets the cropped URI before the dialog check, so the caller's handling
            // does not wait on that dialog.
            callback(CropResult.Results(result.uriContent!!))
            cropper.storageHelper.showDogParentDialogIfNeeded(fragment.requireActivity()) { }
        } else {
            callback(CropResult.Error(result.error!!))
        }
    }

    fun register(launcher: Fragment, callback: (CropResult) -> Unit) {
        // Registration is bound to the fragment's lifecycle, so this must run before the fragment
        // is started, as the activity-result API requires.
        cropLauncher = launcher.registerForActivityResult(CropImageContract()) { result ->
            onCropResult(callback, this, launcher, result)
        }
    }

    fun startCrop(launcher: Fragment, uri: Uri) {
        launchCrop(launcher.requireContext(), uri)
    }

    private fun launchCrop(
        context: Context,
        uri: Uri,
    ) {
        cropLauncher?.let { launcher ->
            val color: Int = context.resources.getColor(ColorRes.cropperColor, null)
            // Fixed 1:1 aspect with an oval shape and visible guidelines; the resolved color tints
            // only the progress bar.
            val cropperOptions = CropImageOptions(
                fixAspectRatio = true,
                aspectRatioX = 1,
                aspectRatioY = 1,
                cropShape = CropImageView.CropShape.OVAL,
                guidelines = CropImageView.Guidelines.ON,
                progressBarColor = color,
            )
            launcher.launch(CropImageContractOptions(uri, cropperOptions))
        } ?: run {
            // A missing register call is only tracked, not thrown, so the user simply sees no
            // cropper.
            AnalyticsTracker.trackError(IllegalStateException("Activity results not registered"))
        }
    }
}
