/*
 * Describes what the share screen shows: loading, idle, or a result with the images, the screen
 * texts, the selected and failed image ids, and whether a share or save is running.
 */
package app.share

import avatar.AvatarImageData

sealed interface ShareScreenState {
    object Loading : ShareScreenState

    object Idle : ShareScreenState

    data class Result(
        val images: List<AvatarImageData>,
        val toolbarTitle: String,
        val header: String,
        val subheader: String,
        val bottomPanelHeader: String,
        val bottomPanelSubheader: String,
        val sharableText: String,
        val selectedImageIds: Set<String>,
        val errorImageIds: Set<String>,
        val isProcessingShare: Boolean = false,
        val isProcessingSave: Boolean = false
    ) :
        ShareScreenState {

        /**
         * Share and save each need a non-empty selection, and each is blocked while the other is
         * in progress.
         */
        val canShare get() = selectedImageIds.isNotEmpty() && !isProcessingSave

        val hasSingleImage: Boolean get() = images.size == 1

        val canSave get() = selectedImageIds.isNotEmpty() && !isProcessingShare
    }
}
