/*
 * Multi-select picker that passes each picked URI list unchanged to its callback.
 */
package imagepicker

import android.net.Uri

class MultiImagePicker(
    launcher: ActivityResultHost,
    private val onImagesSelected: (List<Uri>) -> Unit,
) : MediaPicker<List<Uri>>(false, launcher) {

    override fun onImagesPicked(uris: List<Uri>) {
        onImagesSelected(uris)
    }
}
