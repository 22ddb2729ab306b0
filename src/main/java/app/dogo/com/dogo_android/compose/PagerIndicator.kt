package app.dogo.com.dogo_android.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [PagerDotIndicator] under the name the image viewer calls it by. */
@Composable
fun PagerIndicator(
    modifier: Modifier = Modifier,
    pageCount: Int,
    pagerState: PagerState,
    colors: DotIndicatorColors = PagerIndicatorDefaults.colors(),
) = PagerDotIndicator(modifier = modifier, count = pageCount, pagerState = pagerState, colors = colors)
