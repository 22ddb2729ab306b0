/*
 * EnableNotificationsItem draws an outlined card that asks the user to turn on notifications. The
 * card shows a decorative notification image beside a title and a description, with a full-width
 * button underneath. It keeps no state of its own. Tapping the button only calls onTurnOnClick, so
 * the caller decides what turning notifications on does and when to show the card.
 */
package app.dogo.com.dogo_android.feature.calendar.recurring.presentation.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.DogoFilledButton
import app.dogo.com.dogo_android.compose.VerticalSpacer
import app.dogo.com.dogo_android.compose.semiBold
import resources.R
import theme.spacing

@Composable
internal fun EnableNotificationsItem(onTurnOnClick: () -> Unit) {
    // The corner radius uses the contentPadding token, the same one used for the inner padding and
    // the spacer, so changing that token changes all three.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(MaterialTheme.spacing.contentPadding),
        colors = CardDefaults.cardColors(containerColor = AppColors.card_background),
        border = BorderStroke(MaterialTheme.spacing.borderWidth, AppColors.card_outline)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.spacing.contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The image and the text column sit side by side, itemSpacing apart. Top alignment
            // keeps the image level with the top of the title when the description wraps onto
            // several lines.
            Row(
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.itemSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                // A null contentDescription marks the image as decorative, so screen readers skip
                // it and read only the title and description.
                Image(
                    painter = painterResource(R.drawable.notification),
                    contentDescription = null,
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.textSpacing),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(R.string.recurring_reminder_notifications_banner_title),
                        style = MaterialTheme.typography.bodyLarge.semiBold().semiBold(),
                        color = AppColors.text_secondary,
                    )
                    Text(
                        text = stringResource(R.string.recurring_reminder_notifications_banner_description),
                        style = MaterialTheme.typography.bodyMedium,
                        color = AppColors.text_secondary,
                    )
                }
            }

            // This spacer separates the text block from the button by the same contentPadding used
            // around the card's edges.
            VerticalSpacer(height = MaterialTheme.spacing.contentPadding)

            // The button spans the card's width and passes onTurnOnClick straight through, so the
            // callback runs only on a tap, never during composition.
            DogoFilledButton(
                onClick = onTurnOnClick,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.recurring_reminder_notifications_banner_turn_on),
            )
        }
    }
}
