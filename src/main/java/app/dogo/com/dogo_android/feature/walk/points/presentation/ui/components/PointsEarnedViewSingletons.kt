/*
 * Provides one AnimatedContent content lambda whose target is the earned point count. It draws the
 * count as centred white text in the heavier display style at 50sp. Because the lambda is a
 * property of an object, every composition reuses the same instance.
 */
package app.dogo.com.dogo_android.feature.walk.points.presentation.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import androidx.compose.ui.unit.sp

object PointsEarnedViewSingletons {

    val pointsEarnedContent: @Composable AnimatedContentScope.(Int) -> Unit = {
        Text(
            text = it.toString(),
            style = MaterialTheme.typography.displayLarge.withHeavierFontWeight()
                .copy(fontSize = 50.sp),
            color = AppColors.white,
            textAlign = TextAlign.Center
        )
    }
}
