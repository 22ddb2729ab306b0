/*
 * Fills the space it is given with a mist-blue card whose corners use the theme's card spacing.
 */
package app.dogo.com.dogo_android.feature.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.dogo.com.dogo_android.compose.AppColors
import sizes.getDimensions

/**
 * A carousel page's placeholder while its video loads: a filled card of the cell's shape.
 */
@Composable
internal fun ShowcaseVideoCellSkeleton(modifier: Modifier = Modifier) {
    // clip comes before background, so the fill is cut to the rounded shape instead of filling
    // square corners.
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(MaterialTheme.getDimensions().cardSpacing))
                .background(AppColors.mistBlue),
    )
}
