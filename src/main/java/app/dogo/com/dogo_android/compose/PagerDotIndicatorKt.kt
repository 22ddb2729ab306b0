/*
 * Draws one circular dot per index in a Row and gives the selected colour to the dot whose index
 * equals pagerState.currentPage. Reading currentPage during composition makes the dots recompose
 * as pages change.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun PagerDotIndicator(
    modifier: Modifier = Modifier,
    count: Int,
    pagerState: PagerState,
    alignment: Alignment.Vertical = Alignment.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
    colors: DotIndicatorColors = DotIndicatorDefaults.dotIndicatorColors(),
) {
    Row(
        modifier = modifier,
        verticalAlignment = alignment,
        horizontalArrangement = horizontalArrangement,
    ) {
        // count is independent of the pager. With count 3 and currentPage 1, the dots are
        // unselected, selected, unselected. With count 0 nothing is drawn, and if currentPage ≥
        // count no dot is selected.
        repeat(count) { index ->
            val color = if (pagerState.currentPage == index) colors.selectedColor else colors.unSelectedColor
            // fillMaxHeight plus aspectRatio(1f) make the dot diameter equal to the Row's height,
            // as set through the caller's modifier.
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(1f)
                    .clip(CircleShape)
                    .background(color),
            )
        }
    }
}
