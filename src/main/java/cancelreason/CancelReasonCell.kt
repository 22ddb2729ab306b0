/*
 * Draws one full-width, pill-shaped option for a single-choice list. The caller owns the selection
 * and changes it in onClick. The cell only shows `selected` through its fill, its border and its
 * text color.
 */
package cancelreason

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import sizes.dimensions

@Composable
fun CancelReasonCell(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A selected cell has a solid green fill and no border. An unselected cell is white with a 1dp
    // mist-blue border drawn on the same pill shape, so the outline follows the rounded ends.
    val background = if (selected) {
        Modifier.background(AppColors.forestGreen)
    } else {
        Modifier
            .background(AppColors.white)
            .border(width = borderWidth, color = AppColors.mistBlue, shape = cellShape)
    }

    // The caller's modifier comes first. clip comes before the background, so the fill is rounded.
    // selectable comes before padding, so the whole cell, padding included, responds to touches.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(cellHeight)
            .clip(cellShape)
            .then(background)
            .selectable(
                selected = selected,
                role = Role.RadioButton,
                onClick = onClick,
            )
            .padding(horizontal = MaterialTheme.dimensions.horizontalPadding),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = title,
            color = if (selected) AppColors.white else AppColors.midBlue,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.withHeavierFontWeight(),
        )
    }
}

private val cellHeight: Dp = 57.dp
/**
 * The 50 is a percentage, so with the 57dp height each corner radius is 28.5dp, which makes the
 * ends full semicircles.
 */
private val cellShape: RoundedCornerShape = RoundedCornerShape(50)
private val borderWidth: Dp = 1.dp
