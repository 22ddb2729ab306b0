/*
 * Renders a bordered pale-yellow card that advertises a plan price and offers a quote button.
 * Every text except the button label comes from the Plans view data, which supplies resource ids
 * and a monthly price that is already formatted, so nothing is formatted here. It keeps no state:
 * each tap on the button calls onQuoteClick directly, and the caller decides what happens next.
 */
package insurance.benefits

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppColors.TextColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2
import app.ui.sizes.dimensions
import insurance.viewdata.InsuranceBenefitsViewData

@Composable
fun InsurancePlansSection(
    plans: InsuranceBenefitsViewData.Plans,
    onQuoteClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val dimensions = MaterialTheme.dimensions
    // Background and border use the same RoundedCornerShape radius, so the corners of the fill and
    // the outline match. Padding comes last, so the content sits inside the border instead of
    // under it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = AppColors.paleYellow,
                shape = RoundedCornerShape(dimensions.cornerRadius)
            )
            .border(
                width = dimensions.borderWidth,
                color = TextColors.softBlue,
                shape = RoundedCornerShape(dimensions.cornerRadius)
            )
            .padding(dimensions.padding),
        verticalArrangement = Arrangement.spacedBy(dimensions.contentSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(DrawableRes.insurance_partner_logo),
            contentDescription = null,
            modifier = Modifier
                .width(dimensions.imageWidth)
                .height(dimensions.imageHeight)
        )
        Text(
            text = stringResource(plans.startingFromRes),
            color = AppColors.steelBlue,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
        // stringResource fills the format placeholders of priceRes with formattedMonthlyPrice. For
        // a pattern such as "%1$s / month" and a price of "9.99", the text would read "9.99 /
        // month". If the resource has no placeholder, the extra argument is ignored.
        Text(
            text = stringResource(plans.priceRes, plans.formattedMonthlyPrice),
            color = AppColors.steelBlue,
            style = MaterialTheme.typography.headlineLarge.withHeavierFontWeight(),
            textAlign = TextAlign.Center
        )
        // UI tests find this button by the tag "insurance_plans_quote_button", so renaming the tag
        // breaks those lookups. RoundedCornerShape(50) means 50 percent corners, which gives a
        // pill shape at any height. The border width borrows the elevation dimension. The
        // container and content colours are the card's steelBlue and paleYellow, swapped.
        Button(
            onClick = onQuoteClick,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("insurance_plans_quote_button"),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.steelBlue,
                contentColor = AppColors.paleYellow
            ),
            border = BorderStroke(
                width = dimensions.elevation,
                color = TextColors.softBlue
            ),
            contentPadding = PaddingValues(
                horizontal = dimensions.padding,
                vertical = dimensions.buttonVerticalPadding
            ),
            content = {
                Text(
                    text = stringResource(ResourceIds2.insurance_premium_quote_button_label),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        )
        // Placed after the button, so it reads as a footnote to the quote action. The gap above it
        // comes from the Column's contentSpacing.
        Text(
            text = stringResource(plans.pricingNoteRes),
            color = AppColors.steelBlue,
            style = MaterialTheme.typography.labelMedium.withHeavierFontWeight(),
            textAlign = TextAlign.Center
        )
    }
}
