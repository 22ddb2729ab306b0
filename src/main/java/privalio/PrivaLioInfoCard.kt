/*
 * Draws a full-width white rounded card with a centred icon and a title chosen by the PrivaLioMode
 * it is given. PrivaLioInfoCard picks the title and builds the outer Column. Only when the mode is
 * WithConsentStatus with consent allowed does it add two tinted rows, each drawn by ExamStatusRow.
 * All spacing and sizes come from the theme's dimension tokens.
 */
package privalio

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.resources.DrawableRes
import resources.ResourceIds
import sizes.dimensions

/**
 * Information card component for exam review screens.
 *
 * Displays a card with an icon, title, and optional consent status indicators.
 * Adapts its content based on the exam review mode and consent status.
 *
 * Design specifications:
 * - Card width: 100% with padding
 * - Card padding: Uses dimension tokens for spacing
 * - Card corner radius: Uses dimension tokens
 * - Background: White
 * - Icon size: Uses dimension tokens
 */
@Composable
fun PrivaLioInfoCard(
    data: PrivaLioMode,
    modifier: Modifier = Modifier,
) {
    // The spacing, padding and icon sizes below all read these theme tokens, so changing the
    // tokens resizes this card.
    val dimensions = MaterialTheme.dimensions
    val typography = MaterialTheme.typography

    // This `when` has no else branch, so adding a new PrivaLioMode subtype stops compilation until
    // a title is chosen for it.
    val title = when (data) {
        // WithConsentStatus gets the review-and-share title whatever its flag, and only the status
        // rows below depend on isConsentAllowed.
        PrivaLioMode.ReviewOnly -> stringResource(ResourceIds.exam_review_info_text)
        is PrivaLioMode.WithConsentStatus -> stringResource(
            ResourceIds.exam_review_review_and_share_text
        )
    }

    // The caller's modifier is applied outermost. The background comes before padding, so the
    // white rounded fill also covers the cardPadding area around the children.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = AppColors.white,
                shape = RoundedCornerShape(dimensions.spacingMedium)
            )
            .padding(dimensions.cardPadding),
        verticalArrangement = Arrangement.spacedBy(dimensions.spacingLarge),
    ) {
        // Icon
        Image(
            painter = painterResource(DrawableRes.exam_review_card_icon),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = dimensions.spacingSmall)
                .size(dimensions.iconSize)
        )

        // Title
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensions.spacingSmall / 2),
            color = AppColors.midBlue,
            style = typography.titleMedium,
            textAlign = TextAlign.Center,
        )

        // Consent status indicators - only shown when consent is enabled and allowed
        if (data is PrivaLioMode.WithConsentStatus && data.isConsentAllowed) {
            // The `is` check smart-casts data, which lets isConsentAllowed be read. The two rows
            // always appear together, or neither does.
            ExamStatusRow(
                iconRes = DrawableRes.exam_status_swipe_left_icon,
                iconSize = dimensions.statusIconSize,
                text = stringResource(ResourceIds.exam_review_swipe_left_text)
            )
            // This row uses its own secondary icon size token rather than statusIconSize, so its
            // icon can differ in size from the row above.
            ExamStatusRow(
                iconRes = DrawableRes.exam_status_update_icon,
                iconSize = dimensions.secondaryStatusIconSize,
                text = stringResource(ResourceIds.exam_review_update_at_text)
            )
        }
    }
}

/**
 * Draws one icon and one text side by side on a tinted rounded strip. The caller passes the icon
 * size per row.
 */
@Composable
private fun ExamStatusRow(
    iconRes: Int,
    iconSize: Dp,
    text: String,
) {
    val dimensions = MaterialTheme.dimensions
    val typography = MaterialTheme.typography

    // Status indicator with warm yellow background tint
    val statusRowShape = RoundedCornerShape(dimensions.spacingSmall)

    // The yellow at alpha 0.1f gives a faint tint. Because the background comes before padding,
    // the tint also fills the inner spacing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = AppColors.warmYellow.copy(alpha = 0.1f),
                shape = statusRowShape
            )
            .padding(
                horizontal = dimensions.spacingMedium,
                vertical = dimensions.spacingSmall
            ),
        horizontalArrangement = Arrangement.spacedBy(dimensions.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null contentDescription, accessibility services skip this icon, and the text
        // beside it carries the meaning.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
        )
        Text(
            text = text,
            color = AppColors.midBlue,
            style = typography.bodyMedium,
        )
    }
}
