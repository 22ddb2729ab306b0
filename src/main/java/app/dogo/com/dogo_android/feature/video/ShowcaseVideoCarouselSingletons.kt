/*
 * Provides one shared Compose lambda for a pager page that shows a loading placeholder. It is kept
 * in an object, so each caller passes the same instance. The lambda ignores its page index and
 * reads the theme dimensions on each composition to round the page corners.
 */
package app.dogo.com.dogo_android.feature.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.dogo.com.dogo_android.compose.AppColors
import shapes.ShapeFactory
import sizes.getDimensions

internal object ShowcaseVideoCarouselSingletons {
    // Pager page with a centred progress indicator on a clipped background
    val pagerItemContent: @Composable PagerScope.(Int) -> Unit = {
        val dimensions = MaterialTheme.getDimensions()
        val shape = ShapeFactory.cornerShape(dimensions.cornerRadius)
        val modifier =
            Modifier
                .fillMaxSize()
                .clip(shape)
                .background(AppColors.cream)
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            // The indicator keeps its default size and is centred by the Box's content alignment,
            // whatever size the pager gives the page.
            CircularProgressIndicator(
                color = AppColors.forestGreen,
            )
        }
    }
}
