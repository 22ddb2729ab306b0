/*
 * Actions for the image list: toggling or failing one image by id, saving, cancelling, deleting,
 * retrying and clearing the selection.
 */
package app.share

sealed class ImageAction {
    data class AvatarToggled(val imageId: String) : ImageAction()
    object ImagesSaved : ImageAction()
    object ImageSaveCancelled : ImageAction()
    data class ImageLoadFailed(val imageId: String) : ImageAction()
    object ImageDeleted: ImageAction()
    object ImageRetried: ImageAction()
    object ImageSelectionCleared: ImageAction()
}
