/*
 * Renders a consent switch above a banner whose colours follow the consent choice.
 * ExamConsentActionArea keeps no state of its own: the caller supplies consented and receives each
 * switch change through onConsentChange, and both children read that same value. Unless the caller
 * passes the new value back in, neither the switch nor the banner changes. Spacing, padding and
 * sizes all come from MaterialTheme.getDimensions().
 */
package consent2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.DogoSwitch
import resources.Drawables
import resources.Strings
import sizes.getDimensions

@Composable
fun ExamConsentActionArea(
    consented: Boolean,
    onConsentChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimensions = MaterialTheme.getDimensions()

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dimensions.spacing),
        horizontalAlignment = Alignment.Start
    ) {
        ExamConsentRow(
            consented = consented,
            onConsentChange = onConsentChange
        )

        ExamDonationBanner(consented = consented)
    }
}

@Composable
private fun ExamConsentRow(
    consented: Boolean,
    onConsentChange: (Boolean) -> Unit,
) {
    val dimensions = MaterialTheme.getDimensions()

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(dimensions.spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width the switch leaves over, so long text wraps
        // instead of pushing the switch off the row.
        Text(
            text = stringResource(Strings.consent_to_use_data_in_model_training),
            modifier = Modifier.weight(1f),
            color = AppColors.midBlue,
            style = MaterialTheme.typography.bodyLarge
        )

        // The switch only shows consented; tapping it passes the requested value up without
        // changing anything here.
        DogoSwitch(
            checked = consented,
            onCheckedChange = onConsentChange
        )
    }
}

@Composable
private fun ExamDonationBanner(
    consented: Boolean,
) {
    val dimensions = MaterialTheme.getDimensions()
    // Consented gives fog with a forestGreen border, otherwise butter with peach; both colours
    // switch on the same flag.
    val bannerBackground = if (consented) AppColors.fog else AppColors.butter
    val bannerBorder = if (consented) AppColors.forestGreen else AppColors.peach
    // One shape is shared by background and border so their rounded corners line up; the corner
    // radius reuses the padding dimension.
    val bannerShape = RoundedCornerShape(dimensions.padding)

    // Background and border come before padding, so they cover the whole row while only the icon
    // and text are inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(bannerBackground, bannerShape)
            .border(
                width = dimensions.borderWidth,
                color = bannerBorder,
                shape = bannerShape
            )
            .padding(dimensions.padding),
        horizontalArrangement = Arrangement.spacedBy(dimensions.padding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription leaves the icon out of accessibility services, so the text
        // alone carries the message.
        Image(
            painter = painterResource(Drawables.improved),
            contentDescription = null,
            modifier = Modifier.size(dimensions.iconSize)
        )

        Text(
            text = stringResource(Strings.donation_area_text),
            color = AppColors.midBlue,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
