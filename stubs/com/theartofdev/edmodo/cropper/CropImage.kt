// Stand-in for the Edmodo image cropper's result reading (com.theartofdev.edmodo:android-image-cropper, not served).
package com.theartofdev.edmodo.cropper

import android.content.Intent
import android.net.Uri

// The result intent's data is the cropped image, and an error travels as a serializable extra.
object CropImage {
    const val CROP_IMAGE_EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR"

    @JvmStatic
    fun getActivityResult(data: Intent?): CropImageView.CropResult? =
        data?.let { CropImageView.CropResult(it.data, it.getSerializableExtra(CROP_IMAGE_EXTRA_ERROR) as? Exception) }
}

class CropImageView {
    class CropResult(val uri: Uri?, val error: Exception?)
}
