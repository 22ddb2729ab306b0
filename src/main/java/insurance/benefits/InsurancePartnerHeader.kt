/*
 * Draws a full-width header: a centred title line above a row that pairs a larger subtitle with
 * the partner logo, all on a white-to-fog vertical gradient. It holds no state and reads only the
 * two string resource ids and the theme's dimensions. The caller's modifier comes first in the
 * chain, and the header's own sizing and padding are added after it.
 */
package insurance.benefits

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.resources.DrawableRes
import app.ui.sizes.dimensions

@Composable
fun InsurancePartnerHeader(
    @StringRes subtitleRes: Int,
    @StringRes titleRes: Int,
    modifier: Modifier = Modifier
) {
    val dimensions = MaterialTheme.dimensions
    // The background is set before the padding, so the gradient also fills the padded area. The
    // bottom padding reuses the cornerRadius dimension rather than a spacing value.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(listOf(AppColors.white, AppColors.fog)))
            .padding(top = dimensions.headerTop, bottom = dimensions.cornerRadius)
            .padding(horizontal = dimensions.padding),
        verticalArrangement = Arrangement.spacedBy(dimensions.spacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.steelBlue,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
        // Bottom alignment lines up the bottom edge of the logo with the bottom edge of the
        // subtitle text. The Row wraps its content and is centred by the parent Column.
        Row(
            horizontalArrangement = Arrangement.spacedBy(dimensions.rowSpacing),
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = stringResource(subtitleRes),
                color = AppColors.steelBlue,
                style = MaterialTheme.typography.headlineMedium
            )
            // A null content description keeps the logo out of the accessibility tree. Its size is
            // fixed by the theme dimensions, not by the image's own size.
            Image(
                painter = painterResource(DrawableRes.insurance_partner_logo),
                contentDescription = null,
                modifier = Modifier
                    .width(dimensions.imageWidth)
                    .height(dimensions.imageHeight)
            )
        }
    }
}
