package app.dogo.com.dogo_android.feature.subscription.luckydraw.presentation.ui.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Private, so these sizes can only be used inside this file.
 */
private object LuckyDrawDimens {
    val iconSize: Dp = 24.dp
    val smallSpacing: Dp = 10.dp
    val mediumSpacing: Dp = 16.dp
}
