/*
 * Single-select picker that registers the one-photo picker and hands its callback only the first
 * URI, skipping empty lists.
 */
package app.imagepicker

import android.net.Uri

class SingleImagePicker(
    launcher: ActivityResultHost,
    private val onImageSelectCallback: (Uri) -> Unit,
) : BaseImagePicker<Uri>(
        singlePhotoMode = true,
        launcher = launcher,
    ) {
    override fun onImagesPicked(uris: List<Uri>) {
        if (uris.isNotEmpty()) {
            onImageSelectCallback(uris.first())
        }
    }
}
