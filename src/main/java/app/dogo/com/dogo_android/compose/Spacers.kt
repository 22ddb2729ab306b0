/*
 * Empty gaps of fixed size between composables. Each function builds a Compose Spacer by chaining
 * height and width after the caller's modifier, so any size constraints already on that modifier
 * are applied first.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A gap of [height] (or [spacing]) in a column; [width] also works for a row. */
@Composable
fun VerticalSpacer(
    modifier: Modifier = Modifier,
    height: Dp = 0.dp,
    spacing: Dp = 0.dp,
    width: Dp = 0.dp,
) {
    // The larger of height and spacing wins: height 8dp with spacing 12dp gives a 12dp gap. Width
    // stays 0dp unless it is given.
    Spacer(modifier.height(maxOf(height, spacing)).width(width))
}

@Composable
fun HorizontalSpacer(modifier: Modifier = Modifier, width: Dp = 0.dp) {
    Spacer(modifier.width(width))
}

@Composable
fun DogoSpacer(modifier: Modifier = Modifier, height: Dp = 0.dp, width: Dp = 0.dp) {
    Spacer(modifier.height(height).width(width))
}

@Composable
fun AppSpacer(modifier: Modifier = Modifier, height: Dp = 0.dp, width: Dp = 0.dp) {
    Spacer(modifier.height(height).width(width))
}

/**
 * Unlike the other spacers, height has no default here and must be passed.
 */
@Composable
fun spacerHeight(modifier: Modifier = Modifier, height: Dp) {
    Spacer(modifier.height(height))
}
