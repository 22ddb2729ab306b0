package app.dogo.com.dogo_android.feature.subscription.luckydraw.presentation.ui.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes and spacings of the lucky draw screen.
 */
internal object LuckyDrawDimens {
    val iconSize: Dp = 24.dp
    val smallSpacing: Dp = 10.dp
    val mediumSpacing: Dp = 16.dp
}
