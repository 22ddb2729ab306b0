/*
 * Draws a header and a cell inside one Box on a shaped, coloured background. Callers choose both
 * pieces of content, the shape, the colour and the inner padding.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun DiscountCellScaffold(
    headerComposable: @Composable () -> Unit,
    cellComposable: @Composable () -> Unit,
    shape: Shape,
    color: Color,
    modifier: Modifier = Modifier,
    padding: Dp = 0.dp,
) {
    // Background is applied before padding, so the colour fills the whole shape and the padding
    // only pushes the content inward. With the default of 0.dp, the content touches the shape's
    // edge.
    Box(modifier = modifier
        .background(
            color = color,
            shape = shape,
        )
        .padding(
            padding,
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // The Box does not lay its children out in sequence. Both are placed at the top start, and
        // the cell, emitted second, draws over the header.
        headerComposable()
        cellComposable()
    }

}
