/*
 * Provides content lambdas for AnimatedContent in the points view. The first shows the streak
 * multiplier banner only for a true target. The second draws one PointDisplayState.Character as a
 * steel-blue digit.
 */
package app.dogo.com.dogo_android.feature.walk.points.presentation.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.thenIf
import app.dogo.com.dogo_android.compose.withHeavierFontWeight

object PointsViewSingletons {

    /**
     * A false target composes nothing, so the transition runs between the banner and empty
     * content.
     */
    val visibilityContent: @Composable AnimatedContentScope.(Boolean) -> Unit = {
        if (it) {
            showStreakMultiplierBanner()
        }
    }

    val countContent: @Composable AnimatedContentScope.(PointDisplayState.Character) -> Unit = {
        Text(
            text = it.char.toString(),
            modifier = Modifier.thenIf(it.isVisible.not()) {
                // Hidden leading zeros are drawn fully transparent rather than left out, so they
                // keep their width and the digits do not shift.
                alpha(0f)
            },
            style = MaterialTheme.typography.displayLarge
                .withHeavierFontWeight()
                .copy(fontSize = 40.sp, fontFeatureSettings = "tnum"),
            color = AppColors.steelBlue,
            textAlign = TextAlign.Center
        )
    }
}
