/*
 * Draws a bottom bar with a dark vertical gradient along its top edge that shows while content is
 * left to scroll. BottomBarSurface gets an elevation in dp from the scroll state through the
 * private rememberElevation extension. It turns that elevation into the gradient's alpha over the
 * first 50dp.
 */
package app.dogo.com.dogo_android.compose.toolbars

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun BottomBarSurface(
    scrollState: ScrollableState,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.surface,
    content: @Composable () -> Unit,
) {
    // Keying remember on scrollState and wrapping the read in derivedStateOf means the bar
    // recomposes only when the computed elevation changes, not on every scrolled pixel.
    val elevation by
        remember(scrollState) {
            derivedStateOf {
                scrollState.rememberElevation
            }
        }
    // Gradient shade above the bar, its strength follows the scroll-based elevation (capped at 24dp).
    Surface(
        modifier =
            modifier
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, Color.Black.copy(alpha = elevation / 24.dp)),
                        0f,
                        LocalDensity.current.run { 50.dp.toPx() },
                        TileMode.Clamp,
                    ),
                ).padding(top = 4.dp),
        color = color,
        content = content,
    )
}

private val ScrollableState.rememberElevation: Dp
    get() {
        // For ScrollState the value is the remaining scroll distance divided by 5 and capped at
        // 24. For example, maxValue 200 and value 130 give 70/5 = 14, so the alpha is about 0.58.
        // Lazy lists give only 0 or 24, and any other state gives 0.
        val elevation: Float =
            when (this) {
                is ScrollState ->
                    ((maxValue - value) / 5).coerceAtMost(24).toFloat()

                is LazyListState -> {
                    if (canScrollForward) 24f else 0f
                }
                else -> 0f
            }
        // The number becomes dp directly, with no density conversion.
        return Dp(elevation)
    }
