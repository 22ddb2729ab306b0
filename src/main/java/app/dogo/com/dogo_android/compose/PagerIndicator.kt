package app.dogo.com.dogo_android.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** [PagerDotIndicator] under the name the image viewer calls it by. */
@Composable
fun PagerIndicator(
    modifier: Modifier = Modifier,
    pageCount: Int,
    pagerState: PagerState,
    colors: DotIndicatorColors = PagerIndicatorDefaults.colors(),
) = PagerDotIndicator(modifier = modifier, count = pageCount, pagerState = pagerState, colors = colors)

object PagerIndicatorDefaults {
    fun colors(
        selectedColor: Color = DogoColors.accent,
        unSelectedColor: Color = DogoColors.indicatorInactive,
    ) = DotIndicatorColors(selectedColor = selectedColor, unSelectedColor = unSelectedColor)
}
