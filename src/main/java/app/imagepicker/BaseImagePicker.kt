/*
 * Builds a MediaPickerHelper and registers its launchers during construction, routing every picked
 * URI list to the subclass's onImagesPicked; launchPicker starts the helper's pick flow.
 */
package app.imagepicker

import android.net.Uri

abstract class BaseImagePicker<T>(
    private val singlePhotoMode: Boolean,
    launcher: ActivityResultHost,
) {
    private val helper = MediaPickerHelper(launcher)

    init {
        helper.registerLaunchers(singlePhotoMode) { uris -> deliverResult(uris) }
    }

    private fun deliverResult(uris: List<Uri>) {
        onImagesPicked(uris)
    }

    protected abstract fun onImagesPicked(uris: List<Uri>)

    open fun launchPicker() {
        helper.pickImage()
    }
}
