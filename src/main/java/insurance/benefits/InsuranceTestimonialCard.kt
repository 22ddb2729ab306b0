/*
 * Shows a testimonial card with an image, a quote body and a row holding a review label and a
 * tinted icon. All content comes from fixed resources, so the only input is the modifier. The
 * shadow modifier gives the card its rounded, raised look, and the white background and the
 * padding follow it.
 */
package insurance.benefits

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2
import app.ui.sizes.dimensions

@Composable
fun InsuranceTestimonialCard(
    modifier: Modifier = Modifier
) {
    val dimensions = MaterialTheme.dimensions
    // Modifier.shadow clips to its shape by default when the elevation is above zero. Because of
    // that clip, the white background that follows it, which has no shape of its own, is drawn
    // with rounded corners. With a zero elevation dimension the clip is off and the corners would
    // be square. Padding follows the background, so the white also fills the padded area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                    elevation = dimensions.elevation,
                shape = RoundedCornerShape(dimensions.spacing)
            )
            .background(
                    color = AppColors.white
            )
            .padding(dimensions.padding),
        verticalArrangement = Arrangement.spacedBy(dimensions.spacing),
        horizontalAlignment = Alignment.Start
    ) {
        // The image takes an explicit width and height from the theme instead of its own size, and
        // the row-spacing dimension is used as its height.
        Image(
            painter = painterResource(DrawableRes.insurance_testimonial_image),
            contentDescription = null,
            modifier = Modifier.size(
                width = dimensions.imageWidth,
                height = dimensions.rowSpacing
            )
        )
        Text(
            text = stringResource(ResourceIds2.insurance_testimonial_body),
            color = AppColors.darkTeal,
            style = MaterialTheme.typography.bodyMedium.withHeavierFontWeight().withHeavierFontWeight()
        )
        // SpaceBetween on a full-width Row pushes the label to the start edge and the icon to the
        // end edge, whatever the length of the label.
        Row(
                modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(ResourceIds2.insurance_google_review_label),
                color = AppColors.darkTeal,
                style = MaterialTheme.typography.labelLarge.withHeavierFontWeight()
            )
            // The tint filter recolours every opaque pixel of the icon to forestGreen, so the
            // drawable's own colours are never shown.
            Image(
                painter = painterResource(DrawableRes.insurance_review_icon),
                contentDescription = null,
                modifier = Modifier.size(
                    width = dimensions.iconWidth,
                    height = dimensions.imageHeight
                ),
                colorFilter = ColorFilter.tint(color = AppColors.forestGreen)
            )
        }
    }
}
