/*
 * Crops an image into a fixed 1:1 oval using the cropper library's activity contract and reports
 * the outcome to a caller's callback as a sealed success or error. registerLauncher must run
 * first, while the fragment can still register for results, because launchCrop only reads the
 * stored launcher. If that launcher is missing, no crop starts and an error is logged instead. On
 * success the URI reaches the callback before the helper's prompt is shown.
 */
package imagepicker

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
import resources.R

class ImageCropLauncher {

    sealed class CropResult {
        data class CropSuccess(val uri: Uri) : CropResult()
        data class CropError(val exception: Exception) : CropResult()
    }

    /**
     * Null until registerLauncher runs. A later registerLauncher call replaces the stored
     * launcher.
     */
    private var cropLauncher: ActivityResultLauncher<CropImageContractOptions>? = null

    private val helper = NonDogParentHelper()

    private fun handleCropResult(
        callback: (CropResult) -> Unit,
        fragment: Fragment,
        result: CropImageView.CropResult,
    ) {
        if (result.isSuccessful) {
            // A success is expected to carry uriContent and a failure an error. The !! calls throw
            // if either is missing.
            callback(CropResult.CropSuccess(result.uriContent!!))
            // The dog parent prompt follows only a successful crop, after the callback. The
            // fragment must still be attached.
            helper.showDogParentDialogIfNeeded(fragment.requireActivity()) { }
        } else {
            callback(CropResult.CropError(result.error!!))
        }
    }

    private fun startCrop(context: Context, uri: Uri) {
        val launcher = cropLauncher
        if (launcher != null) {
            launcher.launch(
                CropImageContractOptions(
                    uri,
                    CropImageOptions(
                        cropShape = CropImageView.CropShape.OVAL,
                        fixAspectRatio = true,
                        aspectRatioX = 1,
                        aspectRatioY = 1,
                        guidelines = CropImageView.Guidelines.ON,
                        progressBarColor = context.resources.getColor(
                            R.color.progress_bar, null,
                        ),
                    ),
                ),
            )
        } else {
            AnalyticsTracker.logError(IllegalStateException("Activity results not registered"))
        }
    }

    fun registerLauncher(fragment: Fragment, callback: (CropResult) -> Unit) {
        cropLauncher = fragment.registerForActivityResult(
            CropImageContract(),
        ) { handleCropResult(callback, fragment, it) }
    }

    fun launchCrop(fragment: Fragment, sourceUri: Uri) {
        startCrop(fragment.requireContext(), sourceUri)
    }
}
