package app.dogo.com.dogo_android.feature.walk.active.presentation.ui.components

import app.dogo.com.dogo_android.feature.walk.common.domain.SnackbarTracking
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkMetricsViewData
import app.walk.route.WalkRouteState

/**
 * ViewData for active dog walk tracking content.
 *
 * Contains all display information for the active walk tracking screen:
 * - Map state for displaying the walk route on the map
 * - Walk metrics (distance and duration)
 * - Walk logs (images and notes)
 * - Dog IDs of the walk
 * - Walk status
 */
data class ActiveWalkViewData(
    /** Map state containing walk route segments and center point for displaying on the map */
    val map: WalkRouteState.Active,
    /** Walk metrics (distance and duration) */
    val metrics: WalkMetricsViewData,
    /** Walk logs (images and notes) */
    val logs: WalkLogsViewData,
    /** List of dog IDs of this walk */
    val dogIds: List<String>,
    /** Walk status */
    val status: SnackbarTracking
)
