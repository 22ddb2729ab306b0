package app.dogo.com.dogo_android.feature.walk.active.presentation.ui.components

import app.dogo.com.dogo_android.rendatia.calendar.logedit.compose.ImageState

/**
 * ViewData for walk logs that can be displayed on any screen.
 * 
 * Contains all display information for walk logs:
 * - Image attachments for photo display
 * - Walk notes for written observations
 */
data class WalkLogsViewData(
    /** List of image attachments from the walk session */
    val imageAttachments: List<ImageState>,
    /** Walk notes made during the session */
    val notes: String
)
