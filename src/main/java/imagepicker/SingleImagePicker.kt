/*
 * Single-select picker that passes only the first picked URI to its callback and ignores empty
 * lists.
 */
package imagepicker

import android.net.Uri

class SingleImagePicker(
    launcher: ActivityResultHost,
    private val onImageSelected: (Uri) -> Unit,
) : MediaPicker<Uri>(true, launcher) {

    override fun onImagesPicked(uris: List<Uri>) {
        if (uris.isNotEmpty()) onImageSelected(uris.first())
    }
}
