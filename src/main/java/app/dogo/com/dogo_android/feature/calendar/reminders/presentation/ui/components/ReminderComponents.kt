/*
 * Renders one reminder as a clickable card row with an icon, three stacked text lines, an optional
 * status label and a trailing arrow. The caller supplies every text and colour except the status
 * label, which ReminderItem derives from DueLabelStatus through the private toText extension.
 * toText turns overdue days or hours into a pluralised due-date string, shows today's upcoming
 * time in the default locale's short style, hides the label, or uses a fixed status string.
 * labelColor tints both the label background and the arrow.
 */
package app.dogo.com.dogo_android.feature.calendar.reminders.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource

import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components.NavigationArrow
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.components.EventIcon

import calendar.reminder.DueLabelStatus

import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2
import app.dogo.resources.StringIds

import shapes.ShapeFactory

import sizes.getDimensions

import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * onClick is passed to Card itself, so a tap anywhere on the card triggers it. reminderIcon is an
 * image URL for EventIcon, with the reminder drawable as placeholder.
 */
@Composable
fun ReminderItem(
    containerColor: Color,
    dateText: String,
    reminderTitleText: String,
    reminderInfoText: String,

    dueStatus: DueLabelStatus,
    labelColor: Color,

    reminderIcon: String,
    onClick: () -> Unit,
) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = ShapeFactory.rounded(MaterialTheme.getDimensions().medium),
        colors = CardDefaults.cardColors(containerColor = containerColor),
        elevation = CardDefaults.cardElevation(defaultElevation = MaterialTheme.getDimensions().elevation),
    ) {
        Row(
            modifier = Modifier
                .padding(MaterialTheme.getDimensions().medium)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getDimensions().medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            EventIcon(
                imageUrl = reminderIcon,
                placeholder = DrawableRes.reminder_icon,
                size = MaterialTheme.getDimensions().iconSize,
                background = AppColors.fog,
                enabled = true,
                imagePadding = PaddingValues(MaterialTheme.getDimensions().small)
            )

            // weight(1f) gives the text column the remaining row width, which pushes the label and
            // arrow to the trailing edge.
            Column(
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.getDimensions().small),
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = dateText,
                    color = AppColors.stoneGray,
                    style = MaterialTheme.typography.titleMedium.withHeavierFontWeight()
                )
                Text(
                    text = reminderTitleText,
                    color = AppColors.midBlue,
                    style = MaterialTheme.typography.bodyMedium.withHeavierFontWeight()
                )
                Text(
                    text = reminderInfoText,
                    color = AppColors.stoneGray,
                    style = MaterialTheme.typography.titleMedium.withHeavierFontWeight()
                )
            }


            // A null result comes only from HiddenLabel; then no label is drawn and the arrow
            // follows the text directly.
            val dueLabel = dueStatus.toText()
            if (dueLabel != null) {
                ReminderLabel(
                    text = dueLabel,
                    color = labelColor
                )
            }

            NavigationArrow(labelColor)
        }
    }
}

/**
 * The background is applied before the padding, so the coloured rounded shape also fills the small
 * padding around the white text.
 */
@Composable
fun ReminderLabel(
    text: String,
    color: Color
) {
    Text(
        text = text,
        modifier = Modifier
            .background(
                color = color,
                shape = ShapeFactory.rounded(MaterialTheme.getDimensions().medium)
            )
            .padding(MaterialTheme.getDimensions().small),
        color = AppColors.white,
        style = MaterialTheme.typography.titleMedium.withHeavierFontWeight()
    )
}

/**
 * Must run inside composition, because stringResource and pluralStringResource read resources from
 * it.
 */
@Composable
private fun DueLabelStatus.toText(): String? {
    // The when has no else branch, so it compiles only while these cases cover every
    // DueLabelStatus. For OverdueDays with daysOverdue = 3, the days plural is picked for quantity
    // 3, formatted with 3, and placed into the due-date string.
    return when (this) {
        is DueLabelStatus.OverdueDays -> stringResource(
            ResourceIds2.reminder_detail_due_date,
            pluralStringResource(
                StringIds.days_plural,
                daysOverdue,
                daysOverdue
            )
        )

        is DueLabelStatus.OverdueHours -> stringResource(
            ResourceIds2.reminder_detail_due_date,
            pluralStringResource(
                StringIds.hours_plural,
                hoursOverdue,
                hoursOverdue
            )
        )

        is DueLabelStatus.UpcomingToday -> {
            // eventTimeMs is read as epoch milliseconds through Date, and only the time of day is
            // shown, not the date.
            val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
            timeFormat.format(Date(eventTimeMs))
        }

        DueLabelStatus.HiddenLabel -> null
        DueLabelStatus.NoLabel -> stringResource(ResourceIds2.reminder_status_label)
    }
}
