/*
 * Draws a small centered badge: a localized label in deep teal, a theme-defined gap, then the
 * embark icon. Text size, gap and icon size all come from MaterialTheme.dimensions, so the badge
 * follows whatever dimension set the theme provides.
 */
package embark.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.HorizontalSpacer
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2
import sizes.dimensions
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun EmbarkBadge(modifier: Modifier = Modifier) {
    // The raw font size number is turned into sp below, so the label also follows the system font
    // scale.
    val textSize = MaterialTheme.dimensions.fontSize
    // The caller's modifier applies only to this outer Row; the children size themselves from
    // theme values.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(ResourceIds2.embarkBadgeText),
            color = AppColors.deepTeal,
            style = MaterialTheme.typography.labelMedium.copy(
                fontSize = textSize.sp
            )
        )
        HorizontalSpacer(width = MaterialTheme.dimensions.spacing)
        Image(
            painterResource(DrawableRes.embarkIcon),
            contentDescription = "Embark",
            modifier = Modifier.size(MaterialTheme.dimensions.iconSize)
        )
    }
}
