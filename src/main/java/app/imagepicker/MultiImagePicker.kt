/*
 * Multi-select picker that passes every URI list from the helper straight to its callback,
 * including an empty one after a cancel.
 */
package app.imagepicker

import android.net.Uri

class MultiImagePicker(
    launcher: ActivityResultHost,
    private val onImageSelectCallback: (List<Uri>) -> Unit,
) : BaseImagePicker<List<Uri>>(
        singlePhotoMode = false,
        launcher = launcher,
    ) {
    override fun onImagesPicked(uris: List<Uri>) {
        onImageSelectCallback(uris)
    }
}
