/*
 * Draws a rounded insight card whose text, tint, trailing icon and tap handling all depend on
 * isActive. The caller's modifier is applied first, then clipping, the optional click handler and
 * horizontal padding. Because of that order, the tap area takes in the padding and any touch
 * feedback stays inside the rounded shape. Inside, one Row holds a tinted leading icon, a column
 * with the title and status, and a trailing state icon, with spacers above and below it.
 */
package insights.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.VerticalSpacer
import app.dogo.com.dogo_android.compose.thenIf
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.AppDrawables
import app.dogo.resources.ResourceIds2
import app.ui.sizes.dimensions

@Composable
fun RendatiaInsightCard(
    isActive: Boolean,
    modifier: Modifier,
    onInsightClick: () -> Unit
) {
    val dimensions = MaterialTheme.dimensions
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(dimensions.cornerRadius))
            // Only an active card reacts to clicks
            .thenIf(isActive) {
                clickable { onInsightClick() }
            }
            .padding(horizontal = dimensions.cardPadding)
    ) {
        VerticalSpacer(height = dimensions.iconSpacing)
        // The status label and the tint both switch on isActive: an active card shows the active
        // status string in steelBlue, and an inactive card shows the inactive string in slateGray.
        val statusText = if (isActive) {
            stringResource(ResourceIds2.insightCardActiveStatus)
        } else {
            stringResource(ResourceIds2.insightCardInactiveStatus)
        }
        val contentColor = if (isActive) AppColors.steelBlue else AppColors.slateGray
        // SpaceBetween puts the leading icon at the start and the trailing state icon at the end,
        // and leaves the text column between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Every icon in the card passes a null content description, so accessibility services
            // read only the title and status texts.
            Icon(
                painter = painterResource(AppDrawables.insightCardIcon),
                contentDescription = null,
                tint = contentColor
            )
            // The title and the status line are kept apart by sectionSpacing, and the title uses a
            // heavier weight than the status.
            Column(
                verticalArrangement = Arrangement.spacedBy(dimensions.sectionSpacing)
            ) {
                Text(
                    text = stringResource(ResourceIds2.insightCardTitle),
                    color = contentColor,
                    style = MaterialTheme.typography.bodyLarge.withHeavierFontWeight()
                )
                Text(
                    text = statusText,
                    style = MaterialTheme.typography.labelMedium,
                    color = contentColor
                )
            }
            // Only the active icon gets a fixed iconSize and its own forestGreen tint; the
            // inactive icon keeps its painter's size and the shared content color.
            if (isActive) {
                Icon(
                    painter = painterResource(AppDrawables.insightActiveIcon),
                    contentDescription = null,
                    tint = AppColors.forestGreen,
                    modifier = Modifier.size(dimensions.iconSize)
                )
            } else {
                Icon(
                    painter = painterResource(AppDrawables.insightInactiveIcon),
                    contentDescription = null,
                    tint = contentColor
                )
            }
        }
        // The bottom gap uses cornerRadius as its height, while the top gap uses iconSpacing.
        VerticalSpacer(height = dimensions.cornerRadius)
    }
}
