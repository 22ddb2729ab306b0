/*
 * Draws the shelter banner for the subscription tier screen as a single row. TierShelterBanner
 * shapes the row and splits its width between the private TextSection, which stacks a heading over
 * body text, and a cropped image. Both texts and all colours come from resources, so the banner
 * holds no state.
 */
package app.dogo.com.dogo_android.subscription.tiers.compose.mainorder

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.compose.bold

/**
 * Shelter banner for the tier screen: a text section on the left and an image on the right,
 * clipped to the banner shape with a 1dp border.
 */
@Composable
fun TierShelterBanner(modifier: Modifier = Modifier) {
    // The same shape feeds both clip and border, so the outline follows the clipped corners
    // exactly.
    val shape = TierScreenCellShapes.banner

    // The caller's modifier comes first, so any outer padding it adds stays outside the clipped,
    // bordered area; clip precedes background so the fill and image are cut to the shape.
    Row(
        modifier = modifier
            .clip(shape)
            .border(BorderStroke(1.dp, colorResource(R.color.shelter_banner_border)), shape)
            .background(colorResource(R.color.shelter_banner_background))
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Text column takes two thirds of the width, the image the remaining third.
        TextSection(
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp, bottom = 20.dp)
                .weight(2f),
        )

        // Crop fills the weighted third and trims overflow, and with no padding the image reaches
        // the banner's right edge; null contentDescription marks it decorative.
        Image(
            painter = painterResource(R.drawable.shelter_banner_image),
            contentDescription = null,
            modifier = Modifier.weight(1f),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Padding and weight both arrive through the modifier, so this column has no sizing of its own.
 */
@Composable
private fun TextSection(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The headline style is shrunk to 16sp before bold() is applied.
        Text(
            text = stringResource(R.string.shelter_banner_heading),
            color = colorResource(R.color.text_primary),
            style = MaterialTheme.typography.headlineSmall.copy(fontSize = 16.sp).bold(),
        )
        Text(
            text = stringResource(R.string.shelter_banner_body),
            color = colorResource(R.color.text_secondary),
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
