/*
 * Exposes fixed pull-to-refresh sizes through getters backed by private top-level constants.
 */
package app.dogo.com.dogo_android.compose.pullrefresh

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object PullRefreshDefaults {
    /**
     * Resolves to the private 80 dp constant below.
     */
    val refreshThreshold: Dp get() = RefreshThreshold

    /** The size of the refresh indicator. */
    val indicatorSize: Dp get() = IndicatorSize
}

private val RefreshThreshold = 80.dp
private val IndicatorSize = 56.dp
