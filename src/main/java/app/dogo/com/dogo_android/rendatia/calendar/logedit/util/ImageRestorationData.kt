/*
 * Pairs an image's local id with its remote id, where a null remote id means the image is stored
 * only locally.
 */
package app.dogo.com.dogo_android.rendatia.calendar.logedit.util

data class ImageRestorationData(val localId: String, val remoteId: String?) {

    companion object {
        fun createLocalOnly(localId: String): ImageRestorationData {
            return ImageRestorationData(localId, null)
        }
        fun create(localId: String, remoteId: String): ImageRestorationData {
            return ImageRestorationData(localId, remoteId)
        }
    }
}
