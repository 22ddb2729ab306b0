package app.dogo.com.dogo_android.feature.walk.common.domain

/**
 * ViewData for walk cards that can be displayed on any screen.
 *
 * Contains all display information for a walk card:
 * - Walk metrics (distance and duration)
 * - Dog IDs of the walk
 * - Walk status
 */
data class WalkCardViewData(
    /** Walk metrics for display */
    val metrics: WalkMetricsViewData,
    
    /** List of dog IDs of the walk */
    val dogIds: List<String>,
    
    /** Walk status */
    val status: SnackbarTracking
)
