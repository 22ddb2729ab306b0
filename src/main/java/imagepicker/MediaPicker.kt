/*
 * Creates an ImagePickerHelper and registers its launchers during construction, then forwards
 * every picked URI list to onImagesPicked.
 */
package imagepicker

import android.net.Uri

abstract class MediaPicker<T>(
    private val singlePhotoMode: Boolean,
    launcher: ActivityResultHost,
) {
    private val pickerHelper = ImagePickerHelper(launcher)

    init {
        pickerHelper.registerLaunchers(singlePhotoMode, ::dispatchUris)
    }

    private fun dispatchUris(uris: List<Uri>) {
        onImagesPicked(uris)
    }

    protected abstract fun onImagesPicked(uris: List<Uri>)

    open fun launch() {
        pickerHelper.launch()
    }
}
