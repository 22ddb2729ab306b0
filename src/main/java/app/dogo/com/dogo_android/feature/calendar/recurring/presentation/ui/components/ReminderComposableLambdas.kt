/*
 * ReminderComposableLambdas holds two ready-made composable lambdas. The first draws the reminder
 * icon and the list-screen title in a padded row and runs inside a ColumnScope. The second stacks
 * two RecurringReminderSection instances built from PreviewData.sampleSection in a 375dp-wide
 * column. Because both are vals of an object, every caller shares the same lambda instances.
 */
package app.dogo.com.dogo_android.feature.calendar.recurring.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.semiBold
import preview.PreviewData
import resources.R
import theme.spacing

object ReminderComposableLambdas {
    // Card content: reminder icon followed by the title text
    val cardContentLambda: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.spacing.contentPadding)
                .padding(vertical = MaterialTheme.spacing.itemSpacing),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.headerSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is sized by iconSize and tinted with the same text_color as the title, so
            // both read as one header. The title text alone carries its meaning for accessibility.
            Icon(
                painter = painterResource(R.drawable.reminder),
                contentDescription = null,
                modifier = Modifier.size(MaterialTheme.spacing.iconSize),
                tint = AppColors.text_color
            )
            Text(
                text = stringResource(R.string.recurring_reminder_list_screen_title),
                color = AppColors.text_color,
                style = MaterialTheme.typography.bodyMedium.semiBold().semiBold()
            )
        }
    }

    // Two sample sections, one regular and one past due
    val sectionLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.width(375.dp).padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Both callbacks are no-ops, so tapping an item or deleting one has no effect here.
            // The two arguments passed to onDeleteClick are ignored.
            RecurringReminderSection(
                section = PreviewData.sampleSection,
                isPastDue = false,
                onItemTap = {},
                onDeleteClick = { _, _ -> }
            )
            // This section uses the same sample data as the one above and changes only isPastDue
            // to true. The regular and past-due styling of identical content therefore appear one
            // above the other.
            RecurringReminderSection(
                section = PreviewData.sampleSection,
                isPastDue = true,
                onItemTap = {},
                onDeleteClick = { _, _ -> }
            )
        }
    }
}
