/*
 * Builds two promo UI pieces: a discount badge that lays rotated, auto-sized text over a drawable,
 * and a centered header with an optional subheader. In the badge, the outer box fixes a square
 * area that the image fills and the text column covers. The single maxLines value drives both the
 * column padding and the font size ceiling, so one argument switches the badge between a one-line
 * and a wrapping layout. Null colors fall back to the drawable's own colors and the app's badge
 * text color.
 */
package promo.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AutoSizeText
import app.dogo.com.dogo_android.compose.FontSizeRange
import app.dogo.com.dogo_android.compose.VerticalSpacer
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.DrawableRes
import sizes.dimensions

/**
 * The defaults for iconRes and maxLines are the same as the values in PromoBadgeStyle.DEFAULT, so
 * calling this without them draws the default style.
 */
@Composable
fun ImageBadge(
    discountText: String,
    modifier: Modifier = Modifier,
    size: Dp = 80.dp,
    tint: Color? = null,
    textColor: Color? = null,
    iconRes: Int = DrawableRes.discountBadge,
    maxLines: Int = 1,
) {
    // Both width and height are set to size, so with the default of 80.dp the image and the text
    // share an 80 by 80 dp square.
    Box(
        modifier = modifier.size(size),
        contentAlignment = Alignment.Center,
    ) {
        // A null contentDescription leaves the image out of accessibility services. When tint is
        // null no filter is applied.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
            colorFilter = tint?.let { ColorFilter.tint(it) },
        )
        // Modifier.rotate only changes drawing. Layout still measures and pads the text as an
        // upright box, so the rotated text's corners can reach past the padding.
        Column(
            // Padding and maximum text size depend on whether the text may wrap.
            modifier =
                Modifier
                    .rotate(15f)
                    .padding(
                        if (maxLines > 1) {
                            // For example, maxLines = 2 takes this smaller spacing token, while
                            // the default of 1 takes spacingS.
                            MaterialTheme.dimensions.spacingXs
                        } else {
                            MaterialTheme.dimensions.spacingS
                        },
                    ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The font size range reuses the numeric value of dp spacing tokens as sp. A token of
            // 4.dp, for example, becomes a 4.sp bound.
            AutoSizeText(
                discountText,
                autoSize = FontSizeRange(
                    min = MaterialTheme.dimensions.spacingXxs.value.sp,
                    max =
                        if (maxLines > 1) {
                            MaterialTheme.dimensions.spacingM.value.sp
                        } else {
                            MaterialTheme.dimensions.spacingL.value.sp
                        },
                ),
                color = textColor ?: AppColors.textOnBadge,
                textAlign = TextAlign.Center,
                maxLines = maxLines,
                textStyle = MaterialTheme.typography.headlineLarge.withHeavierFontWeight(),
            )
        }
    }
}

/**
 * The texts are emitted with no container of their own, so the caller's layout decides how they
 * stack.
 */
@Composable
fun TopHeader(
    headerText: String,
    subHeader: String? = null,
) {
    // The explicit fontSize overrides the size from the headlineLarge style, so only the weight
    // and other attributes come from the style.
    Text(
        text = headerText,
        modifier =
            Modifier.padding(
                horizontal = MaterialTheme.dimensions.spacingXl,
            ),
        color = AppColors.textPrimary,
        fontSize = 36.sp,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineLarge.withHeavierFontWeight(),
    )

    // When subHeader is null, both the spacer and the second text are skipped. An empty string
    // still adds the spacer and an empty line.
    if (subHeader != null) {
        VerticalSpacer(height = MaterialTheme.dimensions.spacingXs)
        Text(
            text = subHeader,
            modifier =
                Modifier.padding(
                    horizontal = MaterialTheme.dimensions.spacingXl,
                ),
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge.withHeavierFontWeight(),
        )
    }
}
