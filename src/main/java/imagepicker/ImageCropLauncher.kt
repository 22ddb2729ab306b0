package imagepicker

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.helpers.RatingHelper
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import resources.R

/**
 * registerLauncher must run before the fragment is started. Otherwise launchCrop only logs an
 * error.
 */
class ImageCropLauncher {

    sealed class CropResult {
        data class Results(val uri: Uri) : CropResult()
        data class Error(val exception: Exception) : CropResult()
    }

    private var cropLauncher: ActivityResultLauncher<CropImageContractOptions>? = null

    private val helper = RatingHelper()

    private fun handleCropResult(
        callback: (CropResult) -> Unit,
        fragment: Fragment,
        result: CropImageView.CropResult,
    ) {
        // A success must carry uriContent and a failure an error; a null one throws here.
        if (result.isSuccessful) {
            callback(CropResult.Results(result.uriContent!!))
            // The rating prompt follows only a successful crop, after the callback. The fragment
            // must still be attached.
            helper.maybeShowRatingPrompt(fragment.requireActivity()) { }
        } else {
            callback(CropResult.Error(result.error!!))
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
            // Launching before registration logs the problem instead of throwing.
            AnalyticsTracker.logError(IllegalStateException("Activity results not registered"))
        }
    }

    fun registerLauncher(launcher: Fragment, callback: (CropResult) -> Unit) {
        cropLauncher = launcher.registerForActivityResult(
            CropImageContract(),
        ) { handleCropResult(callback, launcher, it) }
    }

    fun launchCrop(launcher: Fragment, uri: Uri) {
        startCrop(launcher.requireContext(), uri)
    }
}
